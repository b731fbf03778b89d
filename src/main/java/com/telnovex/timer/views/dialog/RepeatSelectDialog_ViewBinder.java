/*
 * ButterKnife ViewBinder for RepeatSelectDialog; bind returns a RepeatSelectDialogUnbinder made
 * from the target, finder and source.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepeatSelectDialog_ViewBinder implements ViewBinder<RepeatSelectDialog> {
  @Override
  public Unbinder bind(Finder finder, RepeatSelectDialog target, Object source) {
    return new RepeatSelectDialogUnbinder<>(target, finder, source);
  }
}
