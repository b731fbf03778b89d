/*
 * Lets ButterKnife bind a SetTimerActivity by passing the target, finder and source to a new
 * SetTimerActivityBinding, which is returned as the Unbinder.
 */
package com.telnovex.timer.activities.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetTimerActivity_ViewBinder implements ViewBinder<SetTimerActivity> {
  @Override
  public Unbinder bind(Finder finder, SetTimerActivity target, Object source) {
    return new SetTimerActivityBinding<>(target, finder, source);
  }
}
