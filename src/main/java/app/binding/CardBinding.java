/*
 * Binds the R.layout.c1 tree, which has a ConstraintLayout root. Its required children are a
 * button, two images, a nested header section, a LinearLayout and three text views. inflate
 * creates the views and hands the root to bind, which finds every child by id in a fixed order and
 * throws on the first one missing. The header child is not stored as a plain view: bind passes it
 * to ControlPanelBinding.bind and keeps the binding that call returns.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;


public final class CardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ControlPanelBinding header;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView iconA;

  @NonNull
  public final ImageView iconB;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Parameter order differs from field order: the button and the two images come before header,
   * and the three labels come last. Several arguments share a type, so a swapped pair still
   * compiles and silently points a field at the wrong view. bind passes its arguments in this
   * parameter order.
   */
  public CardBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView iconA, @NonNull ImageView iconB, @NonNull ControlPanelBinding header,
      @NonNull LinearLayout contentLayout, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.header = header;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.button = button;
    this.iconA = iconA;
    this.iconB = iconB;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params here. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Each id is assigned before its lookup, so after a break, id still identifies the missing
    // view and the message reports its resource name.
    int id;
    missingId: {
      id = R.id.M0;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.A5;
      ImageView iconA = ViewBindings.findChildViewById(rootView, id);
      if (iconA == null) {
        break missingId;
      }

      id = R.id.J5;
      ImageView iconB = ViewBindings.findChildViewById(rootView, id);
      if (iconB == null) {
        break missingId;
      }

      id = R.id.b6;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only once the header view has been found. Anything ControlPanelBinding.bind throws
      // propagates out of this method before R.id.n9 and the labels are looked up.
      ControlPanelBinding binding_header = ControlPanelBinding.bind(header);

      id = R.id.n9;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.xh;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.to;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.Bo;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for any other root type.
      return new CardBinding((ConstraintLayout) rootView, button, iconA, iconB, binding_header,
          contentLayout, firstLabel, secondLabel, thirdLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
