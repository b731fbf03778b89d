/*
 * Binds a list item whose root is the app's SwipeItemLayout. The item holds edit and delete
 * buttons, a foreground ConstraintLayout with an icon and a title, and a divider view. inflate
 * builds it from R.layout.w4, and bind resolves the children in declaration order. The first
 * missing id is reported through a NullPointerException. The root appears twice in the binding, as
 * rootView and as swipeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.SwipeItemLayout;

public final class SwipeItemBinding implements ViewBinding {
  @NonNull
  public final SwipeItemLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ConstraintLayout foregroundLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final SwipeItemLayout swipeLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Kept as a plain View, so any view type carrying this id is accepted.
   */
  @NonNull
  public final View topDivider;

  public SwipeItemBinding(@NonNull SwipeItemLayout rootView, @NonNull Button deleteButton,
      @NonNull Button editButton, @NonNull ConstraintLayout foregroundLayout,
      @NonNull ImageView iconImage, @NonNull SwipeItemLayout swipeLayout,
      @NonNull TextView titleText, @NonNull View topDivider) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.foregroundLayout = foregroundLayout;
    this.iconImage = iconImage;
    this.swipeLayout = swipeLayout;
    this.titleText = titleText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.w4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that the code after the block can report which child was
      // missing.
      id = R.id.M;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.y0;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.L1;
      // Must resolve to a ConstraintLayout or a subclass of it; another view type under this id
      // throws ClassCastException on assignment.
      ConstraintLayout foregroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundLayout == null) {
        break missingId;
      }

      id = R.id.l7;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after the first four children
      // have been found.
      SwipeItemLayout swipeLayout = (SwipeItemLayout) rootView;

      id = R.id.im;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.kp;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // rootView and swipeLayout receive the same object, cast twice.
      return new SwipeItemBinding((SwipeItemLayout) rootView, deleteButton, editButton,
          foregroundLayout, iconImage, swipeLayout, titleText, topDivider);
    }
    // Reached only by a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
