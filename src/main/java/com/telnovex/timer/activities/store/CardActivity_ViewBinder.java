/*
 * Implements ButterKnife's ViewBinder for CardActivity by returning a new
 * CardActivity_ViewBinding, made from target, finder and source, as the Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardActivity_ViewBinder implements ViewBinder<CardActivity> {
  @Override
  public Unbinder bind(Finder finder, CardActivity target, Object source) {
    return new CardActivity_ViewBinding<>(target, finder, source);
  }
}
