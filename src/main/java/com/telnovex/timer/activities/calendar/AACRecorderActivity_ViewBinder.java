/*
 * Implements ButterKnife's ViewBinder for AACRecorderActivity by returning a new
 * AACRecorderActivityBinding built from the target, finder and source.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AACRecorderActivity_ViewBinder implements ViewBinder<AACRecorderActivity> {
  @Override
  public Unbinder bind(Finder finder, AACRecorderActivity target, Object source) {
    return new AACRecorderActivityBinding<>(target, finder, source);
  }
}
