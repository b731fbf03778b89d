/*
 * Implements ButterKnife's ViewBinder for CardFragment by returning a new
 * CardFragment_ViewBinding, made from target, finder and source, as the Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardFragment_ViewBinder implements ViewBinder<CardFragment> {
  @Override
  public Unbinder bind(Finder finder, CardFragment target, Object source) {
    return new CardFragment_ViewBinding<>(target, finder, source);
  }
}
