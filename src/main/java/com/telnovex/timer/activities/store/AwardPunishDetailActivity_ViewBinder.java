/*
 * Implements ButterKnife's ViewBinder for AwardPunishDetailActivity by building an
 * AwardPunishDetailActivity_ViewBinding from target, finder and source and returning it as the
 * Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AwardPunishDetailActivity_ViewBinder implements ViewBinder<AwardPunishDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, AwardPunishDetailActivity target, Object source) {
    return new AwardPunishDetailActivity_ViewBinding<>(target, finder, source);
  }
}
