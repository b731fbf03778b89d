/*
 * Binds the many views of a TimerDetailActivity and lets two of them, the left nav image and the
 * left menu image, take clicks through one debounced listener that calls onViewClicked. Every
 * field is found with findRequiredViewAsType, so a missing id or a wrong view type fails the whole
 * bind at once. unbind nulls each field, detaches both listeners through private references, and
 * finally nulls target. That last step is what makes a repeated unbind throw.
 */
package com.telnovex.timer.activities.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * Binds TimerDetailActivity's @BindView fields and routes the back and delete buttons to
 * onViewClicked; unbind clears them again.
 */
public class TimerDetailUnbinder<T extends TimerDetailActivity> implements Unbinder {
  /**
   * Null once unbind has finished. unbind checks it first.
   */
  protected T target;
  /**
   * The view behind ivNavLeft, kept here so its listener can be removed after that field is
   * cleared.
   */
  private View back;
  private View delete;

  public TimerDetailUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup throws, naming the field, if the id is missing or the view is not of the given
    // class.
    target.ivDeleted = finder.findRequiredViewAsType(source, R.id.iv_deleted, "field 'ivDeleted'", ImageView.class);
    target.ivNavLeft = finder.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.ivNavLeftMenu = finder.findRequiredViewAsType(source, R.id.iv_nav_left_menu, "field 'ivNavLeftMenu'", ImageView.class);
    target.ivNavMenu = finder.findRequiredViewAsType(source, R.id.iv_nav_menu, "field 'ivNavMenu'", ImageView.class);
    target.ivNavMenu2 = finder.findRequiredViewAsType(source, R.id.iv_nav_menu2, "field 'ivNavMenu2'", ImageView.class);
    target.ivNavRight = finder.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivType = finder.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.linRemind = finder.findRequiredViewAsType(source, R.id.lin_remind, "field 'linRemind'", LinearLayout.class);
    target.relToolbar = finder.findRequiredViewAsType(source, R.id.rel_toolbar, "field 'relToolbar'", RelativeLayout.class);
    target.tvJobDetail = finder.findRequiredViewAsType(source, R.id.tv_job_detail, "field 'tvJobDetail'", TextView.class);
    target.tvJobType = finder.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tvJobType'", TextView.class);
    target.tvNavLeft = finder.findRequiredViewAsType(source, R.id.tv_nav_left, "field 'tvNavLeft'", TextView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.tvPic = finder.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    target.tvRemind = finder.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvRepeatType = finder.findRequiredViewAsType(source, R.id.tv_repeat_type, "field 'tvRepeatType'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvVideo = finder.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    // Debounced, so a fast repeat tap on either view is dropped. onViewClicked gets the view and
    // tells back from delete.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    };
    // Reuses the view just stored in ivNavLeft instead of a second lookup, so the listener sits on
    // that same view.
    back = target.ivNavLeft;
    back.setOnClickListener(click);
    // The delete click is attached to the view in ivNavLeftMenu.
    delete = target.ivNavLeftMenu;
    delete.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    // Rejects unbind after bindings are already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Fields are nulled in the same order they were bound. back and delete still refer to their
    // views, so their listeners can be detached below.
    target.ivDeleted = null;
    target.ivNavLeft = null;
    target.ivNavLeftMenu = null;
    target.ivNavMenu = null;
    target.ivNavMenu2 = null;
    target.ivNavRight = null;
    target.ivPic = null;
    target.ivType = null;
    target.linRemind = null;
    target.relToolbar = null;
    target.tvJobDetail = null;
    target.tvJobType = null;
    target.tvNavLeft = null;
    target.tvNavTitle = null;
    target.tvPic = null;
    target.tvRemind = null;
    target.tvRepeatType = null;
    target.tvTime = null;
    target.tvVideo = null;
    // Both listeners are removed before the references go, so the views stop calling into the
    // activity.
    back.setOnClickListener(null);
    delete.setOnClickListener(null);
    back = null;
    delete = null;
    // Nulling target last is what makes a later unbind hit the guard at the top.
    target = null;
  }
}
