/*
 * Gives ButterKnife the binding for GoodHabitFragment by returning a GoodHabitFragmentUnbinder
 * made from the target fragment, finder and source.
 */
package com.telnovex.timer.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodHabitFragment_ViewBinder implements ViewBinder<GoodHabitFragment> {
  @Override
  public Unbinder bind(Finder finder, GoodHabitFragment target, Object source) {
    return new GoodHabitFragmentUnbinder<>(target, finder, source);
  }
}
