/*
 * Wraps an inflated R.layout.X2 tree with a LinearLayout root and two text views. bind finds them
 * in order and throws a NullPointerException naming the first one missing, and the constructor
 * only stores the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoLineTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView movedBy;

  @NonNull
  public final TextView movedByAdd;

  public TwoLineTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView movedBy, @NonNull TextView movedByAdd) {
    this.rootView = rootView;
    this.movedBy = movedBy;
    this.movedByAdd = movedByAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLineTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoLineTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only. The explicit addView attaches the root and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.X2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLineTextBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A failed lookup breaks out with id naming that view. For example, when R.id.Kl is present
    // but R.id.Ml is not, id is R.id.Ml at the break.
    missingId: {
      id = R.id.Kl;
      TextView movedBy = ViewBindings.findChildViewById(rootView, id);
      if (movedBy == null) {
        break missingId;
      }

      id = R.id.Ml;
      TextView movedByAdd = ViewBindings.findChildViewById(rootView, id);
      if (movedByAdd == null) {
        break missingId;
      }

      // The root is cast only after both texts are found, so a missing text is reported before a
      // wrong root type.
      return new TwoLineTextBinding((LinearLayout) rootView, movedBy, movedByAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
