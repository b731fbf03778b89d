/*
 * Implements ButterKnife's ViewBinder for CreateCardActivity by returning a new
 * CreateCardActivity_ViewBinding, built from target, finder and source, as the Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateCardActivity_ViewBinder implements ViewBinder<CreateCardActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateCardActivity target, Object source) {
    return new CreateCardActivity_ViewBinding<>(target, finder, source);
  }
}
