/*
 * Binds SetAudioNameActivity views for ButterKnife by constructing a
 * SetAudioNameActivity_ViewBinding over the given target, finder and source object.
 */
package com.telnovex.timer.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetAudioNameActivity_ViewBinder implements ViewBinder<SetAudioNameActivity> {
  @Override
  public Unbinder bind(Finder finder, SetAudioNameActivity target, Object source) {
    return new SetAudioNameActivity_ViewBinding<>(target, finder, source);
  }
}
