/*
 * ViewBinder for ChangePasswordActivity. bind() passes the target, finder and source to a new
 * ChangePasswordActivityUnbinder and returns it as the Unbinder.
 */
package com.telnovex.timer.activities.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ChangePasswordActivity_ViewBinder implements ViewBinder<ChangePasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePasswordActivity target, Object source) {
    return new ChangePasswordActivityUnbinder<>(target, finder, source);
  }
}
