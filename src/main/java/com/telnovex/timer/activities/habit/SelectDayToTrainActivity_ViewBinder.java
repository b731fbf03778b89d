/*
 * Satisfies ButterKnife's ViewBinder for SelectDayToTrainActivity by wrapping the target, finder
 * and source in a new SelectDayToTrainActivityBinding.
 */
package com.telnovex.timer.activities.habit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectDayToTrainActivity_ViewBinder implements ViewBinder<SelectDayToTrainActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SelectDayToTrainActivity target, Object source) {
    return new SelectDayToTrainActivityBinding<>(target, finder, source);
  }
}
