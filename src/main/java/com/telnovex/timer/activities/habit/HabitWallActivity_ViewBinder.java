/*
 * Satisfies ButterKnife's ViewBinder for HabitWallActivity by wrapping the target, finder and
 * source in a new HabitWallActivityBinding.
 */
package com.telnovex.timer.activities.habit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HabitWallActivity_ViewBinder implements ViewBinder<HabitWallActivity> {
  @Override
  public Unbinder bind(final Finder finder, final HabitWallActivity target, Object source) {
    return new HabitWallActivityBinding<>(target, finder, source);
  }
}
