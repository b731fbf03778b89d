/*
 * Binds a constraint-layout card with a nested layout, an image and two text views, exposing the
 * root both as rootView and as layout2. Both inflate methods end in bind, which resolves each
 * child in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class ConstraintCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  public ConstraintCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout1, @NonNull ImageView image,
      @NonNull ConstraintLayout layout2, @NonNull TextView label1, @NonNull TextView label2) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.image = image;
    this.layout2 = layout2;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so a true attachToParent calls addView directly and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.R3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintCardBinding2 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.K1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.b7;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // layout2 is the root itself and needs no lookup, because findChildViewById searches only
      // the root's children and below; it can never be missing and leaves id unchanged, still
      // holding R.id.b7.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.Ul;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.Vl;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // rootView and layout2 are the same object, so callers may use either field.
      return new ConstraintCardBinding2((ConstraintLayout) rootView, layout1, image, layout2,
          label1, label2);
    }
    // For example, if label2 is absent, id is R.id.Vl and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
