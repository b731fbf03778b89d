/*
 * ButterKnife ViewBinder for SchedulePutOffSelectDateDialog; bind passes the target, finder and
 * source to a new SchedulePutOffSelectDateDialogUnbinder and returns it.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchedulePutOffSelectDateDialog_ViewBinder implements ViewBinder<SchedulePutOffSelectDateDialog> {
  @Override
  public Unbinder bind(Finder finder, SchedulePutOffSelectDateDialog target, Object source) {
    return new SchedulePutOffSelectDateDialogUnbinder<>(target, finder, source);
  }
}
