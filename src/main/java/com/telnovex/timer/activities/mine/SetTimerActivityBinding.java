/*
 * Connects SetTimerActivity to its layout. Thirteen required views go into its fields, and every
 * id in CLICKS gets one shared listener that passes the tapped View to onViewClicked. The click
 * views it finds are held in clickViews so unbind can detach their listeners; unbind then clears
 * the fields and the target and may run only once.
 */
package com.telnovex.timer.activities.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * Binds SetTimerActivity's @BindView fields and routes its @OnClick views (the rows of the
 * settings list) to onViewClicked; unbind clears them again.
 */
public class SetTimerActivityBinding<T extends SetTimerActivity> implements Unbinder {
  /**
   * Eleven ids. Two of them, iv_nav_left and rl_firmware, are also bound as fields, so those views
   * are looked up twice and receive both a field and the listener.
   */
  private static final int[] CLICKS = {R.id.iv_nav_left, R.id.rl_net, R.id.rel_time_style, R.id.rel_volume,
      R.id.rel_bell_cycle_num, R.id.rel_screen_light, R.id.rel_device_close, R.id.rl_delete, R.id.rl_device,
      R.id.rl_firmware, R.id.rel_auto_sleep};

  protected T target;
  /**
   * Parallel to CLICKS: clickViews[i] is the view found for CLICKS[i], so both arrays keep the
   * same order and length.
   */
  private final View[] clickViews = new View[CLICKS.length];

  public SetTimerActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivNavLeft = finder.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivRedPoint = finder.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
    target.linContainer = finder.findRequiredViewAsType(source, R.id.lin_container, "field 'linContainer'", LinearLayout.class);
    target.tvTimeStyle = finder.findRequiredViewAsType(source, R.id.tv_time_style, "field 'tvTimeStyle'", TextView.class);
    target.tvVolume = finder.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.ivLock = finder.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.tvBellCycleNum = finder.findRequiredViewAsType(source, R.id.tv_bell_cycle_num, "field 'tvBellCycleNum'", TextView.class);
    target.tvScreenLight = finder.findRequiredViewAsType(source, R.id.tv_screen_light, "field 'tvScreenLight'", TextView.class);
    target.tvDeviceSleep = finder.findRequiredViewAsType(source, R.id.tv_device_sleep, "field 'tvDeviceSleep'", TextView.class);
    target.switchState = finder.findRequiredViewAsType(source, R.id.switch_state, "field 'switchState'", Switch.class);
    target.rlFirmware = finder.findRequiredViewAsType(source, R.id.rl_firmware, "field 'rlFirmware'", RelativeLayout.class);
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    };
    for (int i = 0; i < CLICKS.length; i++) {
      // Each click id is required as well, so a layout missing any of the eleven fails here, after
      // the fields above are already set.
      clickViews[i] = finder.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    // This check also shields the loop below. After a first unbind every clickViews entry is null,
    // and calling setOnClickListener on it would otherwise throw a NullPointerException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.ivNavLeft = null;
    target.tvNavTitle = null;
    target.viewPager = null;
    target.ivRedPoint = null;
    target.linContainer = null;
    target.tvTimeStyle = null;
    target.tvVolume = null;
    target.ivLock = null;
    target.tvBellCycleNum = null;
    target.tvScreenLight = null;
    target.tvDeviceSleep = null;
    target.switchState = null;
    target.rlFirmware = null;
    // Detaching before nulling matters because the array is the only handle this binding keeps on
    // the click views.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    target = null;
  }
}
