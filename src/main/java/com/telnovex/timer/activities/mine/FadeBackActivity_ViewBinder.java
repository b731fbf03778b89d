/*
 * ViewBinder for FadeBackActivity. bind() passes the target, finder and source to a new
 * FadeBackActivityUnbinder and returns it as the Unbinder.
 */
package com.telnovex.timer.activities.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FadeBackActivity_ViewBinder implements ViewBinder<FadeBackActivity> {
  @Override
  public Unbinder bind(Finder finder, FadeBackActivity target, Object source) {
    return new FadeBackActivityUnbinder<>(target, finder, source);
  }
}
