package com.telnovex.timer.views.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife ViewBinder for TagDialog; bind wraps the target, finder and source in a new
 * TagDialogUnbinder.
 */
public final class TagDialog_ViewBinder implements ViewBinder<TagDialog> {
  @Override
  public Unbinder bind(Finder finder, TagDialog target, Object source) {
    return new TagDialogUnbinder<>(target, finder, source);
  }
}
