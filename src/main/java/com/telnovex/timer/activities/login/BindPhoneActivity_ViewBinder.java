/*
 * Implements ButterKnife's ViewBinder for BindPhoneActivity by returning a new
 * BindPhoneActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class BindPhoneActivity_ViewBinder implements butterknife.internal.ViewBinder<BindPhoneActivity> {
  @Override public Unbinder bind(Finder finder,
      BindPhoneActivity target, Object source) {
    return new BindPhoneActivityUnbinder<>(target, finder, source);
  }
}
