/*
 * Holds typed references to a layout's root ConstraintLayout and to its image and text children,
 * so callers do not repeat findViewById calls. Either inflate overload builds the view tree and
 * passes it to bind. Callers that already hold an inflated view can call bind directly. bind looks
 * up each child by id and throws if one is absent, naming the missing resource.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;


public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same ConstraintLayout object as rootView, because bind passes the root for both
   * arguments.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView itemPic;

  @NonNull
  public final TextView itemText;

  public IconTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull ImageView itemPic,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.itemPic = itemPic;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching happens
    // by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.K3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // The root view doubles as the item root.
    ConstraintLayout itemRoot = (ConstraintLayout) rootView;

    // Declared outside the labeled block so that the exit path can still read the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.Z7;
      ImageView itemPic = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in order, so if both children are absent the image's id is the one reported:
      // the break happens before the text lookup.
      if (itemPic == null) {
        break missingId;
      }

      id = R.id.Yn;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new IconTextBinding((ConstraintLayout) rootView, itemRoot, itemPic, itemText);
    }
    // getResourceName turns the numeric id into its full resource name for the message; this runs
    // only on the break path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
