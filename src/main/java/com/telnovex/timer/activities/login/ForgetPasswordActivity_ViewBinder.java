/*
 * Implements ButterKnife's ViewBinder for ForgetPasswordActivity by returning a new
 * ForgetPasswordActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class ForgetPasswordActivity_ViewBinder implements butterknife.internal.ViewBinder<ForgetPasswordActivity> {
  @Override public Unbinder bind(Finder finder,
      ForgetPasswordActivity target, Object source) {
    return new ForgetPasswordActivityUnbinder<>(target, finder, source);
  }
}
