/*
 * Lets ButterKnife bind ModifyTimerActivity by constructing ModifyTimerActivity_ViewBinding from
 * the target, finder and source, returned as an Unbinder.
 */
package com.telnovex.timer.activities.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyTimerActivity_ViewBinder implements ViewBinder<ModifyTimerActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyTimerActivity target, Object source) {
    return new ModifyTimerActivity_ViewBinding<>(target, finder, source);
  }
}
