/*
 * Implements ButterKnife's ViewBinder for CardSetActivity by returning a new
 * CardSetActivity_ViewBinding, made from target, finder and source, as the Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardSetActivity_ViewBinder implements ViewBinder<CardSetActivity> {
  @Override
  public Unbinder bind(Finder finder, CardSetActivity target, Object source) {
    return new CardSetActivity_ViewBinding<>(target, finder, source);
  }
}
