/*
 * Wraps an inflated R.layout.z5 view tree and keeps typed references to its ConstraintLayout root
 * and three required children. inflate builds the tree and passes it to bind. bind looks up each
 * child by id and throws a NullPointerException that names the first missing id. The constructor
 * only stores the references it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintCaptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object as rootView, because bind passes the one cast root for both constructor
   * parameters.
   */
  @NonNull
  public final ConstraintLayout rootCopy;

  public ConstraintCaptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootCopy, @NonNull ImageView imageView,
      @NonNull View dividerView, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.rootCopy = rootCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve the root's layout parameters against it, while
    // false leaves attaching to the explicit addView below. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.z5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintCaptionBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout rootCopy = (ConstraintLayout) rootView;

      id = R.id.r6;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.L9;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.vj;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ConstraintCaptionBinding(rootCopy, rootCopy, imageView, dividerView, captionText);
    }
    // After a break, id still holds the id whose lookup failed. For example, if the divider is
    // absent, id is R.id.L9 here, and getResourceName turns it into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
