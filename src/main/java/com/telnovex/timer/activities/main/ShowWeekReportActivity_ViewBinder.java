/*
 * Implements ButterKnife's ViewBinder for ShowWeekReportActivity by returning a new
 * ShowWeekReportActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowWeekReportActivity_ViewBinder implements ViewBinder<ShowWeekReportActivity> {
  @Override public Unbinder bind(Finder finder,
      ShowWeekReportActivity target, Object source) {
    return new ShowWeekReportActivityUnbinder<>(target, finder, source);
  }
}
