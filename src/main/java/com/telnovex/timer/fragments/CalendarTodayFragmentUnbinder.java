/*
 * Connects CalendarTodayFragment to its layout. The constructor fills four view fields from source
 * and wires the video-help button, keeping that button so unbind can later detach its listener,
 * clear the fields and drop the fragment.
 */
package com.telnovex.timer.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;
import com.telnovex.timer.views.LfjSwipeRefreshLayout;

/**
 * The view binding CalendarTodayFragment_ViewBinder hands out: fills the today page's @BindView
 * fields and routes ib_show_how_to_add_list_video to onClick.
 */
public class CalendarTodayFragmentUnbinder<T extends CalendarTodayFragment> implements Unbinder {
  protected T target;
  /**
   * Kept here because the button is stored in no fragment field, so unbind has no other way to
   * reach it.
   */
  private View videoView;

  public CalendarTodayFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", LfjSwipeRefreshLayout.class);
    target.tvBlank1 = finder.findRequiredViewAsType(source, R.id.textView141, "field 'tvBlank1'", TextView.class);
    target.tvBlank2 = finder.findRequiredViewAsType(source, R.id.textView142, "field 'tvBlank2'", TextView.class);
    target.constraintBankPage = finder.findRequiredViewAsType(source, R.id.constraint_bank_page, "field 'constraintBankPage'", ConstraintLayout.class);
    videoView = finder.findRequiredView(source, R.id.ib_show_how_to_add_list_video, "method 'onClick'");
    // Taps reach the fragment's onClick with this button as the argument, and the debouncing
    // wrapper drops a repeat tap that arrives before the next frame.
    videoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here rather than calling setOnClickListener on a released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.swipeRefreshLayout = null;
    target.tvBlank1 = null;
    target.tvBlank2 = null;
    target.constraintBankPage = null;
    videoView.setOnClickListener(null);
    videoView = null;
    this.target = null;
  }
}
