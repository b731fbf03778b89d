/*
 * Implements ButterKnife's ViewBinder for InputDeviceActivity by returning a new
 * InputDeviceActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputDeviceActivity_ViewBinder implements ViewBinder<InputDeviceActivity> {
  @Override public Unbinder bind(Finder finder,
      InputDeviceActivity target, Object source) {
    return new InputDeviceActivityUnbinder<>(target, finder, source);
  }
}
