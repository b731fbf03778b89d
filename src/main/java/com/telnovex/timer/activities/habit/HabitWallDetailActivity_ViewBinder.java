/*
 * Satisfies ButterKnife's ViewBinder for HabitWallDetailActivity by wrapping the target, finder
 * and source in a new HabitWallDetailActivityBinding.
 */
package com.telnovex.timer.activities.habit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HabitWallDetailActivity_ViewBinder implements ViewBinder<HabitWallDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final HabitWallDetailActivity target, Object source) {
    return new HabitWallDetailActivityBinding<>(target, finder, source);
  }
}
