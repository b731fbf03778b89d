/*
 * Satisfies ButterKnife's ViewBinder for GoodHabitDetailActivity by wrapping the target, finder
 * and source in a new GoodHabitDetailActivityBinding.
 */
package com.telnovex.timer.activities.habit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodHabitDetailActivity_ViewBinder implements ViewBinder<GoodHabitDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final GoodHabitDetailActivity target, Object source) {
    return new GoodHabitDetailActivityBinding<>(target, finder, source);
  }
}
