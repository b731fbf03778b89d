/*
 * Binds a LinearLayout row holding an action button, a delete ImageView, a clickable inner
 * LinearLayout and three TextViews. The inflate overloads create the tree from a layout resource
 * and pass it to bind. bind resolves the six children in a fixed order and fails on the first one
 * it does not find. The resulting object only holds final references; it neither tracks nor
 * changes the views' state.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;


public final class ItemActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnOrderAction;

  @NonNull
  public final ImageView ivDelAction;

  @NonNull
  public final LinearLayout llItemClick;

  @NonNull
  public final TextView orderDistance;

  @NonNull
  public final TextView orderShortAddress;

  @NonNull
  public final TextView tvOrderType;

  public ItemActionBinding(@NonNull LinearLayout rootView, @NonNull Button btnOrderAction,
      @NonNull ImageView ivDelAction, @NonNull LinearLayout llItemClick,
      @NonNull TextView orderDistance, @NonNull TextView orderShortAddress,
      @NonNull TextView tvOrderType) {
    this.rootView = rootView;
    this.btnOrderAction = btnOrderAction;
    this.ivDelAction = ivDelAction;
    this.llItemClick = llItemClick;
    this.orderDistance = orderDistance;
    this.orderShortAddress = orderShortAddress;
    this.tvOrderType = tvOrderType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the layout params derived from
    // parent while leaving attachment to the caller's flag. A null parent with the flag true makes
    // addView fail.
    View root = inflater.inflate(R.layout.k5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // findChildViewById searches below the root but skips the root itself, so an id placed on
      // the root view would count as missing.
      id = R.id.c1;
      Button btnOrderAction = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderAction == null) {
        break missingId;
      }

      id = R.id.L5;
      ImageView ivDelAction = ViewBindings.findChildViewById(rootView, id);
      if (ivDelAction == null) {
        break missingId;
      }

      id = R.id.T9;
      LinearLayout llItemClick = ViewBindings.findChildViewById(rootView, id);
      if (llItemClick == null) {
        break missingId;
      }

      id = R.id.Dg;
      TextView orderDistance = ViewBindings.findChildViewById(rootView, id);
      if (orderDistance == null) {
        break missingId;
      }

      id = R.id.Eg;
      TextView orderShortAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderShortAddress == null) {
        break missingId;
      }

      id = R.id.Fg;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups succeed. A root of
      // another type therefore surfaces as a ClassCastException only when every child exists.
      return new ItemActionBinding((LinearLayout) rootView, btnOrderAction, ivDelAction,
          llItemClick, orderDistance, orderShortAddress, tvOrderType);
    }
    // Reached only through a break, with id still holding the failed lookup's resource id. For
    // example, if btnOrderAction and ivDelAction are found but llItemClick is not, the message
    // names the resource behind R.id.T9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
