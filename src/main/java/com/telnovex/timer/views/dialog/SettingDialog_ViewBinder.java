/*
 * ButterKnife ViewBinder for SettingDialog; bind returns a new SettingDialogUnbinder made from the
 * target, finder and source.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingDialog_ViewBinder implements ViewBinder<SettingDialog> {
  @Override
  public Unbinder bind(Finder finder, SettingDialog target, Object source) {
    return new SettingDialogUnbinder<>(target, finder, source);
  }
}
