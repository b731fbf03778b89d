/*
 * Keeps direct references to an inflated R.layout.h5 tree with a LinearLayout root, one image and
 * two text views. inflate builds the tree and calls bind. bind either returns a populated instance
 * or throws naming the first required ID it could not find. The layout field needs no lookup
 * because it is the root itself.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.YouSheTextView;


// View binding for the R.layout.h5 layout; the root LinearLayout is also
// exposed as the layout field.
public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView text;

  @NonNull
  public final YouSheTextView customText;

  public HeaderBinding(@NonNull LinearLayout root,
      @NonNull ImageView image, @NonNull LinearLayout layout,
      @NonNull TextView text, @NonNull YouSheTextView customText) {
    this.root = root;
    this.image = image;
    this.layout = layout;
    this.text = text;
    this.customText = customText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params. Attaching only happens
    // through the addView below.
    View root = inflater.inflate(R.layout.h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.U6;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast between lookups rather than before them. A non-LinearLayout root
      // therefore fails with ClassCastException only once U6 has been found. If U6 is missing, the
      // missing-view error is thrown first.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.Fk;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.Hk;
      YouSheTextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      return new HeaderBinding((LinearLayout) rootView, image, layout, text, customText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
