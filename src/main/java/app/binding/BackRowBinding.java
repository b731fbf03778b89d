/*
 * Wraps the inflated R.layout.C5 row so callers reach its ImageButton, its TextView and its
 * LinearLayout root through typed fields. The inflate overloads create the layout and pass it to
 * bind, which can also take a view that is already inflated. bind finds each required child and
 * fails with a NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class BackRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageButton backButton;

  /**
   * Same object as root, because bind casts the root view to LinearLayout for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  public BackRowBinding(@NonNull LinearLayout root, @NonNull ImageButton backButton,
      @NonNull LinearLayout container, @NonNull TextView titleText) {
    this.root = root;
    this.backButton = backButton;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BackRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.C5, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException; inflation itself uses parent only for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackRowBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this labeled block to the throw below, with id still
    // holding the ID that failed; for example, if T4 is found but im is not, the message names im.
    missingId: {
      id = R.id.T4;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.im;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BackRowBinding((LinearLayout) rootView, backButton, container, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
