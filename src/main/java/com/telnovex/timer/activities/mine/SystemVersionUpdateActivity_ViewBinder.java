/*
 * Implements ButterKnife's ViewBinder for SystemVersionUpdateActivity by building a
 * SystemVersionUpdateActivity_ViewBinding from target, finder and source and returning it as the
 * Unbinder.
 */
package com.telnovex.timer.activities.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemVersionUpdateActivity_ViewBinder implements ViewBinder<SystemVersionUpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemVersionUpdateActivity target, Object source) {
    return new SystemVersionUpdateActivity_ViewBinding<>(target, finder, source);
  }
}
