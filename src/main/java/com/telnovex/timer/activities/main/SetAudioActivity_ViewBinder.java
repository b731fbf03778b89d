/*
 * Implements ButterKnife's ViewBinder for SetAudioActivity by returning a new
 * SetAudioActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetAudioActivity_ViewBinder implements ViewBinder<SetAudioActivity> {
  @Override public Unbinder bind(Finder finder,
      SetAudioActivity target, Object source) {
    return new SetAudioActivityUnbinder<>(target, finder, source);
  }
}
