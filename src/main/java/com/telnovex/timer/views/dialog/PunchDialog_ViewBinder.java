/*
 * ButterKnife ViewBinder for PunchDialog; bind wraps the target, finder and source in a new
 * PunchDialogUnbinder.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PunchDialog_ViewBinder implements ViewBinder<PunchDialog> {
  @Override
  public Unbinder bind(Finder finder, PunchDialog target, Object source) {
    return new PunchDialogUnbinder<>(target, finder, source);
  }
}
