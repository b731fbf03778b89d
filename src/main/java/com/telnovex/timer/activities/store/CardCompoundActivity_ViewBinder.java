/*
 * Implements ButterKnife's ViewBinder for CardCompoundActivity by returning a new
 * CardCompoundActivity_ViewBinding, built from target, finder and source, as the Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardCompoundActivity_ViewBinder implements ViewBinder<CardCompoundActivity> {
  @Override
  public Unbinder bind(Finder finder, CardCompoundActivity target, Object source) {
    return new CardCompoundActivity_ViewBinding<>(target, finder, source);
  }
}
