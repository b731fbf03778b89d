/*
 * Implements ButterKnife's ViewBinder for ImproveGroupInfoActivity by returning a new
 * ImproveGroupInfoActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImproveGroupInfoActivity_ViewBinder implements ViewBinder<ImproveGroupInfoActivity> {
  @Override public Unbinder bind(Finder finder,
      ImproveGroupInfoActivity target, Object source) {
    return new ImproveGroupInfoActivityUnbinder<>(target, finder, source);
  }
}
