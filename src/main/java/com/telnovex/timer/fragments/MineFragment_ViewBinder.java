/*
 * Gives ButterKnife the binding for MineFragment by returning a MineFragmentUnbinder made from the
 * fragment, finder and source.
 */
package com.telnovex.timer.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override
  public Unbinder bind(Finder finder, MineFragment target, Object source) {
    return new MineFragmentUnbinder<>(target, finder, source);
  }
}
