/*
 * ButterKnife ViewBinder for RatioSetDialog; bind returns a RatioSetDialogUnbinder made from the
 * target, finder and source.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RatioSetDialog_ViewBinder implements ViewBinder<RatioSetDialog> {
  @Override
  public Unbinder bind(Finder finder, RatioSetDialog target, Object source) {
    return new RatioSetDialogUnbinder<>(target, finder, source);
  }
}
