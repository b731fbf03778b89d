/*
 * Implements ButterKnife's ViewBinder for AwardPunishActivity by returning a new
 * AwardPunishActivity_ViewBinding, built from target, finder and source, as the Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AwardPunishActivity_ViewBinder implements ViewBinder<AwardPunishActivity> {
  @Override
  public Unbinder bind(Finder finder, AwardPunishActivity target, Object source) {
    return new AwardPunishActivity_ViewBinding<>(target, finder, source);
  }
}
