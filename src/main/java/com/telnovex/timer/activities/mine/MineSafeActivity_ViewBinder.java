/*
 * Lets ButterKnife bind MineSafeActivity by constructing MineSafeActivity_ViewBinding from the
 * target, finder and source, returned as its Unbinder.
 */
package com.telnovex.timer.activities.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineSafeActivity_ViewBinder implements ViewBinder<MineSafeActivity> {
  @Override
  public Unbinder bind(Finder finder, MineSafeActivity target, Object source) {
    return new MineSafeActivity_ViewBinding<>(target, finder, source);
  }
}
