/*
 * Implements ButterKnife's ViewBinder for CardDetailActivity by returning a new
 * CardDetailActivity_ViewBinding, built from target, finder and source, as the Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardDetailActivity_ViewBinder implements ViewBinder<CardDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CardDetailActivity target, Object source) {
    return new CardDetailActivity_ViewBinding<>(target, finder, source);
  }
}
