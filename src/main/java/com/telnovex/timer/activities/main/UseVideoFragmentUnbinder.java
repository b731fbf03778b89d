/*
 * Puts UseVideoFragment's single PullToLoadView, found by its id in the given source, into the
 * fragment's field. unbind clears it again and throws if called a second time.
 */
package com.telnovex.timer.activities.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;

/**
 * The view binding UseVideoFragment_ViewBinder hands out: fills the fragment's @BindView field.
 */
public class UseVideoFragmentUnbinder<T extends UseVideoFragment> implements Unbinder {
  protected T target;

  public UseVideoFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.pullToLoadView = finder.findRequiredViewAsType(source, R.id.pull_to_load_view, "field 'pullToLoadView'", PullToLoadView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pullToLoadView = null;
    // Dropping the reference is what makes a repeated unbind fail at the null check.
    this.target = null;
  }
}
