/*
 * Implements ButterKnife's ViewBinder for CreatePocketContractActivity by building a new
 * CreatePocketContractActivity_ViewBinding from target, finder and source and returning it as the
 * Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreatePocketContractActivity_ViewBinder implements ViewBinder<CreatePocketContractActivity> {
  @Override
  public Unbinder bind(Finder finder, CreatePocketContractActivity target, Object source) {
    return new CreatePocketContractActivity_ViewBinding<>(target, finder, source);
  }
}
