/*
 * Implements ButterKnife's ViewBinder for ShowVideo1Activity by returning a new
 * ShowVideo1ActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowVideo1Activity_ViewBinder implements ViewBinder<ShowVideo1Activity> {
  @Override public Unbinder bind(Finder finder,
      ShowVideo1Activity target, Object source) {
    return new ShowVideo1ActivityUnbinder<>(target, finder, source);
  }
}
