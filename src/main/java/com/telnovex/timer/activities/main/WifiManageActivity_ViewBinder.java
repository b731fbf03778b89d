/*
 * ViewBinder for WifiManageActivity. bind() passes the target, finder and source to a new
 * WifiManageActivityUnbinder and returns it as the Unbinder.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WifiManageActivity_ViewBinder implements ViewBinder<WifiManageActivity> {
  @Override
  public Unbinder bind(Finder finder, WifiManageActivity target, Object source) {
    return new WifiManageActivityUnbinder<>(target, finder, source);
  }
}
