/*
 * Implements ButterKnife's ViewBinder for RepeatScheduleListActivity by returning a new
 * RepeatScheduleListActivityBinding built from the target, finder and source.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepeatScheduleListActivity_ViewBinder implements ViewBinder<RepeatScheduleListActivity> {
  @Override
  public Unbinder bind(Finder finder, RepeatScheduleListActivity target, Object source) {
    return new RepeatScheduleListActivityBinding<>(target, finder, source);
  }
}
