/*
 * Implements ButterKnife's ViewBinder for ConnectStep3Activity by returning a new
 * ConnectStep3ActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConnectStep3Activity_ViewBinder implements ViewBinder<ConnectStep3Activity> {
  @Override public Unbinder bind(Finder finder,
      ConnectStep3Activity target, Object source) {
    return new ConnectStep3ActivityUnbinder<>(target, finder, source);
  }
}
