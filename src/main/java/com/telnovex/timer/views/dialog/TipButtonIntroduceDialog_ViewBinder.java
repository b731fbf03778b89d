/*
 * Implements ButterKnife's ViewBinder for TipButtonIntroduceDialog by creating a
 * TipButtonIntroduceDialog_ViewBinding for the given target, finder and source and returning it as
 * the Unbinder.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipButtonIntroduceDialog_ViewBinder implements ViewBinder<TipButtonIntroduceDialog> {
  @Override
  public Unbinder bind(Finder finder, TipButtonIntroduceDialog target,
      Object source) {
    return new TipButtonIntroduceDialog_ViewBinding<>(target, finder, source);
  }
}
