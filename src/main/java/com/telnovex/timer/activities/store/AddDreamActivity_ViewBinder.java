/*
 * Implements ButterKnife's ViewBinder for AddDreamActivity by returning a new
 * AddDreamActivity_ViewBinding, made from target, finder and source, as the Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddDreamActivity_ViewBinder implements ViewBinder<AddDreamActivity> {
  @Override
  public Unbinder bind(Finder finder, AddDreamActivity target, Object source) {
    return new AddDreamActivity_ViewBinding<>(target, finder, source);
  }
}
