/*
 * Implements ButterKnife's ViewBinder for ConnectionWifiActivity by returning a new
 * ConnectionWifiActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConnectionWifiActivity_ViewBinder implements ViewBinder<ConnectionWifiActivity> {
  @Override public Unbinder bind(Finder finder,
      ConnectionWifiActivity target, Object source) {
    return new ConnectionWifiActivityUnbinder<>(target, finder, source);
  }
}
