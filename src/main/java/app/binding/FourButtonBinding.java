/*
 * Binds a layout whose ConstraintLayout root holds four buttons and keeps them as final fields.
 * Either inflate overload builds the tree and then calls bind. bind finds each button in the same
 * order as the constructor's parameters. If one is absent, bind converts its numeric ID into a
 * resource name and throws, so a layout that no longer matches fails at bind time rather than
 * later at a field access.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FourButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final Button buttonFour;

  /**
   * All four buttons share the Button type, so swapping two arguments still compiles but leaves
   * those fields pointing at the wrong views. bind passes them in field order.
   */
  public FourButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOne, @NonNull Button buttonTwo,
      @NonNull Button buttonThree, @NonNull Button buttonFour) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FourButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout parameters. The add then
    // happens only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.w2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the next ID in id before the lookup, so breaking out of this block leaves
    // id naming the view that was not found. findChildViewById searches the root's descendants,
    // not the root itself.
    missingId: {
      id = R.id.r0;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.s0;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.t0;
      Button buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.u0;
      Button buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown here.
      return new FourButtonBinding((ConstraintLayout) rootView, buttonOne, buttonTwo, buttonThree,
          buttonFour);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
