/*
 * Implements ButterKnife's ViewBinder for RepairActivity by returning a new RepairActivityBinding
 * built from the target, finder and source.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairActivity_ViewBinder implements ViewBinder<RepairActivity> {
  @Override
  public Unbinder bind(Finder finder, RepairActivity target, Object source) {
    return new RepairActivityBinding<>(target, finder, source);
  }
}
