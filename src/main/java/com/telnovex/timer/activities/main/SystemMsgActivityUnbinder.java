/*
 * Connects SystemMsgActivity to its layout. The constructor looks up three required views, stores
 * them in the activity's fields and makes the back image call the activity's onClick. unbind nulls
 * those fields and drops the activity reference, and it may run only once.
 */
package com.telnovex.timer.activities.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;

/**
 * The view binding SystemMsgActivity_ViewBinder hands out: fills the activity's @BindView fields and routes its
 * @OnClick id to onClick.
 */
public class SystemMsgActivityUnbinder<T extends SystemMsgActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails through the Finder if the layout lacks that id, so all three views must
   * exist before construction.
   */
  public SystemMsgActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivNavLeft = finder.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.pullToLoadView = finder.findRequiredViewAsType(source, R.id.pullToLoadView, "field 'pullToLoadView'", PullToLoadView.class);
    target.ivNavLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The held reference is null only after an earlier unbind, so a second call throws here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivNavLeft = null;
    target.tvNavTitle = null;
    target.pullToLoadView = null;
    this.target = null;
  }
}
