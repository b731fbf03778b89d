/*
 * Gives typed access to an ImageButton and a TextView inside a layout whose root is a
 * RelativeLayout, with imageButton and label as second names for button and txt1. inflate loads
 * the layout and hands its root to bind. bind finds both children by ID and throws a
 * NullPointerException naming the first one it cannot find.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;


public final class ImageButtonLabelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final TextView txt1;
  /** The cannot-open dialog's names for the close button and the message. */
  public final ImageButton imageButton;
  public final TextView label;


  public ImageButtonLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton button, @NonNull TextView txt1) {
    this.rootView = rootView;
    this.button = button;
    this.txt1 = txt1;
    this.imageButton = button;
    this.label = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, since attachToRoot is false; it joins parent only through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.N1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonLabelBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported below.
    int id;
    // The button is checked first, so if both children are absent, only R.id.A is named in the
    // exception.
    missingId: {
      id = R.id.A;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Oi;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new ImageButtonLabelBinding((RelativeLayout) rootView, button, txt1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
