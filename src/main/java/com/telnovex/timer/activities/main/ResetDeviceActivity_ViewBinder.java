/*
 * Implements ButterKnife's ViewBinder for ResetDeviceActivity by returning a new
 * ResetDeviceActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetDeviceActivity_ViewBinder implements ViewBinder<ResetDeviceActivity> {
  @Override public Unbinder bind(Finder finder,
      ResetDeviceActivity target, Object source) {
    return new ResetDeviceActivityUnbinder<>(target, finder, source);
  }
}
