/*
 * Implements ButterKnife's ViewBinder for SystemVersionActivity by returning a new
 * SystemVersionActivity_ViewBinding, built from the target, finder and source, as the Unbinder.
 */
package com.telnovex.timer.activities.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemVersionActivity_ViewBinder implements ViewBinder<SystemVersionActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemVersionActivity target, Object source) {
    return new SystemVersionActivity_ViewBinding<>(target, finder, source);
  }
}
