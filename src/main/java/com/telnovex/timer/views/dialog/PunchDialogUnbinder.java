/*
 * Binds a PunchDialog. The constructor fills tvName, tvTime, btnCancel and tvAward, then puts one
 * debouncing listener that calls target.onClick on the cancel button and on the lin_success and
 * lin_failed views. unbind nulls the fields, detaches the three listeners and clears target, so a
 * second unbind throws.
 */
package com.telnovex.timer.views.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * The view binding PunchDialog_ViewBinder hands out: fills the dialog's @BindView fields and routes btn_cancel,
 * lin_success and lin_failed to onClick.
 */
public class PunchDialogUnbinder<T extends PunchDialog> implements Unbinder {
  protected T target;
  /**
   * Listeners are detached through these references; lin_success and lin_failed have no field on
   * the target, so this is the only way to reach them.
   */
  private View cancelView;
  private View successView;
  private View failedView;

  public PunchDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The cancel view is found as a plain View first, so the same instance can be cast for the
    // field and also given the listener.
    cancelView = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(cancelView, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.tvAward = finder.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    successView = finder.findRequiredView(source, R.id.lin_success, "method 'onClick'");
    failedView = finder.findRequiredView(source, R.id.lin_failed, "method 'onClick'");
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    cancelView.setOnClickListener(click);
    successView.setOnClickListener(click);
    failedView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvName = null;
    target.tvTime = null;
    target.btnCancel = null;
    target.tvAward = null;
    // Detaching goes through cancelView because target.btnCancel was already set to null above.
    cancelView.setOnClickListener(null);
    cancelView = null;
    successView.setOnClickListener(null);
    successView = null;
    failedView.setOnClickListener(null);
    failedView = null;
    this.target = null;
  }
}
