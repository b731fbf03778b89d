/*
 * Ties MineFragment to its layout. Four text and image views go into fields, and ten clickable
 * views share one debouncing listener that hands the tapped view to onViewClicked. unbind may run
 * only once; it nulls the fields, detaches every listener and drops the fragment.
 */
package com.telnovex.timer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * Binds MineFragment's @BindView fields and routes its @OnClick views to onViewClicked; unbind
 * clears them again.
 */
public class MineFragmentUnbinder<T extends MineFragment> implements Unbinder {
  /**
   * Three of these ids (iv_head, tv_nav_right and tv_name) are also field views. clickViews keeps
   * the click views at the same indexes so unbind can reach them.
   */
  private static final int[] CLICKS = {R.id.iv_edit, R.id.tv_timer_setting, R.id.rel_baby_info, R.id.iv_head, R.id.tv_nav_right, R.id.rel_check_update, R.id.tv_user_safe, R.id.tv_about_us, R.id.tv_name, R.id.tv_shop};

  protected T target;
  private final View[] clickViews = new View[CLICKS.length];

  public MineFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvNavRight = finder.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    };
    for (int i = 0; i < CLICKS.length; i++) {
      // Throws if the layout lacks any of the ten ids, naming onViewClicked in its message.
      clickViews[i] = finder.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvNavRight = null;
    target.tvNavTitle = null;
    target.ivHead = null;
    target.tvName = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    target = null;
  }
}
