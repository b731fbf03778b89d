/*
 * Binds a CreateDrinkActivity. The constructor first fills its typed @BindView fields, then looks
 * up each clickable row or button listed in CLICKS and gives it the one debounced listener that
 * calls onClick. The clickable views are not stored on the activity; they live only in clickViews
 * so unbind can remove their listeners. unbind clears the fields, walks clickViews to detach and
 * forget each view, then nulls target.
 */
package com.telnovex.timer.activities.habit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

/**
 * Binds CreateDrinkActivity's @BindView fields and routes its @OnClick rows and buttons to
 * onClick; unbind clears them again.
 */
public class CreateDrinkActivityBinding<T extends CreateDrinkActivity> implements Unbinder {
  /**
   * Ids of the views that take clicks. The constructor and unbind both walk this order, so adding
   * an id here wires it and clears it with no other change.
   */
  private static final int[] CLICKS = {R.id.rel_start_time, R.id.rel_end_time, R.id.rel_name, R.id.rel_repeat, R.id.rel_rate, R.id.btn_cancel, R.id.btn_save};

  protected T target;
  /**
   * Same length as CLICKS, with clickViews[i] holding the view found for CLICKS[i].
   */
  private final View[] clickViews = new View[CLICKS.length];

  public CreateDrinkActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // Each typed lookup throws, naming the field, when the id is missing or the view has another
    // class.
    target.ivNavLeft = finder.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.tvNavRight = finder.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvRepeat = finder.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.tvRate = finder.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.rlChooseStartTime = finder.findRequiredViewAsType(source, R.id.rl_choose_start_time, "field 'rlChooseStartTime'", RelativeLayout.class);
    target.wvStartHour = finder.findRequiredViewAsType(source, R.id.wv_start_hour, "field 'wvStartHour'", WheelView.class);
    target.wvStartMin = finder.findRequiredViewAsType(source, R.id.wv_start_min, "field 'wvStartMin'", WheelView.class);
    target.rlChooseEndTime = finder.findRequiredViewAsType(source, R.id.rl_choose_end_time, "field 'rlChooseEndTime'", RelativeLayout.class);
    target.wvEndHour = finder.findRequiredViewAsType(source, R.id.wv_end_hour, "field 'wvEndHour'", WheelView.class);
    target.wvEndMin = finder.findRequiredViewAsType(source, R.id.wv_end_min, "field 'wvEndMin'", WheelView.class);
    // One debounced listener for all seven views. onClick tells them apart by the view passed in,
    // and a fast repeat tap is ignored.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    };
    // For example, i = 6 finds R.id.btn_save and stores it in clickViews[6].
    for (int i = 0; i < CLICKS.length; i++) {
      // Throws with "method 'onClick'" if any listed id is absent, so every clickable row must
      // exist in the layout.
      clickViews[i] = finder.findRequiredView(source, CLICKS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target was nulled by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.ivNavLeft = null;
    target.tvNavTitle = null;
    target.tvNavRight = null;
    target.tvName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvRepeat = null;
    target.tvRate = null;
    target.rlChooseStartTime = null;
    target.wvStartHour = null;
    target.wvStartMin = null;
    target.rlChooseEndTime = null;
    target.wvEndHour = null;
    target.wvEndMin = null;
    // Listeners are detached before each slot is emptied, so the views stop calling into the
    // activity.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    // Marks the binding as cleared for the guard above.
    target = null;
  }
}
