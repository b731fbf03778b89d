/*
 * Connects a HabitTimerDialog to its layout. The constructor fills fifteen view fields on the
 * target through the Finder. It then gives seven of those views (the three mode rows, minus, add,
 * cancel and ensure) one shared debouncing listener that forwards every click to target.onClick,
 * so the dialog tells the source apart by the view it receives. unbind undoes all of this, and
 * target doubles as the bound flag, so the only valid order is construct, then unbind once.
 */
package com.telnovex.timer.views.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * The view binding HabitTimerDialog_ViewBinder hands out: fills the dialog's @BindView fields and routes the mode
 * rows, the count buttons, cancel and ensure to onClick.
 */
public class HabitTimerDialogUnbinder<T extends HabitTimerDialog> implements Unbinder {
  /**
   * Holds the bound dialog until unbind sets it to null; unbind checks that null to refuse a
   * second call.
   */
  protected T target;
  /**
   * Keeps the exact views that received the listener, so unbind can still reach them after it has
   * nulled the target's fields.
   */
  private View[] clickViews;

  public HabitTimerDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.relTimer = finder.findRequiredViewAsType(source, R.id.rel_timer, "field 'relTimer' and method 'onClick'", RelativeLayout.class);
    target.ivTimer = finder.findRequiredViewAsType(source, R.id.iv_timer, "field 'ivTimer'", ImageView.class);
    target.tvTimer = finder.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.relStopwatch = finder.findRequiredViewAsType(source, R.id.rel_stopwatch, "field 'relStopwatch' and method 'onClick'", RelativeLayout.class);
    target.ivStopwatch = finder.findRequiredViewAsType(source, R.id.iv_stopwatch, "field 'ivStopwatch'", ImageView.class);
    target.tvStopwatch = finder.findRequiredViewAsType(source, R.id.tv_stopwatch, "field 'tvStopwatch'", TextView.class);
    target.relTomato = finder.findRequiredViewAsType(source, R.id.rel_tomato, "field 'relTomato' and method 'onClick'", RelativeLayout.class);
    target.ivTomato = finder.findRequiredViewAsType(source, R.id.iv_tomato, "field 'ivTomato'", ImageView.class);
    target.tvTomato = finder.findRequiredViewAsType(source, R.id.tv_tomato, "field 'tvTomato'", TextView.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMinute = finder.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.ibMinus = finder.findRequiredViewAsType(source, R.id.ib_minus, "field 'ibMinus' and method 'onClick'", ImageButton.class);
    target.ibAdd = finder.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAdd' and method 'onClick'", ImageButton.class);
    target.btnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'", Button.class);
    target.btnEnsure = finder.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onClick'", Button.class);
    // This must run after the lookups above, because the array is built from the target fields
    // those lookups just filled.
    clickViews = new View[] {target.btnCancel, target.btnEnsure, target.ibMinus, target.ibAdd, target.relTimer,
        target.relStopwatch, target.relTomato};
    // One listener instance serves all seven views, and every click ends in the same
    // target.onClick call.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    for (View v : clickViews) {
      v.setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching views that are
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.relTimer = null;
    target.ivTimer = null;
    target.tvTimer = null;
    target.relStopwatch = null;
    target.ivStopwatch = null;
    target.tvStopwatch = null;
    target.relTomato = null;
    target.ivTomato = null;
    target.tvTomato = null;
    target.tvNum = null;
    target.tvMinute = null;
    target.ibMinus = null;
    target.ibAdd = null;
    target.btnCancel = null;
    target.btnEnsure = null;
    // Listeners are removed through clickViews rather than the target fields, because those fields
    // were set to null just above; reading them here would fail.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    clickViews = null;
    this.target = null;
  }
}
