/*
 * Implements ButterKnife's ViewBinder for DeviceTomatoSettingActivity by returning a new
 * DeviceTomatoSettingActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceTomatoSettingActivity_ViewBinder implements ViewBinder<DeviceTomatoSettingActivity> {
  @Override public Unbinder bind(Finder finder,
      DeviceTomatoSettingActivity target, Object source) {
    return new DeviceTomatoSettingActivityUnbinder<>(target, finder, source);
  }
}
