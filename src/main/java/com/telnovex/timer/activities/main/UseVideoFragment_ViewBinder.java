/*
 * ViewBinder for UseVideoFragment. bind() passes the target, finder and source to a new
 * UseVideoFragmentUnbinder and returns it as the Unbinder.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class UseVideoFragment_ViewBinder implements ViewBinder<UseVideoFragment> {
  @Override
  public Unbinder bind(Finder finder, UseVideoFragment target, Object source) {
    return new UseVideoFragmentUnbinder<>(target, finder, source);
  }
}
