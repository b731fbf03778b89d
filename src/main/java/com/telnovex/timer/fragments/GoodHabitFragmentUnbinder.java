/*
 * Ties GoodHabitFragment's fields to its inflated layout. The constructor looks up twenty-one
 * views by id and stores them, then attaches one debouncing listener to seven clickable views; the
 * listener forwards each tap to onClick. Five of those clickable ids are also field views and are
 * simply looked up again. unbind must come after the constructor and run only once: it nulls every
 * field, detaches each listener and drops the fragment, so the views no longer call into it.
 */
package com.telnovex.timer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovex.timer.R;

/**
 * Binds GoodHabitFragment's @BindView fields and routes its @OnClick views to onClick; unbind
 * clears them again.
 */
public class GoodHabitFragmentUnbinder<T extends GoodHabitFragment> implements Unbinder {
  /**
   * The only ordering rule is that clickViews[i] holds the view for CLICKS[i]. Both loops size
   * themselves from this array, so adding an id here is enough to route that view to onClick.
   */
  private static final int[] CLICKS = {R.id.rel_water, R.id.rel_graduate, R.id.rel_create_habit, R.id.iv_fish, R.id.rel_complete, R.id.rel_create_group_habit, R.id.lottie_view};

  /**
   * Set in the constructor and cleared by unbind; a null value marks a binding that was already
   * released.
   */
  protected T target;
  private final View[] clickViews = new View[CLICKS.length];

  public GoodHabitFragmentUnbinder(final T target, Finder finder, Object source) {
    // Field names and types must match the fragment's declarations. findRequiredViewAsType throws
    // if an id is missing or the view has another class, and its message quotes the field name.
    this.target = target;
    target.deviceSelectLayout = finder.findRequiredViewAsType(source, R.id.choice_device, "field 'deviceSelectLayout'", ConstraintLayout.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvExchange = finder.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    target.tvOnlineStatus = finder.findRequiredViewAsType(source, R.id.tv_online_state, "field 'tvOnlineStatus'", TextView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWeek = finder.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvC1 = finder.findRequiredViewAsType(source, R.id.tv_c1, "field 'tvC1'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.relCreateHabit = finder.findRequiredViewAsType(source, R.id.rel_create_habit, "field 'relCreateHabit'", RelativeLayout.class);
    target.relCreateGroupHabit = finder.findRequiredViewAsType(source, R.id.rel_create_group_habit, "field 'relCreateGroupHabit'", RelativeLayout.class);
    target.ivHabitStatus = finder.findRequiredViewAsType(source, R.id.iv_habit_status, "field 'ivHabitStatus'", ImageView.class);
    target.tvHabitStatus = finder.findRequiredViewAsType(source, R.id.tv_habit_status, "field 'tvHabitStatus'", TextView.class);
    target.relComplete = finder.findRequiredViewAsType(source, R.id.rel_complete, "field 'relComplete'", RelativeLayout.class);
    target.lottieAnimationView = finder.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.ivFish = finder.findRequiredViewAsType(source, R.id.iv_fish, "field 'ivFish'", ImageView.class);
    target.tvBubble = finder.findRequiredViewAsType(source, R.id.tv_bubble, "field 'tvBubble'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // One listener instance serves all seven views. It passes the clicked view itself through,
    // which is all onClick receives to tell the seven apart.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    };
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = finder.findRequiredView(source, CLICKS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    // A second unbind throws here rather than failing later on the nulled click views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.deviceSelectLayout = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvExchange = null;
    target.tvOnlineStatus = null;
    target.swipeRefreshLayout = null;
    target.ivBg = null;
    target.tvDate = null;
    target.tvWeek = null;
    target.tvC1 = null;
    target.tvContent = null;
    target.relCreateHabit = null;
    target.relCreateGroupHabit = null;
    target.ivHabitStatus = null;
    target.tvHabitStatus = null;
    target.relComplete = null;
    target.lottieAnimationView = null;
    target.ivFish = null;
    target.tvBubble = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    // Each listener is removed before its reference is dropped, so a detached view kept alive
    // elsewhere no longer calls onClick.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    target = null;
  }
}
