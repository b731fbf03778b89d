package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife ViewBinder for TakeInDialog; bind wraps the target, finder and source in a new
 * TakeInDialogUnbinder.
 */
public final class TakeInDialog_ViewBinder implements ViewBinder<TakeInDialog> {
  @Override
  public Unbinder bind(Finder finder, TakeInDialog target, Object source) {
    return new TakeInDialogUnbinder<>(target, finder, source);
  }
}
