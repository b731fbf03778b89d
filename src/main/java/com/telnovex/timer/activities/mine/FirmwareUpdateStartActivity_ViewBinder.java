/*
 * Lets ButterKnife bind FirmwareUpdateStartActivity by constructing its _ViewBinding from the
 * target, finder and source; the returned Unbinder releases those bindings.
 */
package com.telnovex.timer.activities.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FirmwareUpdateStartActivity_ViewBinder implements ViewBinder<FirmwareUpdateStartActivity> {
  @Override
  public Unbinder bind(Finder finder, FirmwareUpdateStartActivity target, Object source) {
    return new FirmwareUpdateStartActivity_ViewBinding<>(target, finder, source);
  }
}
