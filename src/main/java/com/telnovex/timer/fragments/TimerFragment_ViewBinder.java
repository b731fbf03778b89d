/*
 * Gives ButterKnife a TimerFragment_ViewBinding that binds the target fragment's annotated views
 * from the given source.
 */
package com.telnovex.timer.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TimerFragment_ViewBinder implements ViewBinder<TimerFragment> {
  @Override
  public Unbinder bind(Finder finder, final TimerFragment target, Object source) {
    return new TimerFragment_ViewBinding<>(target, finder, source);
  }
}
