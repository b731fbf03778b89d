/*
 * Implements ButterKnife's ViewBinder for MP3RecorderActivity by returning a new
 * MP3RecorderActivityBinding built from the target, finder and source.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MP3RecorderActivity_ViewBinder implements ViewBinder<MP3RecorderActivity> {
  @Override
  public Unbinder bind(Finder finder, MP3RecorderActivity target, Object source) {
    return new MP3RecorderActivityBinding<>(target, finder, source);
  }
}
