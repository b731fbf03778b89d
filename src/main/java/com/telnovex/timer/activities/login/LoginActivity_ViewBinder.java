/*
 * Implements ButterKnife's ViewBinder for LoginActivity by returning a new LoginActivityUnbinder
 * built from the target, finder and source.
 */
package com.telnovex.timer.activities.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class LoginActivity_ViewBinder implements butterknife.internal.ViewBinder<LoginActivity> {
  @Override public Unbinder bind(Finder finder, LoginActivity target,
      Object source) {
    return new LoginActivityUnbinder<>(target, finder, source);
  }
}
