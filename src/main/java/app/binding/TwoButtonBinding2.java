/*
 * Binds a linear-layout root with two buttons; buttonBar is the root itself, and three extra
 * fields alias the same two buttons under other names. bind looks up only the two buttons by id
 * and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class TwoButtonBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout buttonBar;
  /** The confirm button under the name the search dialog uses. */
  public final Button confirmButton;

  /** The day dialog's names: button closes (cancelButton), title submits (okButton). */
  public final Button button, title;


  public TwoButtonBinding2(@NonNull LinearLayout rootView, @NonNull Button okButton,
      @NonNull Button cancelButton, @NonNull LinearLayout buttonBar) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.cancelButton = cancelButton;
    this.buttonBar = buttonBar;
    // The aliases hold the same Button objects, so a listener set through confirmButton or title
    // lands on okButton, and one set through button lands on cancelButton.
    this.confirmButton = okButton;
    this.button = cancelButton;
    this.title = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as this layout; addView with attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.i5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoButtonBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the error after the block names the button that
      // was null.
      id = R.id.A;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.R;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root cast to LinearLayout cannot trigger the missing-view error, only a
      // ClassCastException for another root type.
      LinearLayout buttonBar = (LinearLayout) rootView;

      return new TwoButtonBinding2((LinearLayout) rootView, okButton, cancelButton, buttonBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
