/*
 * Implements ButterKnife's ViewBinder for SetAudioAiActivity by returning a new
 * SetAudioAiActivityUnbinder built from the target, finder and source.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetAudioAiActivity_ViewBinder implements ViewBinder<SetAudioAiActivity> {
  @Override public Unbinder bind(Finder finder,
      SetAudioAiActivity target, Object source) {
    return new SetAudioAiActivityUnbinder<>(target, finder, source);
  }
}
