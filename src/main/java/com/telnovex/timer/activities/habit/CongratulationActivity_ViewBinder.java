/*
 * Butter Knife ViewBinder that binds a CongratulationActivity by returning a new
 * CongratulationActivityBinding as its Unbinder.
 */
package com.telnovex.timer.activities.habit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CongratulationActivity_ViewBinder implements ViewBinder<CongratulationActivity> {
  @Override
  public Unbinder bind(Finder finder, CongratulationActivity target, Object source) {
    return new CongratulationActivityBinding<>(target, finder, source);
  }
}
