/*
 * Wraps the inflated R.layout.A4 item, exposing its ConstraintLayout root, an ImageView, a Switch
 * and two TextViews as typed fields. The inflate overloads inflate the layout without attaching
 * it, add it to the parent only when asked, and then delegate to bind. bind looks up each child in
 * a fixed order and throws a NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class ConstraintItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Refers to the same ConstraintLayout as root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Switch toggle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView summaryText;

  public ConstraintItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull Switch toggle,
      @NonNull TextView titleText, @NonNull TextView summaryText) {
    this.root = root;
    this.container = container;
    this.icon = icon;
    this.toggle = toggle;
    this.titleText = titleText;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.A4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing ID can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Ye;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.wf;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // IDs such as im and Xm are also looked up by other bindings; the lookup searches only below
      // rootView, so each binding finds the view inside its own layout.
      id = R.id.im;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Xm;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      return new ConstraintItemBinding((ConstraintLayout) rootView, container, icon, toggle,
          titleText, summaryText);
    }
    // id still holds the ID of the failed lookup, because each assignment comes before its lookup;
    // getResourceName turns that ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
