/*
 * Hooks ScheduleFragment into ButterKnife's binder lookup: bind passes target, finder and source
 * to a new ScheduleFragment_ViewBinding and returns it as the Unbinder.
 */
package com.telnovex.timer.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScheduleFragment_ViewBinder implements ViewBinder<ScheduleFragment> {
  @Override
  public Unbinder bind(Finder finder, ScheduleFragment target, Object source) {
    return new ScheduleFragment_ViewBinding<>(target, finder, source);
  }
}
