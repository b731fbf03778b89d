/*
 * Connects a CollectionActivity to its layout. The constructor looks up each view by id in source,
 * stores it in the activity's fields, and attaches one click listener to the left and right nav
 * views. unbind reverses both steps. The two nav views are also kept here, so their listeners can
 * still be removed after the activity's fields are cleared. Each instance binds one target and can
 * be unbound once; a second unbind finds target null and throws.
 */
package com.telnovex.timer.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * The view binding CollectionActivity_ViewBinder hands out: fills the activity's @BindView fields and routes
 * tv_nav_right and iv_nav_left to onViewClicked.
 */
public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;
  /**
   * Held apart from target.ivNavLeft so unbind can still reach the view and remove its listener
   * after that field is nulled.
   */
  private View navLeftView;
  private View navRightView;

  public CollectionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // findRequiredView throws, naming this description, when the id is missing from source. A
    // layout without the view therefore fails at bind time, not at first use.
    navLeftView = finder.findRequiredView(source, R.id.iv_nav_left, "field 'ivNavLeft' and method 'onViewClicked'");
    // castView checks the view already found against ImageView instead of looking it up a second
    // time.
    target.ivNavLeft = finder.castView(navLeftView, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    navRightView = finder.findRequiredView(source, R.id.tv_nav_right, "field 'tvNavRight' and method 'onViewClicked'");
    target.tvNavRight = finder.castView(navRightView, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmptyTitle = finder.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
    target.tvEmptyText = finder.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.linEmpty = finder.findRequiredViewAsType(source, R.id.lin_empty, "field 'linEmpty'", LinearLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // One debounced listener serves both nav views, so a fast second tap is dropped. onViewClicked
    // tells the two apart by the view it is given.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    };
    navLeftView.setOnClickListener(click);
    navRightView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivNavLeft = null;
    target.tvNavTitle = null;
    target.tvNavRight = null;
    target.recyclerView = null;
    target.tvEmptyTitle = null;
    target.tvEmptyText = null;
    target.linEmpty = null;
    target.etSearch = null;
    // The listener comes off before the reference is dropped, so the view can no longer call back
    // into the activity.
    navLeftView.setOnClickListener(null);
    navLeftView = null;
    navRightView.setOnClickListener(null);
    navRightView = null;
    this.target = null;
  }
}
