/*
 * Implements ButterKnife's ViewBinder for ChooseWifiActivity by returning a new
 * ChooseWifiActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseWifiActivity_ViewBinder implements ViewBinder<ChooseWifiActivity> {
  @Override public Unbinder bind(Finder finder,
      ChooseWifiActivity target, Object source) {
    return new ChooseWifiActivityUnbinder<>(target, finder, source);
  }
}
