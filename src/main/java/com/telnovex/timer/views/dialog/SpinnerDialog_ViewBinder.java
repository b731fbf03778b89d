package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife ViewBinder for SpinnerDialog; bind returns a new SpinnerDialogUnbinder made from the
 * target, finder and source.
 */
public final class SpinnerDialog_ViewBinder implements ViewBinder<SpinnerDialog> {
  @Override
  public Unbinder bind(Finder finder, SpinnerDialog target, Object source) {
    return new SpinnerDialogUnbinder<>(target, finder, source);
  }
}
