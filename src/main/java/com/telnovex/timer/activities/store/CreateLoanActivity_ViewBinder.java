/*
 * Implements ButterKnife's ViewBinder for CreateLoanActivity by returning a new
 * CreateLoanActivity_ViewBinding, built from target, finder and source, as the Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateLoanActivity_ViewBinder implements ViewBinder<CreateLoanActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateLoanActivity target, Object source) {
    return new CreateLoanActivity_ViewBinding<>(target, finder, source);
  }
}
