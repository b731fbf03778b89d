package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife ViewBinder for TimerModeDialog; bind returns a new TimerModeDialogUnbinder made from
 * the target, finder and source.
 */
public final class TimerModeDialog_ViewBinder implements ViewBinder<TimerModeDialog> {
  @Override
  public Unbinder bind(Finder finder, TimerModeDialog target, Object source) {
    return new TimerModeDialogUnbinder<>(target, finder, source);
  }
}
