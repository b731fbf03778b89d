/*
 * Holds typed references to the image_label layout: a ConstraintLayout root with two ImageViews
 * and a MyTextViewNsScRegular. Either inflate overload creates the tree detached, optionally adds
 * it to the parent, then hands it to bind. bind can also be used on a tree that was inflated
 * elsewhere.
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

import androidx.constraintlayout.widget.ConstraintLayout;


import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScRegular;


public final class ImageLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageStart;

  @NonNull
  public final ImageView imageEnd;

  @NonNull
  public final MyTextViewNsScRegular label;

  public ImageLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageStart,
      @NonNull ImageView imageEnd, @NonNull MyTextViewNsScRegular label) {
    this.rootView = rootView;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Adding happens below, so the same root reaches
    // bind whether or not it is attached.
    View root = inflater.inflate(R.layout.image_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_start;
      ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      id = R.id.image_end;
      ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }

      id = R.id.label;
      // The result is cast to the type of the variable it is assigned to, so a view with this id
      // that is not a MyTextViewNsScRegular fails with ClassCastException rather than reaching the
      // null check.
      MyTextViewNsScRegular label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ImageLabelBinding((ConstraintLayout) rootView, imageStart, imageEnd, label);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
