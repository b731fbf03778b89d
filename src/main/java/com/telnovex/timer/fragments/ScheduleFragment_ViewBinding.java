/*
 * Ties ScheduleFragment to its layout. The constructor looks up sixteen views into the fragment's
 * fields, then wires nine clickable ids to one debouncing listener that forwards the tapped view
 * to onClick. Four of the click ids (tv_change, btn_list_today, btn_calendar and btn_add_schedule)
 * are also fields; the other five are only wired. unbind must follow construction and run only
 * once; it nulls the fields, removes every listener and drops the fragment.
 */
package com.telnovex.timer.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyMoveImageButton;
import com.telnovex.timer.views.NoScrollViewPager;

/**
 * The view binding ScheduleFragment_ViewBinder hands out: fills the old schedule page's @BindView
 * fields and routes its buttons (device choice, mode switch, sync, drawer rows, page tabs, add) to
 * onClick.
 */
public class ScheduleFragment_ViewBinding<T extends ScheduleFragment> implements Unbinder {
  /**
   * The binding loop and unbind both size themselves from this one array. An id added here is
   * found, wired and later cleared with no other change.
   */
  private static final int[] CLICKS = {R.id.choice_device, R.id.tv_change, R.id.button24, R.id.btn_repeat,
      R.id.btn_collection, R.id.btn_del, R.id.btn_list_today, R.id.btn_calendar, R.id.btn_add_schedule};

  protected T target;
  private final View[] clickViews = new View[CLICKS.length];

  public ScheduleFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.addScheduleBtn = finder.findRequiredViewAsType(source, R.id.btn_add_schedule, "field 'addScheduleBtn'", MyMoveImageButton.class);
    // DrawerLayout and the app's own view classes are checked by type. A layout that swaps one of
    // them for another class therefore fails at bind time rather than on first use.
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.btnDrawer = finder.findRequiredViewAsType(source, R.id.btn_drawer, "field 'btnDrawer'", Button.class);
    target.btnListToday = finder.findRequiredViewAsType(source, R.id.btn_list_today, "field 'btnListToday'", Button.class);
    target.btnCalendar = finder.findRequiredViewAsType(source, R.id.btn_calendar, "field 'btnCalendar'", Button.class);
    target.tvOnlineStatus = finder.findRequiredViewAsType(source, R.id.tv_online_state, "field 'tvOnlineStatus'", TextView.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NoScrollViewPager.class);
    target.ivScheduleHead = finder.findRequiredViewAsType(source, R.id.iv_schedule_head, "field 'ivScheduleHead'", ImageView.class);
    target.tvExchange = finder.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    // Two fields come from numbered ids (textView156 and textView155). The quoted field names are
    // what identify them in a lookup error.
    target.tvUpdateTime = finder.findRequiredViewAsType(source, R.id.textView156, "field 'tvUpdateTime'", TextView.class);
    target.tvChange = finder.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.tvFailedNum = finder.findRequiredViewAsType(source, R.id.textView155, "field 'tvFailedNum'", TextView.class);
    // One listener serves all nine views; onClick receives only the tapped view to tell them
    // apart.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    };
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = finder.findRequiredView(source, CLICKS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivHead = null;
    target.tvName = null;
    target.tvNickName = null;
    target.addScheduleBtn = null;
    target.drawerLayout = null;
    target.left = null;
    target.btnDrawer = null;
    target.btnListToday = null;
    target.btnCalendar = null;
    target.tvOnlineStatus = null;
    target.pager = null;
    target.ivScheduleHead = null;
    target.tvExchange = null;
    target.tvUpdateTime = null;
    target.tvChange = null;
    target.tvFailedNum = null;
    // Each listener is removed before its reference is dropped, so the released views no longer
    // call into the fragment.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    this.target = null;
  }
}
