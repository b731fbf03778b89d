/*
 * Implements ButterKnife's ViewBinder for CreateLoanContractActivity by building a
 * CreateLoanContractActivity_ViewBinding from target, finder and source and returning it as the
 * Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateLoanContractActivity_ViewBinder implements ViewBinder<CreateLoanContractActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateLoanContractActivity target, Object source) {
    return new CreateLoanContractActivity_ViewBinding<>(target, finder, source);
  }
}
