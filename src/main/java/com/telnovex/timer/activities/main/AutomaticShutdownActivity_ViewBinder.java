/*
 * Implements ButterKnife's ViewBinder for AutomaticShutdownActivity by returning a new
 * AutomaticShutdownActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AutomaticShutdownActivity_ViewBinder implements ViewBinder<AutomaticShutdownActivity> {
  @Override public Unbinder bind(Finder finder,
      AutomaticShutdownActivity target, Object source) {
    return new AutomaticShutdownActivityUnbinder<>(target, finder, source);
  }
}
