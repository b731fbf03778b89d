/*
 * Implements ButterKnife's ViewBinder for ChooseWifiListActivity by returning a new
 * ChooseWifiListActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseWifiListActivity_ViewBinder implements ViewBinder<ChooseWifiListActivity> {
  @Override public Unbinder bind(Finder finder,
      ChooseWifiListActivity target, Object source) {
    return new ChooseWifiListActivityUnbinder<>(target, finder, source);
  }
}
