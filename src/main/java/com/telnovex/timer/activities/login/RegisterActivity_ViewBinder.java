/*
 * Implements ButterKnife's ViewBinder for RegisterActivity by returning a new
 * RegisterActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class RegisterActivity_ViewBinder implements butterknife.internal.ViewBinder<RegisterActivity> {
  @Override public Unbinder bind(Finder finder,
      RegisterActivity target, Object source) {
    return new RegisterActivityUnbinder<>(target, finder, source);
  }
}
