/*
 * Binds a linear-layout root holding a button and six text views to final fields; container is the
 * root itself. inflate creates the tree and passes it to bind. bind resolves each child by id in
 * declaration order, so a layout missing several children reports only the first of them. Any
 * missing child aborts with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class TimerItemBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button startButton;

  /**
   * Same reference as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView statusText;

  /**
   * Stores the nine references unchecked; bind is where each child's presence is verified before
   * this runs.
   */
  public TimerItemBinding2(@NonNull LinearLayout rootView, @NonNull Button startButton,
      @NonNull LinearLayout container, @NonNull TextView titleText,
      @NonNull TextView startTimeText, @NonNull TextView endTimeText,
      @NonNull TextView durationText, @NonNull TextView remarkText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.container = container;
    this.titleText = titleText;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
    this.durationText = durationText;
    this.remarkText = remarkText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the layout root for bind; attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.j2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerItemBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Order matters for the message: if both durationText and statusText are absent, the break
    // happens at zl, so the error names zl and the lookup of Bl is never reached.
    missingId: {
      id = R.id.F;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // A cast, so it never breaks out; a root of another type throws ClassCastException after
      // startButton has been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.vl;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wl;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.yl;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.zl;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.Al;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.Bl;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new TimerItemBinding2((LinearLayout) rootView, startButton, container, titleText,
          startTimeText, endTimeText, durationText, remarkText, statusText);
    }
    // getResourceName gives the full package:type/entry name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
