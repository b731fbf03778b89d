package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife calls this to bind the target; the returned Unbinder undoes it.
 */
public final class WeekSelectDialog_ViewBinder implements ViewBinder<WeekSelectDialog> {
  @Override
  public Unbinder bind(Finder finder, WeekSelectDialog target, Object source) {
    return new WeekSelectDialog_ViewBinding<>(target, finder, source);
  }
}
