/*
 * Binds a ScheduleCollectionActivity's list view and its two nav images. The images share one
 * debounced listener that calls onClick. unbind clears the fields and listeners in the same order
 * they were set, then drops target, so the binding cannot be used again.
 */
package com.telnovex.timer.activities.calendar;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;

/**
 * The view binding ScheduleCollectionActivity_ViewBinder hands out: fills the screen's @BindView
 * fields and routes iv_nav_left and iv_nav_right to onClick.
 */
public class ScheduleCollectionActivity_ViewBinding<T extends ScheduleCollectionActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which makes any further unbind throw.
   */
  protected T target;
  private View navLeftView;
  private View navRightView;

  public ScheduleCollectionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // Found by id and type-checked as PullToLoadView in one call. It throws, naming the field, if
    // the id is missing.
    target.pullToLoadView = finder.findRequiredViewAsType(source, R.id.pullToLoadView, "field 'pullToLoadView'", PullToLoadView.class);
    navLeftView = finder.findRequiredView(source, R.id.iv_nav_left, "field 'ivNavLeft' and method 'onClick'");
    target.ivNavLeft = finder.castView(navLeftView, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    navRightView = finder.findRequiredView(source, R.id.iv_nav_right, "field 'ivNavRight' and method 'onClick'");
    target.ivNavRight = finder.castView(navRightView, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    // One listener for both nav images; onClick works out which one was tapped from its view
    // argument.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    };
    navLeftView.setOnClickListener(click);
    navRightView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is refused because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pullToLoadView = null;
    target.ivNavLeft = null;
    target.ivNavRight = null;
    // Uses the saved nav views, not the activity fields, because those fields were nulled just
    // above.
    navLeftView.setOnClickListener(null);
    navLeftView = null;
    navRightView.setOnClickListener(null);
    navRightView = null;
    this.target = null;
  }
}
