/*
 * Implements ButterKnife's ViewBinder for CreateAwardPunishActivity by building a
 * CreateAwardPunishActivity_ViewBinding from target, finder and source and returning it as the
 * Unbinder.
 */
package com.telnovex.timer.activities.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateAwardPunishActivity_ViewBinder implements ViewBinder<CreateAwardPunishActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateAwardPunishActivity target, Object source) {
    return new CreateAwardPunishActivity_ViewBinding<>(target, finder, source);
  }
}
