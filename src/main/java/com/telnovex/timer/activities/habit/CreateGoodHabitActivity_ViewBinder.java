/*
 * Satisfies ButterKnife's ViewBinder for CreateGoodHabitActivity by wrapping the target, finder
 * and source in a new CreateGoodHabitActivityBinding.
 */
package com.telnovex.timer.activities.habit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateGoodHabitActivity_ViewBinder implements ViewBinder<CreateGoodHabitActivity> {
  @Override
  public Unbinder bind(final Finder finder, final CreateGoodHabitActivity target, Object source) {
    return new CreateGoodHabitActivityBinding<>(target, finder, source);
  }
}
