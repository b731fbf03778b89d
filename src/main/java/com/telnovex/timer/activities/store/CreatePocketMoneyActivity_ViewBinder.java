/*
 * Implements ButterKnife's ViewBinder for CreatePocketMoneyActivity by building a
 * CreatePocketMoneyActivity_ViewBinding from target, finder and source and returning it as the
 * Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreatePocketMoneyActivity_ViewBinder implements ViewBinder<CreatePocketMoneyActivity> {
  @Override
  public Unbinder bind(Finder finder, CreatePocketMoneyActivity target, Object source) {
    return new CreatePocketMoneyActivity_ViewBinding<>(target, finder, source);
  }
}
