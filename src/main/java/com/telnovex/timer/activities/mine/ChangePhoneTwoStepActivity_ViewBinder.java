/*
 * ViewBinder for ChangePhoneTwoStepActivity. bind() passes the target, finder and source to a new
 * ChangePhoneTwoStepActivityUnbinder and returns it as the Unbinder.
 */
package com.telnovex.timer.activities.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ChangePhoneTwoStepActivity_ViewBinder implements ViewBinder<ChangePhoneTwoStepActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePhoneTwoStepActivity target, Object source) {
    return new ChangePhoneTwoStepActivityUnbinder<>(target, finder, source);
  }
}
