/*
 * ButterKnife ViewBinder for PocketMoneyItemDialog; bind returns a new
 * PocketMoneyItemDialogUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PocketMoneyItemDialog_ViewBinder implements ViewBinder<PocketMoneyItemDialog> {
  @Override
  public Unbinder bind(Finder finder, PocketMoneyItemDialog target, Object source) {
    return new PocketMoneyItemDialogUnbinder<>(target, finder, source);
  }
}
