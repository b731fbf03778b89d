/*
 * Wires FadeBackActivity to its layout. Ten required views go into the activity's fields, and one
 * shared debouncing listener sends taps on the back image, the update button and a third view to
 * onViewClicked, which must tell them apart by the View it receives. unbind nulls the ten fields
 * and the activity reference, so it can run only once.
 */
package com.telnovex.timer.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * The view binding FadeBackActivity_ViewBinder hands out: fills the activity's @BindView fields and routes its
 * @OnClick ids to onViewClicked.
 */
public class FadeBackActivityUnbinder<T extends FadeBackActivity> implements Unbinder {
  protected T target;

  public FadeBackActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivNavLeft = finder.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvNavLeft = finder.findRequiredViewAsType(source, R.id.tv_nav_left, "field 'tvNavLeft'", TextView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.ivNavMenu = finder.findRequiredViewAsType(source, R.id.iv_nav_menu, "field 'ivNavMenu'", ImageView.class);
    target.tvNavRight = finder.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
    target.ivNavRight = finder.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.editPhone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editFadeBack = finder.findRequiredViewAsType(source, R.id.edit_fade_back, "field 'editFadeBack'", EditText.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.btnUpdate = finder.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    // A single listener instance serves all three views and forwards the tapped View unchanged, so
    // onViewClicked decides by its id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    target.ivNavLeft.setOnClickListener(click);
    target.btnUpdate.setOnClickListener(click);
    // This view is looked up only to attach the listener and is kept in no field, yet it is still
    // required: a layout without imageButton6 fails construction.
    finder.findRequiredView(source, R.id.imageButton6, "method 'onViewClicked'").setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The held target is null only after a previous unbind, so a repeat call throws here rather
    // than touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivNavLeft = null;
    target.tvNavLeft = null;
    target.tvNavTitle = null;
    target.ivNavMenu = null;
    target.tvNavRight = null;
    target.ivNavRight = null;
    target.editPhone = null;
    target.editFadeBack = null;
    target.tvNumber = null;
    target.btnUpdate = null;
    this.target = null;
  }
}
