/*
 * Implements ButterKnife's ViewBinder for ConnectSuccessActivity by returning a new
 * ConnectSuccessActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConnectSuccessActivity_ViewBinder implements ViewBinder<ConnectSuccessActivity> {
  @Override public Unbinder bind(Finder finder,
      ConnectSuccessActivity target, Object source) {
    return new ConnectSuccessActivityUnbinder<>(target, finder, source);
  }
}
