/*
 * Satisfies ButterKnife's ViewBinder for DrinkWaterReminderActivity by returning a new
 * DrinkWaterReminderActivityBinding built from the target, finder and source.
 */
package com.telnovex.timer.activities.habit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrinkWaterReminderActivity_ViewBinder implements ViewBinder<DrinkWaterReminderActivity> {
  @Override
  public Unbinder bind(final Finder finder, final DrinkWaterReminderActivity target, Object source) {
    return new DrinkWaterReminderActivityBinding<>(target, finder, source);
  }
}
