/*
 * Binds a WeekSelectDialog: btnSave (a TextView on btn_save) and recyclerView are filled, and
 * debounced clicks on the save view go to target.onViewClicked. unbind clears both fields, removes
 * the listener through the kept saveView and nulls target, so a second call throws
 * IllegalStateException.
 */
package com.telnovex.timer.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * The view binding WeekSelectDialog_ViewBinder hands out: fills the dialog's @BindView fields and routes btn_save
 * to onViewClicked.
 */
public class WeekSelectDialog_ViewBinding<T extends WeekSelectDialog> implements Unbinder {
  protected T target;
  private View saveView;

  public WeekSelectDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // The save view is found once as a plain View, so the same instance is cast for the field and
    // given the click listener.
    saveView = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(saveView, R.id.btn_save, "field 'btnSave'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnSave = null;
    target.recyclerView = null;
    // Goes through saveView because target.btnSave has just been nulled.
    saveView.setOnClickListener(null);
    saveView = null;
    this.target = null;
  }
}
