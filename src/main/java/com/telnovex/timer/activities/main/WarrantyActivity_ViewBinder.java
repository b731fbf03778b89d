/*
 * ViewBinder for WarrantyActivity. bind() passes the target, finder and source to a new
 * WarrantyActivityUnbinder and returns it as the Unbinder.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WarrantyActivity_ViewBinder implements ViewBinder<WarrantyActivity> {
  @Override
  public Unbinder bind(Finder finder, WarrantyActivity target, Object source) {
    return new WarrantyActivityUnbinder<>(target, finder, source);
  }
}
