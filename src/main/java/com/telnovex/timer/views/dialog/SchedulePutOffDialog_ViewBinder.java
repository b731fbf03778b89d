/*
 * ButterKnife ViewBinder for SchedulePutOffDialog; bind creates and returns a
 * SchedulePutOffDialogUnbinder from the target, finder and source.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchedulePutOffDialog_ViewBinder implements ViewBinder<SchedulePutOffDialog> {
  @Override
  public Unbinder bind(Finder finder, SchedulePutOffDialog target, Object source) {
    return new SchedulePutOffDialogUnbinder<>(target, finder, source);
  }
}
