/*
 * ViewBinder for EditNameActivity. bind() passes the target, finder and source to a new
 * EditNameActivityUnbinder and returns it as the Unbinder.
 */
package com.telnovex.timer.activities.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class EditNameActivity_ViewBinder implements ViewBinder<EditNameActivity> {
  @Override
  public Unbinder bind(Finder finder, EditNameActivity target, Object source) {
    return new EditNameActivityUnbinder<>(target, finder, source);
  }
}
