/*
 * Implements ButterKnife's ViewBinder for BankConfigActivity by returning a new
 * BankConfigActivity_ViewBinding, built from target, finder and source, as the Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BankConfigActivity_ViewBinder implements ViewBinder<BankConfigActivity> {
  @Override
  public Unbinder bind(Finder finder, BankConfigActivity target, Object source) {
    return new BankConfigActivity_ViewBinding<>(target, finder, source);
  }
}
