package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife ViewBinder for TakeOutDialog; bind returns a new TakeOutDialogUnbinder made from the
 * target, finder and source.
 */
public final class TakeOutDialog_ViewBinder implements ViewBinder<TakeOutDialog> {
  @Override
  public Unbinder bind(Finder finder, TakeOutDialog target, Object source) {
    return new TakeOutDialogUnbinder<>(target, finder, source);
  }
}
