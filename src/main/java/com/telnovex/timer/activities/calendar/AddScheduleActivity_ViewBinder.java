/*
 * Implements ButterKnife's ViewBinder for AddScheduleActivity by returning a new
 * AddScheduleActivityBinding built from the target, finder and source.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddScheduleActivity_ViewBinder implements ViewBinder<AddScheduleActivity> {
  @Override
  public Unbinder bind(Finder finder, AddScheduleActivity target, Object source) {
    return new AddScheduleActivityBinding<>(target, finder, source);
  }
}
