/*
 * Implements ButterKnife's ViewBinder for InstructionsActivity by returning a new
 * InstructionsActivityBinding built from the target, finder and source.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InstructionsActivity_ViewBinder implements ViewBinder<InstructionsActivity> {
  @Override
  public Unbinder bind(Finder finder, InstructionsActivity target, Object source) {
    return new InstructionsActivityBinding<>(target, finder, source);
  }
}
