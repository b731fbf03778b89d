/*
 * Wraps an inflated R.layout.x3 tree whose root is a SwipeItemLayout, holding two buttons, a
 * switch, an icon, a content ConstraintLayout, three text views and a divider. bind checks eight
 * child ids in a fixed order and throws a NullPointerException naming the first one missing.
 * swipeContent is not looked up: it is the root itself, so rootView and swipeContent always refer
 * to the same object. The constructor only stores the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.SwipeItemLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeItemBinding2 implements ViewBinding {
  @NonNull
  public final SwipeItemLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This field is never found by id. bind assigns the cast root to it, so it is the same object as
   * rootView.
   */
  @NonNull
  public final SwipeItemLayout swipeContent;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public SwipeItemBinding2(@NonNull SwipeItemLayout rootView,
      @NonNull Button btnDelete, @NonNull Button btnEdit,
      @NonNull Switch toggleSwitch, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull SwipeItemLayout swipeContent,
      @NonNull TextView tvTitle, @NonNull TextView timeText,
      @NonNull TextView tvSubtitle, @NonNull View divider) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.swipeContent = swipeContent;
    this.timeText = timeText;
    this.toggleSwitch = toggleSwitch;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout parameters here. The addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.x3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding2 bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.M;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.Q;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.z1;
      // The Switch type comes from the generic lookup, so a view under this id of another class
      // throws ClassCastException instead of being reported as missing.
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.o8;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.Yd;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a SwipeItemLayout throws
      // ClassCastException only after the first five children are found. A missing child among
      // those five is reported first.
      SwipeItemLayout swipeContent = (SwipeItemLayout) rootView;

      id = R.id.im;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // R.id.sn and R.id.Sn, used next, are separate ids whose names differ only in letter case.
      id = R.id.sn;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.gp;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as swipeContent, and
      // both are the same cast object.
      return new SwipeItemBinding2((SwipeItemLayout) rootView, btnDelete, btnEdit, toggleSwitch, ivIcon, contentLayout, swipeContent, tvTitle, timeText, tvSubtitle, divider);
    }
    // For example, a layout lacking R.id.gp passes the first seven lookups and reaches here with
    // id set to R.id.gp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
