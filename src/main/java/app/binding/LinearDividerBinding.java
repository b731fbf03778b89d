/*
 * Wraps the inflated R.layout.a5 view: a LinearLayout root holding two TextViews and a divider
 * View, exposed as typed fields. inflate creates the layout and may attach it to the given parent,
 * then hands it to bind. bind locates the three children in order and throws a
 * NullPointerException naming the first missing ID. The root is cast to LinearLayout only after
 * all three children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class LinearDividerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as plain View, so any widget that carries ID jp satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters follow the lookup order in bind, not the field order; titleText and summaryText
   * share a type, so swapping them would still compile.
   */
  public LinearDividerBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull TextView summaryText, @NonNull View divider) {
    this.root = root;
    this.divider = divider;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Hj;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.qm;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.jp;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new LinearDividerBinding((LinearLayout) rootView, titleText, summaryText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
