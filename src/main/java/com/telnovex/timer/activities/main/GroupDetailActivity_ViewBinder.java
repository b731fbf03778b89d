/*
 * Implements ButterKnife's ViewBinder for GroupDetailActivity by returning a new
 * GroupDetailActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupDetailActivity_ViewBinder implements ViewBinder<GroupDetailActivity> {
  @Override public Unbinder bind(Finder finder,
      GroupDetailActivity target, Object source) {
    return new GroupDetailActivityUnbinder<>(target, finder, source);
  }
}
