package app.binding;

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

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * Binding whose root is a SwipeItemLayout; the same root is also exposed as crossActionView.
 */
public final class SwipeItemBinding5 implements b_2 {
  @n0_2
  public final SwipeItemLayout rootView;

  @n0_2
  public final ImageButton btnAdd;

  @n0_2
  public final ImageButton btnDelete;

  @n0_2
  public final ImageButton btnEdit;

  @n0_2
  public final ImageButton btnEmpty;

  @n0_2
  public final ConstraintLayout cl1;

  @n0_2
  public final SwipeItemLayout crossActionView;

  @n0_2
  public final RelativeLayout dz;

  @n0_2
  public final Switch switchItem;

  @n0_2
  public final TextView tvSwipeItemDate;

  @n0_2
  public final TextView tvSwipeItemDescription;

  @n0_2
  public final TextView tvSwipeItemNumber;

  @n0_2
  public final TextView tvSwipeItemRepeat;

  @n0_2
  public final ImageView tvSwipeItemY2;

  /**
   * Stores the views without checks. Passing different objects for rootView and crossActionView
   * breaks the sameness that bind keeps.
   */
  public SwipeItemBinding5(@n0_2 SwipeItemLayout rootView, @n0_2 ImageButton btnAdd,
      @n0_2 ImageButton btnDelete, @n0_2 ImageButton btnEdit, @n0_2 ImageButton btnEmpty,
      @n0_2 ConstraintLayout cl1, @n0_2 SwipeItemLayout crossActionView,
      @n0_2 RelativeLayout dz, @n0_2 Switch switchItem, @n0_2 TextView tvSwipeItemDate,
      @n0_2 TextView tvSwipeItemDescription, @n0_2 TextView tvSwipeItemNumber,
      @n0_2 TextView tvSwipeItemRepeat, @n0_2 ImageView tvSwipeItemY2) {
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
  @n0_2
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static SwipeItemBinding5 bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.w;
      ImageButton btnAdd = (ImageButton) c_2.a(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.E;
      ImageButton btnDelete = (ImageButton) c_2.a(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.z0;
      ImageButton btnEdit = (ImageButton) c_2.a(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.J0;
      ImageButton btnEmpty = (ImageButton) c_2.a(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.J1;
      ConstraintLayout cl1 = (ConstraintLayout) c_2.a(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      // The root itself is used here, so there is no lookup or null check. The cast throws
      // ClassCastException if the root is not a SwipeItemLayout, and since it runs before the
      // later lookups, a wrong root type fails before any later view can be reported missing.
      SwipeItemLayout crossActionView = (SwipeItemLayout) rootView;

      id = R.id.qd;
      RelativeLayout dz = (RelativeLayout) c_2.a(rootView, id);
      if (dz == null) {
        break missingId;
      }

      id = R.id.xf;
      // The cast requires an android.widget.Switch, or a subclass, at this id.
      Switch switchItem = (Switch) c_2.a(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.zj;
      TextView tvSwipeItemDate = (TextView) c_2.a(rootView, id);
      if (tvSwipeItemDate == null) {
        break missingId;
      }

      id = R.id.im;
      TextView tvSwipeItemDescription = (TextView) c_2.a(rootView, id);
      if (tvSwipeItemDescription == null) {
        break missingId;
      }

      id = R.id.Xm;
      TextView tvSwipeItemNumber = (TextView) c_2.a(rootView, id);
      if (tvSwipeItemNumber == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView tvSwipeItemRepeat = (TextView) c_2.a(rootView, id);
      if (tvSwipeItemRepeat == null) {
        break missingId;
      }

      id = R.id.gp;
      // Unlike the text fields around it, this one is typed ImageView, so the layout must hold an
      // ImageView at this id.
      ImageView tvSwipeItemY2 = (ImageView) c_2.a(rootView, id);
      if (tvSwipeItemY2 == null) {
        break missingId;
      }

      // crossActionView is passed twice, so rootView and crossActionView hold the same object and
      // getRoot returns it.
      return new SwipeItemBinding5(crossActionView, btnAdd, btnDelete, btnEdit,
          btnEmpty, cl1, crossActionView, dz, switchItem, tvSwipeItemDate, tvSwipeItemDescription,
          tvSwipeItemNumber, tvSwipeItemRepeat, tvSwipeItemY2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static SwipeItemBinding5 inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static SwipeItemBinding5 inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.D3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
