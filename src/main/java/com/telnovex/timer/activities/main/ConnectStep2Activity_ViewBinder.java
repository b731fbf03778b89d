/*
 * Implements ButterKnife's ViewBinder for ConnectStep2Activity by returning a new
 * ConnectStep2ActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConnectStep2Activity_ViewBinder implements ViewBinder<ConnectStep2Activity> {
  @Override public Unbinder bind(Finder finder,
      ConnectStep2Activity target, Object source) {
    return new ConnectStep2ActivityUnbinder<>(target, finder, source);
  }
}
