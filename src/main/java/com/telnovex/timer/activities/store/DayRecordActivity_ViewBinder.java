/*
 * Implements ButterKnife's ViewBinder for DayRecordActivity by returning a new
 * DayRecordActivity_ViewBinding, built from target, finder and source, as the Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DayRecordActivity_ViewBinder implements ViewBinder<DayRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, DayRecordActivity target, Object source) {
    return new DayRecordActivity_ViewBinding<>(target, finder, source);
  }
}
