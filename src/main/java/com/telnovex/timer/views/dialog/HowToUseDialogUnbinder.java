/*
 * Binds a HowToUseDialog's viewPager field to the view_pager view when constructed, and clears it
 * again on unbind. Because unbind also sets target to null, a second unbind throws
 * IllegalStateException.
 */
package com.telnovex.timer.views.dialog;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * The view binding HowToUseDialog_ViewBinder hands out: fills the dialog's @BindView field.
 */
public class HowToUseDialogUnbinder<T extends HowToUseDialog> implements Unbinder {
  protected T target;

  public HowToUseDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target marks bindings that unbind has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.viewPager = null;
    this.target = null;
  }
}
