/*
 * Ties TimerFragment to its layout. Four views go into fields, and the right-hand nav image
 * doubles as the scan button whose taps reach onViewClicked. unbind may run only once and clears
 * all of them.
 */
package com.telnovex.timer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * Binds TimerFragment's @BindView fields and routes the scan button to onViewClicked; unbind
 * clears them again.
 */
public class TimerFragment_ViewBinding<T extends TimerFragment> implements Unbinder {
  protected T target;
  private View scan;

  public TimerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.ivNavRight = finder.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    // The click target is the view just bound, not a second lookup.
    scan = target.ivNavRight;
    scan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvNavTitle = null;
    target.ivNavRight = null;
    // Uses the kept reference, since target.ivNavRight is already null at this point.
    scan.setOnClickListener(null);
    scan = null;
    target = null;
  }
}
