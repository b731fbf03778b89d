/*
 * ButterKnife ViewBinder for RateDialog; bind wraps the target, finder and source in a new
 * RateDialogUnbinder.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RateDialog_ViewBinder implements ViewBinder<RateDialog> {
  @Override
  public Unbinder bind(Finder finder, RateDialog target, Object source) {
    return new RateDialogUnbinder<>(target, finder, source);
  }
}
