/*
 * Implements ButterKnife's ViewBinder for OpenNetActivity by returning a new
 * OpenNetActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenNetActivity_ViewBinder implements ViewBinder<OpenNetActivity> {
  @Override public Unbinder bind(Finder finder,
      OpenNetActivity target, Object source) {
    return new OpenNetActivityUnbinder<>(target, finder, source);
  }
}
