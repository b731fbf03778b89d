/*
 * Wraps the root of activity_timer_count_down and its three TextViews so callers reach them
 * without findViewById. inflate creates the layout and passes it to bind, which checks title_text,
 * ready_view and count_text in that order and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * Binding of the countdown start page (layout activity_timer_count_down): the title, the 'ready' hint and the 3-2-1 count.
 */
public final class CountDownBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView readyView;

  @NonNull
  public final TextView countText;

  public CountDownBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText, @NonNull TextView readyView, @NonNull TextView countText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.readyView = readyView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens separately, so bind still
    // gets this layout's root.
    View root = inflater.inflate(R.layout.activity_timer_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountDownBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out leaves it on the view that was not
    // found.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ready_view;
      TextView readyView = ViewBindings.findChildViewById(rootView, id);
      if (readyView == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws.
      return new CountDownBinding((RelativeLayout) rootView, titleText, readyView, countText);
    }
    // For example, a layout lacking ready_view reaches here with id set to that ID, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
