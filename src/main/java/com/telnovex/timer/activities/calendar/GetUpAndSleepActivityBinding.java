/*
 * Wires a GetUpAndSleepActivity to its views. The constructor finds every required view in source,
 * assigns it to the matching activity field, and gives the two nav images one debounced listener
 * that forwards to onClick. unbind nulls the fields, detaches both listeners, and then drops
 * target. The nav views are kept in this object, not read back from the activity, because unbind
 * clears the activity fields before it touches the listeners.
 */
package com.telnovex.timer.activities.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * The view binding GetUpAndSleepActivity_ViewBinder hands out: fills the screen's @BindView fields
 * and routes iv_nav_left and iv_nav_right to onClick.
 */
public class GetUpAndSleepActivityBinding<T extends GetUpAndSleepActivity> implements Unbinder {
  /**
   * Null after unbind; unbind relies on this to reject a repeated call.
   */
  protected T target;
  /**
   * Private copies of the nav views that take clicks, used only to detach their listeners in
   * unbind.
   */
  private View navLeftView;
  private View navRightView;

  public GetUpAndSleepActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // Throws with this text if iv_nav_left is absent. The same view is then cast, not searched for
    // again.
    navLeftView = finder.findRequiredView(source, R.id.iv_nav_left, "field 'ivNavLeft' and method 'onClick'");
    target.ivNavLeft = finder.castView(navLeftView, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    navRightView = finder.findRequiredView(source, R.id.iv_nav_right, "field 'ivNavRight' and method 'onClick'");
    target.ivNavRight = finder.castView(navRightView, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    // The layout id is recycle_view while the field is recyclerView. The description quotes the
    // field so a lookup failure names it.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivEmptyIcon = finder.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyContent = finder.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    // Shared by both nav images, and debounced so a quick second tap is ignored. onClick receives
    // the tapped view to tell them apart.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    };
    navLeftView.setOnClickListener(click);
    navRightView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivNavLeft = null;
    target.tvNavTitle = null;
    target.ivNavRight = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivEmptyIcon = null;
    target.tvEmptyContent = null;
    // Listeners come off after the fields are nulled; the saved navLeftView and navRightView still
    // hold the views.
    navLeftView.setOnClickListener(null);
    navLeftView = null;
    navRightView.setOnClickListener(null);
    navRightView = null;
    this.target = null;
  }
}
