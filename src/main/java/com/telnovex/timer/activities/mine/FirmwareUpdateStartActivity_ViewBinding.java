/*
 * Connects FirmwareUpdateStartActivity to its layout. Four required views fill its fields, and the
 * back image and the confirm button send taps to onViewClicked through one shared listener. Those
 * two views are also kept in this binding, so unbind can detach their listeners before clearing
 * everything; unbind may run only once.
 */
package com.telnovex.timer.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * Binds FirmwareUpdateStartActivity's @BindView fields and routes its two @OnClick views to
 * onViewClicked; unbind clears them again.
 */
public class FirmwareUpdateStartActivity_ViewBinding<T extends FirmwareUpdateStartActivity> implements Unbinder {
  protected T target;
  private View navLeft;
  private View ensure;

  public FirmwareUpdateStartActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // One lookup serves both the field and the click: the raw View is kept for listener handling
    // and then cast to the field's type.
    navLeft = finder.findRequiredView(source, R.id.iv_nav_left, "field 'ivNavLeft' and method 'onViewClicked'");
    target.ivNavLeft = finder.castView(navLeft, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    ensure = finder.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onViewClicked'");
    target.btnEnsure = finder.castView(ensure, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    };
    navLeft.setOnClickListener(click);
    ensure.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.ivNavLeft = null;
    target.tvNavTitle = null;
    target.btnEnsure = null;
    target.tvVersion = null;
    // The listeners come off before the view references are dropped, while navLeft and ensure are
    // still set.
    navLeft.setOnClickListener(null);
    ensure.setOnClickListener(null);
    navLeft = null;
    ensure = null;
    target = null;
  }
}
