/*
 * Implements ButterKnife's ViewBinder for TipOffActivity by returning a new TipOffActivityUnbinder
 * built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipOffActivity_ViewBinder implements ViewBinder<TipOffActivity> {
  @Override public Unbinder bind(Finder finder,
      TipOffActivity target, Object source) {
    return new TipOffActivityUnbinder<>(target, finder, source);
  }
}
