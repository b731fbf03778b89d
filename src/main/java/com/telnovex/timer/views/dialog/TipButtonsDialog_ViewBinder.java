/*
 * Implements ButterKnife's ViewBinder for TipButtonsDialog by creating a
 * TipButtonsDialog_ViewBinding for the target and returning it as the Unbinder.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipButtonsDialog_ViewBinder implements ViewBinder<TipButtonsDialog> {
  @Override
  public Unbinder bind(Finder finder, TipButtonsDialog target, Object source) {
    return new TipButtonsDialog_ViewBinding<>(target, finder, source);
  }
}
