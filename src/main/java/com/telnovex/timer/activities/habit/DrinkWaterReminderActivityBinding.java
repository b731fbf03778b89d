/*
 * Fills four view fields of a DrinkWaterReminderActivity at construction and nulls them in unbind.
 * No listeners are attached here, so unbind has nothing to detach and only clears fields and
 * target.
 */
package com.telnovex.timer.activities.habit;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * Binds DrinkWaterReminderActivity's @BindView fields; unbind clears them again. The screen sets
 * its own click listeners in initView.
 */
public class DrinkWaterReminderActivityBinding<T extends DrinkWaterReminderActivity> implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  protected T target;

  /**
   * Each lookup throws, naming the field, when the id is missing or the view is not of the given
   * type.
   */
  public DrinkWaterReminderActivityBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.ivNavLeft = finder.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.tvNavRight = finder.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Stops a second unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.ivNavLeft = null;
    target.tvNavTitle = null;
    target.tvNavRight = null;
    target.recyclerView = null;
    target = null;
  }
}
