/*
 * Hooks CollectionActivity into ButterKnife: bind builds a CollectionActivity_ViewBinding from the
 * finder and source and returns it as the Unbinder.
 */
package com.telnovex.timer.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionActivity_ViewBinder implements ViewBinder<CollectionActivity> {
  @Override
  public Unbinder bind(Finder finder, CollectionActivity target, Object source) {
    return new CollectionActivity_ViewBinding<>(target, finder, source);
  }
}
