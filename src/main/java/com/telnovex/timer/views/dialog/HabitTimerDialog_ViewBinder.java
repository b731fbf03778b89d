/*
 * ButterKnife ViewBinder for HabitTimerDialog: bind hands the target, finder and source to a new
 * HabitTimerDialogUnbinder and returns it.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HabitTimerDialog_ViewBinder implements ViewBinder<HabitTimerDialog> {
  @Override
  public Unbinder bind(Finder finder, HabitTimerDialog target, Object source) {
    return new HabitTimerDialogUnbinder<>(target, finder, source);
  }
}
