/*
 * ButterKnife binder for WebActivity: each bind call returns a new WebActivity_ViewBinding for the
 * target, finder and source.
 */
package com.telnovex.timer.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return new WebActivity_ViewBinding<>(target, finder, source);
  }
}
