/*
 * Implements ButterKnife's ViewBinder for InputPhoneActivity by returning a new
 * InputPhoneActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class InputPhoneActivity_ViewBinder implements butterknife.internal.ViewBinder<InputPhoneActivity> {
  @Override public Unbinder bind(Finder finder,
      InputPhoneActivity target, Object source) {
    return new InputPhoneActivityUnbinder<>(target, finder, source);
  }
}
