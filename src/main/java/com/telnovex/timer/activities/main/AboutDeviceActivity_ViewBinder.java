/*
 * Implements ButterKnife's ViewBinder for AboutDeviceActivity by returning a new
 * AboutDeviceActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutDeviceActivity_ViewBinder implements ViewBinder<AboutDeviceActivity> {
  @Override public Unbinder bind(Finder finder,
      AboutDeviceActivity target, Object source) {
    return new AboutDeviceActivityUnbinder<>(target, finder, source);
  }
}
