/*
 * Implements ButterKnife's ViewBinder for CreateDreamActivity by returning a new
 * CreateDreamActivity_ViewBinding, built from target, finder and source, as the Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateDreamActivity_ViewBinder implements ViewBinder<CreateDreamActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateDreamActivity target, Object source) {
    return new CreateDreamActivity_ViewBinding<>(target, finder, source);
  }
}
