/*
 * Implements ButterKnife's ViewBinder for ConnectFailActivity by returning a new
 * ConnectFailActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConnectFailActivity_ViewBinder implements ViewBinder<ConnectFailActivity> {
  @Override public Unbinder bind(Finder finder,
      ConnectFailActivity target, Object source) {
    return new ConnectFailActivityUnbinder<>(target, finder, source);
  }
}
