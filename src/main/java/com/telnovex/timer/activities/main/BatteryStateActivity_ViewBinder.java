/*
 * Implements ButterKnife's ViewBinder for BatteryStateActivity by returning a new
 * BatteryStateActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryStateActivity_ViewBinder implements ViewBinder<BatteryStateActivity> {
  @Override public Unbinder bind(Finder finder,
      BatteryStateActivity target, Object source) {
    return new BatteryStateActivityUnbinder<>(target, finder, source);
  }
}
