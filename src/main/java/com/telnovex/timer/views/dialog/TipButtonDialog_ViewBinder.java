/*
 * Implements ButterKnife's ViewBinder for TipButtonDialog by creating a
 * TipButtonDialog_ViewBinding for the target and returning it as the Unbinder.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipButtonDialog_ViewBinder implements ViewBinder<TipButtonDialog> {
  @Override
  public Unbinder bind(Finder finder, TipButtonDialog target, Object source) {
    return new TipButtonDialog_ViewBinding<>(target, finder, source);
  }
}
