/*
 * Binds a row layout whose root is a SwipeItemLayout holding four image buttons, a
 * ConstraintLayout, a RelativeLayout, a Switch, four text views and an image view. The root itself
 * is exposed twice, as rootView and as crossActionView, and both hold the same object. inflate
 * creates the row and calls bind, which finds each child by id in a fixed order and either returns
 * a complete binding or throws, naming the first missing id.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.SwipeItemLayout;


public final class SwipeItemBinding5 implements ViewBinding {
  @NonNull
  public final SwipeItemLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnEmpty;

  @NonNull
  public final ConstraintLayout cl1;

  /**
   * crossActionView is not a child found by id. bind casts the root itself and passes that object
   * both for rootView and for this field.
   */
  @NonNull
  public final SwipeItemLayout crossActionView;

  @NonNull
  public final RelativeLayout dz;

  @NonNull
  public final Switch switchItem;

  @NonNull
  public final TextView tvSwipeItemDate;

  @NonNull
  public final TextView tvSwipeItemDescription;

  @NonNull
  public final TextView tvSwipeItemNumber;

  @NonNull
  public final TextView tvSwipeItemRepeat;

  /**
   * tvSwipeItemY2 is typed ImageView, so it shows drawables, not text.
   */
  @NonNull
  public final ImageView tvSwipeItemY2;

  public SwipeItemBinding5(@NonNull SwipeItemLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnEdit, @NonNull ImageButton btnEmpty,
      @NonNull ConstraintLayout cl1, @NonNull SwipeItemLayout crossActionView,
      @NonNull RelativeLayout dz, @NonNull Switch switchItem, @NonNull TextView tvSwipeItemDate,
      @NonNull TextView tvSwipeItemDescription, @NonNull TextView tvSwipeItemNumber,
      @NonNull TextView tvSwipeItemRepeat, @NonNull ImageView tvSwipeItemY2) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnEmpty = btnEmpty;
    this.cl1 = cl1;
    this.crossActionView = crossActionView;
    this.dz = dz;
    this.switchItem = switchItem;
    this.tvSwipeItemDate = tvSwipeItemDate;
    this.tvSwipeItemDescription = tvSwipeItemDescription;
    this.tvSwipeItemNumber = tvSwipeItemNumber;
    this.tvSwipeItemRepeat = tvSwipeItemRepeat;
    this.tvSwipeItemY2 = tvSwipeItemY2;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding5 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Twelve child lookups run in order, and the first null breaks out with id left on that view.
    // Example: if R.id.J1 finds nothing, the four buttons were found, but dz, the switch and every
    // later view are never searched.
    missingId: {
      id = R.id.w;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.E;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.z0;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.J0;
      ImageButton btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.J1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      // This cast happens partway through, after five lookups have succeeded. A root that is not a
      // SwipeItemLayout throws ClassCastException here, before dz is searched, instead of the
      // missing-view error.
      SwipeItemLayout crossActionView = (SwipeItemLayout) rootView;

      id = R.id.qd;
      RelativeLayout dz = ViewBindings.findChildViewById(rootView, id);
      if (dz == null) {
        break missingId;
      }

      id = R.id.xf;
      Switch switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.zj;
      TextView tvSwipeItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeItemDate == null) {
        break missingId;
      }

      id = R.id.im;
      TextView tvSwipeItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeItemDescription == null) {
        break missingId;
      }

      id = R.id.Xm;
      TextView tvSwipeItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeItemNumber == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView tvSwipeItemRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeItemRepeat == null) {
        break missingId;
      }

      id = R.id.gp;
      ImageView tvSwipeItemY2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeItemY2 == null) {
        break missingId;
      }

      // crossActionView is passed both as the root and as the crossActionView argument, so getRoot
      // and crossActionView return one object.
      return new SwipeItemBinding5(crossActionView, btnAdd, btnDelete, btnEdit,
          btnEmpty, cl1, crossActionView, dz, switchItem, tvSwipeItemDate, tvSwipeItemDescription,
          tvSwipeItemNumber, tvSwipeItemRepeat, tvSwipeItemY2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SwipeItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach return the row on its own, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView is called only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.D3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
