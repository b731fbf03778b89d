/*
 * ButterKnife ViewBinder for SelectWeekDialog; bind returns a SelectWeekDialogUnbinder made from
 * the target, finder and source.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectWeekDialog_ViewBinder implements ViewBinder<SelectWeekDialog> {
  @Override
  public Unbinder bind(Finder finder, SelectWeekDialog target, Object source) {
    return new SelectWeekDialogUnbinder<>(target, finder, source);
  }
}
