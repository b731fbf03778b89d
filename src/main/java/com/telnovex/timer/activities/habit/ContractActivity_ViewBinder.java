/*
 * Butter Knife ViewBinder that binds a ContractActivity by returning a new ContractActivityBinding
 * as its Unbinder.
 */
package com.telnovex.timer.activities.habit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractActivity_ViewBinder implements ViewBinder<ContractActivity> {
  @Override
  public Unbinder bind(Finder finder, ContractActivity target, Object source) {
    return new ContractActivityBinding<>(target, finder, source);
  }
}
