/*
 * Satisfies ButterKnife's ViewBinder for SeaSnailActivity by wrapping the target, finder and
 * source in a new SeaSnailActivityBinding.
 */
package com.telnovex.timer.activities.habit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SeaSnailActivity_ViewBinder implements ViewBinder<SeaSnailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SeaSnailActivity target, Object source) {
    return new SeaSnailActivityBinding<>(target, finder, source);
  }
}
