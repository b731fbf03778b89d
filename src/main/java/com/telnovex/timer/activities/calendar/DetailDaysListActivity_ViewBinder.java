/*
 * Implements ButterKnife's ViewBinder for DetailDaysListActivity by returning a new
 * DetailDaysListActivityBinding built from the target, finder and source.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailDaysListActivity_ViewBinder implements ViewBinder<DetailDaysListActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailDaysListActivity target, Object source) {
    return new DetailDaysListActivityBinding<>(target, finder, source);
  }
}
