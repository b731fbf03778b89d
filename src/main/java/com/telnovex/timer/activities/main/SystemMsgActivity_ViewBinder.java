/*
 * Implements ButterKnife's ViewBinder for SystemMsgActivity by returning a new
 * SystemMsgActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemMsgActivity_ViewBinder implements ViewBinder<SystemMsgActivity> {
  @Override public Unbinder bind(Finder finder,
      SystemMsgActivity target, Object source) {
    return new SystemMsgActivityUnbinder<>(target, finder, source);
  }
}
