/*
 * ViewBinder for ChangePhoneOneStepActivity. bind() passes the target, finder and source to a new
 * ChangePhoneOneStepActivityUnbinder and returns it as the Unbinder.
 */
package com.telnovex.timer.activities.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ChangePhoneOneStepActivity_ViewBinder implements ViewBinder<ChangePhoneOneStepActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePhoneOneStepActivity target, Object source) {
    return new ChangePhoneOneStepActivityUnbinder<>(target, finder, source);
  }
}
