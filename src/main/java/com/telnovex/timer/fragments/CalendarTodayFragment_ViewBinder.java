/*
 * Gives ButterKnife the binding for CalendarTodayFragment by returning a
 * CalendarTodayFragmentUnbinder built from the target fragment, finder and source.
 */
package com.telnovex.timer.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CalendarTodayFragment_ViewBinder implements ViewBinder<CalendarTodayFragment> {
  @Override
  public Unbinder bind(Finder finder, CalendarTodayFragment target, Object source) {
    return new CalendarTodayFragmentUnbinder<>(target, finder, source);
  }
}
