/*
 * Lets ButterKnife bind a ShopListActivity by passing the target, finder and source to a new
 * ShopListActivityBinding, which is returned as the Unbinder.
 */
package com.telnovex.timer.activities.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopListActivity_ViewBinder implements ViewBinder<ShopListActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopListActivity target, Object source) {
    return new ShopListActivityBinding<>(target, finder, source);
  }
}
