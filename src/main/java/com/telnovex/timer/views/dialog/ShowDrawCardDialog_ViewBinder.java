/*
 * ButterKnife ViewBinder for ShowDrawCardDialog; bind returns a ShowDrawCardDialogUnbinder made
 * from the target, finder and source.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowDrawCardDialog_ViewBinder implements ViewBinder<ShowDrawCardDialog> {
  @Override
  public Unbinder bind(Finder finder, ShowDrawCardDialog target, Object source) {
    return new ShowDrawCardDialogUnbinder<>(target, finder, source);
  }
}
