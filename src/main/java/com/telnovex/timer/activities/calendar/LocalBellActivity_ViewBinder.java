/*
 * Implements ButterKnife's ViewBinder for LocalBellActivity by returning a new
 * LocalBellActivityBinding built from the target, finder and source.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalBellActivity_ViewBinder implements ViewBinder<LocalBellActivity> {
  @Override
  public Unbinder bind(Finder finder, LocalBellActivity target, Object source) {
    return new LocalBellActivityBinding<>(target, finder, source);
  }
}
