/*
 * Implements ButterKnife's ViewBinder for OcrResultActivity by returning a new
 * OcrResultActivityBinding built from the target, finder and source.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OcrResultActivity_ViewBinder implements ViewBinder<OcrResultActivity> {
  @Override
  public Unbinder bind(Finder finder, OcrResultActivity target, Object source) {
    return new OcrResultActivityBinding<>(target, finder, source);
  }
}
