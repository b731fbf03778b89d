/*
 * Gives typed access to the tomato clock task page: the title bar binding, a tag row with the task
 * name, time and repeat texts, a repeat image button and a submit button of the custom
 * NetRequestButton type. The inflate overloads build the view tree and delegate to bind. bind
 * looks up each of the seven required children in order and throws on the first missing one. The
 * instance only holds those references.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.telnovex.timer.views.NetRequestButton;

import com.telnovex.timer.R;

/**
 * Binding of the tomato clock task page (layout activity_tomato_task): title bar, the task tag row with its name, the period, the repeat setting and the start button.
 */
public final class TomatoTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding created from the included title bar view, not the view itself.
   */
  @NonNull
  public final ControlPanelBinding titleBar;

  /**
   * The tag row is bound as its own field alongside tvName, which bind also finds directly from
   * the root rather than from inside this row.
   */
  @NonNull
  public final RelativeLayout layoutTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final ImageButton btnRepeat;

  /**
   * Custom button class; bind returns it through the same generic lookup, so the element under
   * btn_submit must be this class or the assignment fails with ClassCastException.
   */
  @NonNull
  public final NetRequestButton btnSubmit;

  /**
   * Stores the views without checking them; a caller that skips bind must make sure none of them
   * is null.
   */
  public TomatoTaskBinding(@NonNull LinearLayout rootView, @NonNull ControlPanelBinding titleBar, @NonNull RelativeLayout layoutTag, @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvRepeat, @NonNull ImageButton btnRepeat, @NonNull NetRequestButton btnSubmit) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.layoutTag = layoutTag;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvRepeat = tvRepeat;
    this.btnRepeat = btnRepeat;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TomatoTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TomatoTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; the addView below does the
    // attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tomato_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TomatoTaskBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when one returns null the break carries that id out; with
    // tv_time and btn_submit both missing, only tv_time is reported.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar is found as a plain View and wrapped by ControlPanelBinding.bind before any
      // other child is looked up.
      ControlPanelBinding titleBar = ControlPanelBinding.bind(titleBarView);

      id = R.id.layout_tag;
      RelativeLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.btn_repeat;
      ImageButton btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      NetRequestButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; throws ClassCastException if the root is not
      // a LinearLayout.
      return new TomatoTaskBinding((LinearLayout) rootView, titleBar, layoutTag, tvName, tvTime, tvRepeat, btnRepeat, btnSubmit);
    }
    // Reached only through a break; the id's resource name makes the exception identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
