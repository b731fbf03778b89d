/*
 * ViewBinder for EditNickNameActivity. bind() passes the target, finder and source to a new
 * EditNickNameActivityUnbinder and returns it as the Unbinder.
 */
package com.telnovex.timer.activities.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class EditNickNameActivity_ViewBinder implements ViewBinder<EditNickNameActivity> {
  @Override
  public Unbinder bind(Finder finder, EditNickNameActivity target, Object source) {
    return new EditNickNameActivityUnbinder<>(target, finder, source);
  }
}
