/*
 * Implements ButterKnife's ViewBinder for DeviceManageActivity by returning a new
 * DeviceManageActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceManageActivity_ViewBinder implements ViewBinder<DeviceManageActivity> {
  @Override public Unbinder bind(Finder finder,
      DeviceManageActivity target, Object source) {
    return new DeviceManageActivityUnbinder<>(target, finder, source);
  }
}
