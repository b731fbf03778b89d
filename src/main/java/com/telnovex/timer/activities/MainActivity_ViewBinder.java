/*
 * ButterKnife entry for MainActivity; bind returns a MainActivity_ViewBinding, created with the
 * target, finder and source, as its Unbinder.
 */
package com.telnovex.timer.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
