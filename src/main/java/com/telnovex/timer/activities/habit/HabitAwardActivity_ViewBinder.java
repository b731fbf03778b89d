/*
 * Satisfies ButterKnife's ViewBinder for HabitAwardActivity by wrapping the target, finder and
 * source in a new HabitAwardActivityBinding.
 */
package com.telnovex.timer.activities.habit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HabitAwardActivity_ViewBinder implements ViewBinder<HabitAwardActivity> {
  @Override
  public Unbinder bind(final Finder finder, final HabitAwardActivity target, Object source) {
    return new HabitAwardActivityBinding<>(target, finder, source);
  }
}
