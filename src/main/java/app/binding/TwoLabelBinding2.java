/*
 * Wraps the R.layout.f4 tree: a ConstraintLayout root with two TextViews under R.id.Ul and
 * R.id.Vl. bind treats the root itself as the content layout, then finds both labels in order and
 * throws with the first missing id's resource name. inflate builds the tree and delegates to bind.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;


public final class TwoLabelBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * contentLayout receives the root itself in bind, not a separate child, so it and rootView refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  public TwoLabelBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout before any lookup. A root of another type throws
   * ClassCastException even when both labels exist.
   */
  @NonNull
  public static TwoLabelBinding2 bind(@NonNull View rootView) {
    // The root view itself doubles as the content layout.
    ConstraintLayout contentLayout = (ConstraintLayout)rootView;

    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // If R.id.Ul is absent, R.id.Vl is never checked, and the message names R.id.Ul.
      id = R.id.Ul;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.Vl;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root is cast a second time here, giving the same object already held in contentLayout.
      return new TwoLabelBinding2((ConstraintLayout) rootView, contentLayout, firstTextView,
          secondTextView);
    }
    // id is the lookup that returned null, either R.id.Ul or R.id.Vl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TwoLabelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoLabelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.f4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
