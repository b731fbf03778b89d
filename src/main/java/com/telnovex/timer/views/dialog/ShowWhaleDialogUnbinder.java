/*
 * Binds a ShowWhaleDialog's btnUnderstand field to btn_understand and sends its debounced clicks
 * to target.onClick. unbind nulls the field, removes the listener and clears target; after that,
 * another unbind throws IllegalStateException.
 */
package com.telnovex.timer.views.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * The view binding ShowWhaleDialog_ViewBinder hands out: fills btnUnderstand and routes its click to onClick.
 */
public class ShowWhaleDialogUnbinder<T extends ShowWhaleDialog> implements Unbinder {
  protected T target;
  private View understandView;

  public ShowWhaleDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view = finder.findRequiredView(source, R.id.btn_understand, "field 'btnUnderstand' and method 'onClick'");
    target.btnUnderstand = finder.castView(view, R.id.btn_understand, "field 'btnUnderstand'", Button.class);
    // Kept here so unbind can remove the listener even though the target field is nulled first.
    understandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnUnderstand = null;
    understandView.setOnClickListener(null);
    understandView = null;
    this.target = null;
  }
}
