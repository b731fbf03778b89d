/*
 * Satisfies ButterKnife's ViewBinder for EditHabitActivity by wrapping the target, finder and
 * source in a new EditHabitActivityBinding.
 */
package com.telnovex.timer.activities.habit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditHabitActivity_ViewBinder implements ViewBinder<EditHabitActivity> {
  @Override
  public Unbinder bind(final Finder finder, final EditHabitActivity target, Object source) {
    return new EditHabitActivityBinding<>(target, finder, source);
  }
}
