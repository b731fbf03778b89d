/*
 * Implements ButterKnife's ViewBinder for GetUpAndSleepActivity by returning a new
 * GetUpAndSleepActivityBinding built from the target, finder and source.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GetUpAndSleepActivity_ViewBinder implements ViewBinder<GetUpAndSleepActivity> {
  @Override
  public Unbinder bind(Finder finder, GetUpAndSleepActivity target, Object source) {
    return new GetUpAndSleepActivityBinding<>(target, finder, source);
  }
}
