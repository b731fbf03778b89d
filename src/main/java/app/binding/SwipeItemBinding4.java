/*
 * Binds a layout whose root is a SwipeItemLayout holding a ConstraintLayout, two image views and
 * four text views, and keeps typed references to all of them. inflate creates the tree, attaches
 * it to parent only on request, and passes the root to bind. bind searches for six children in
 * order and reuses the root itself as swipeItem. It throws a NullPointerException naming the first
 * child it cannot find.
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
import com.telnovex.timer.views.SwipeItemLayout;

public final class SwipeItemBinding4 implements ViewBinding {
  @NonNull
  public final SwipeItemLayout rootView;

  @NonNull
  public final ConstraintLayout swipeContent;

  @NonNull
  public final ImageView swipeDelete;

  @NonNull
  public final ImageView swipeEdit;

  /**
   * This is the same object as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final SwipeItemLayout swipeItem;

  @NonNull
  public final TextView txtName1;

  @NonNull
  public final TextView txtName2;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtWeek;

  public SwipeItemBinding4(@NonNull SwipeItemLayout rootView,
      @NonNull ConstraintLayout swipeContent, @NonNull ImageView swipeDelete,
      @NonNull ImageView swipeEdit, @NonNull SwipeItemLayout swipeItem, @NonNull TextView txtName1,
      @NonNull TextView txtName2, @NonNull TextView txtTime, @NonNull TextView txtWeek) {
    this.rootView = rootView;
    this.swipeContent = swipeContent;
    this.swipeDelete = swipeDelete;
    this.swipeEdit = swipeEdit;
    this.swipeItem = swipeItem;
    this.txtName1 = txtName1;
    this.txtName2 = txtName2;
    this.txtTime = txtTime;
    this.txtWeek = txtWeek;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.C4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.J1;
      ConstraintLayout swipeContent = ViewBindings.findChildViewById(rootView, id);
      if (swipeContent == null) {
        break missingId;
      }

      id = R.id.v7;
      ImageView swipeDelete = ViewBindings.findChildViewById(rootView, id);
      if (swipeDelete == null) {
        break missingId;
      }

      id = R.id.M7;
      ImageView swipeEdit = ViewBindings.findChildViewById(rootView, id);
      if (swipeEdit == null) {
        break missingId;
      }

      // The root is taken as the swipe item rather than searched for, so this step has no
      // missing-ID case. The cast throws ClassCastException if the root is another type.
      SwipeItemLayout swipeItem = (SwipeItemLayout) rootView;

      id = R.id.pk;
      TextView txtName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtName1 == null) {
        break missingId;
      }

      id = R.id.qk;
      TextView txtName2 = ViewBindings.findChildViewById(rootView, id);
      if (txtName2 == null) {
        break missingId;
      }

      // R.id.im is also looked up by ImageTextBinding4. Each lookup searches only under this
      // rootView, so the same ID in another layout does not interfere.
      id = R.id.im;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.um;
      TextView txtWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtWeek == null) {
        break missingId;
      }

      // Arguments are positional. txtName1/txtName2 and txtTime/txtWeek each share a type, so
      // swapping either pair still compiles but binds the wrong views.
      return new SwipeItemBinding4((SwipeItemLayout) rootView, swipeContent, swipeDelete, swipeEdit,
          swipeItem, txtName1, txtName2, txtTime, txtWeek);
    }
    // This is reached only through a break. getResourceName converts the int ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
