/*
 * Implements ButterKnife's ViewBinder for UseVideoActivity by returning a new
 * UseVideoActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UseVideoActivity_ViewBinder implements ViewBinder<UseVideoActivity> {
  @Override public Unbinder bind(Finder finder,
      UseVideoActivity target, Object source) {
    return new UseVideoActivityUnbinder<>(target, finder, source);
  }
}
