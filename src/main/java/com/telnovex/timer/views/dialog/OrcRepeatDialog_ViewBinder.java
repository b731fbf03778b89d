/*
 * ButterKnife ViewBinder for OrcRepeatDialog; bind creates and returns an OrcRepeatDialogUnbinder
 * from the target, finder and source.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrcRepeatDialog_ViewBinder implements ViewBinder<OrcRepeatDialog> {
  @Override
  public Unbinder bind(Finder finder, OrcRepeatDialog target, Object source) {
    return new OrcRepeatDialogUnbinder<>(target, finder, source);
  }
}
