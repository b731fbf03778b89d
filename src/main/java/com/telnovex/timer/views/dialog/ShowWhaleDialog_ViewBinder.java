package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife ViewBinder for ShowWhaleDialog; bind returns a new ShowWhaleDialogUnbinder made from
 * the target, finder and source.
 */
public final class ShowWhaleDialog_ViewBinder implements ViewBinder<ShowWhaleDialog> {
  @Override
  public Unbinder bind(Finder finder, ShowWhaleDialog target, Object source) {
    return new ShowWhaleDialogUnbinder<>(target, finder, source);
  }
}
