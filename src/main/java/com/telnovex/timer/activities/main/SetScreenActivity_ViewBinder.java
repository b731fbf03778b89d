/*
 * Implements ButterKnife's ViewBinder for SetScreenActivity by returning a new
 * SetScreenActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetScreenActivity_ViewBinder implements ViewBinder<SetScreenActivity> {
  @Override public Unbinder bind(Finder finder,
      SetScreenActivity target, Object source) {
    return new SetScreenActivityUnbinder<>(target, finder, source);
  }
}
