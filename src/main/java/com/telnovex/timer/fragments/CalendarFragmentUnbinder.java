/*
 * Connects CalendarFragment's month view to its layout. The constructor finds each required view
 * in source, stores it in the fragment's fields, and gives the three click views one shared
 * listener. unbind undoes both steps and may run only once per binding.
 */
package com.telnovex.timer.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.telnovex.timer.R;

/**
 * The view binding CalendarFragment_ViewBinder hands out: fills the month page's @BindView fields
 * and routes iv_left, iv_right and tv_time to onClick.
 */
public class CalendarFragmentUnbinder<T extends CalendarFragment> implements Unbinder {
  /**
   * Each index here matches an index in clickViews, so unbind clears exactly the views the
   * constructor wired. tv_time is also bound as a field, so it is simply found twice.
   */
  private static final int[] CLICKS = {R.id.iv_left, R.id.iv_right, R.id.tv_time};

  protected T target;
  private final View[] clickViews = new View[CLICKS.length];

  public CalendarFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.calendarView = finder.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = finder.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.llBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    };
    // The required lookup throws if an id is missing from the layout, naming onClick in its
    // message.
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = finder.findRequiredView(source, CLICKS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.calendarView = null;
    target.calendarLayout = null;
    target.llBg = null;
    target.tvTime = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    this.target = null;
  }
}
