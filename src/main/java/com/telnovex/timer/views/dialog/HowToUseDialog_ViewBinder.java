/*
 * Binds HowToUseDialog for ButterKnife by returning a new HowToUseDialogUnbinder made from the
 * given target, finder and source.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HowToUseDialog_ViewBinder implements ViewBinder<HowToUseDialog> {
  @Override
  public Unbinder bind(Finder finder, HowToUseDialog target, Object source) {
    return new HowToUseDialogUnbinder<>(target, finder, source);
  }
}
