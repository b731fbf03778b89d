/*
 * ButterKnife ViewBinder for RepeatDialog; bind wraps the target, finder and source in a new
 * RepeatDialogUnbinder.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepeatDialog_ViewBinder implements ViewBinder<RepeatDialog> {
  @Override
  public Unbinder bind(Finder finder, RepeatDialog target, Object source) {
    return new RepeatDialogUnbinder<>(target, finder, source);
  }
}
