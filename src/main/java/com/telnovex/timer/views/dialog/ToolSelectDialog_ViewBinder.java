/*
 * Implements ButterKnife's ViewBinder for ToolSelectDialog by creating a
 * ToolSelectDialog_ViewBinding for the target and returning it as the Unbinder.
 */
package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ToolSelectDialog_ViewBinder implements ViewBinder<ToolSelectDialog> {
  @Override
  public Unbinder bind(Finder finder, ToolSelectDialog target, Object source) {
    return new ToolSelectDialog_ViewBinding<>(target, finder, source);
  }
}
