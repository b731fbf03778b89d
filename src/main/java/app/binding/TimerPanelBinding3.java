/*
 * Binds a timer panel layout. Its ConstraintLayout root holds two inner ConstraintLayouts, three
 * image buttons, an image, seven text views and an embedded control panel with its own binding.
 * inflate builds the tree, and bind looks up each child by id, returning a binding or throwing
 * with the first absent id. The constructor stores the views under their layout names and stores
 * several again under the card detail page's names. Both name sets refer to the same objects, so
 * either one can be used to change a view.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.telnovex.timer.R;


public final class TimerPanelBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout linearLayout0;

  @NonNull
  public final ConstraintLayout linearLayout1;

  @NonNull
  public final ImageButton myButton0;

  @NonNull
  public final ImageButton myButton1;

  @NonNull
  public final ImageButton myButton2;

  @NonNull
  public final ImageView imageView0;

  /**
   * This is a nested binding for an included layout. bind finds the include's root by id and then
   * hands it to ControlPanelBinding.bind. titleBar refers to this same object.
   */
  @NonNull
  public final ControlPanelBinding containerControl;

  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView hour0;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView value3;

  /** The card detail page's names for these views. */
  public final ImageButton firstButton;
  public final ImageButton secondButton;
  public final ImageButton thirdButton;
  public final ImageView iconView;
  public final ConstraintLayout leftPanel;
  public final ConstraintLayout rightPanel;
  public final ControlPanelBinding titleBar;
  /**
   * textFive, textSix and textSeven come from text5, text6 and value3. text0, hintTextView, text2
   * and hour0 have no second name.
   */
  public final TextView textFive;
  public final TextView textSix;
  public final TextView textSeven;

  /**
   * Only stores references that bind has already checked. Several neighbouring parameters share a
   * type, so the argument order in bind must match this list or views would be silently swapped.
   */
  public TimerPanelBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout0,
      @NonNull ConstraintLayout linearLayout1,
      @NonNull ImageButton myButton0, @NonNull ImageButton myButton1,
      @NonNull ImageButton myButton2, @NonNull ImageView imageView0,
      @NonNull ControlPanelBinding containerControl, @NonNull TextView text0,
      @NonNull TextView hintTextView, @NonNull TextView text2,
      @NonNull TextView text5, @NonNull TextView hour0,
      @NonNull TextView text6, @NonNull TextView value3) {
    this.rootView = rootView;
    this.linearLayout0 = linearLayout0;
    this.linearLayout1 = linearLayout1;
    this.myButton0 = myButton0;
    this.myButton1 = myButton1;
    this.myButton2 = myButton2;
    this.imageView0 = imageView0;
    this.containerControl = containerControl;
    this.text0 = text0;
    this.hintTextView = hintTextView;
    this.text2 = text2;
    this.text5 = text5;
    this.hour0 = hour0;
    this.text6 = text6;
    this.value3 = value3;
      // The aliases are assigned from the same parameters, so each pair shares one view. Since all
      // fields are final, neither name of a pair can later be pointed elsewhere.
      this.firstButton = myButton0;
      this.secondButton = myButton1;
      this.thirdButton = myButton2;
      this.iconView = imageView0;
      this.leftPanel = linearLayout0;
      this.rightPanel = linearLayout1;
      this.titleBar = containerControl;
      this.textFive = text5;
      this.textSix = text6;
      this.textSeven = value3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the panel is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerPanelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind. Attaching is
    // done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerPanelBinding3 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.g2;
      ConstraintLayout linearLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout0 == null) {
        break missingId;
      }

      id = R.id.h2;
      ConstraintLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.e5;
      ImageButton myButton0 = ViewBindings.findChildViewById(rootView, id);
      if (myButton0 == null) {
        break missingId;
      }

      id = R.id.f5;
      ImageButton myButton1 = ViewBindings.findChildViewById(rootView, id);
      if (myButton1 == null) {
        break missingId;
      }

      id = R.id.g5;
      ImageButton myButton2 = ViewBindings.findChildViewById(rootView, id);
      if (myButton2 == null) {
        break missingId;
      }

      id = R.id.y5;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.J8;
      // Only presence is tested before ControlPanelBinding.bind resolves the include's own
      // children. A failure inside that call propagates directly instead of reaching the missingId
      // message.
      View containerControl = ViewBindings.findChildViewById(rootView, id);
      if (containerControl == null) {
        break missingId;
      }
      ControlPanelBinding binding_containerControl = ControlPanelBinding.bind(containerControl);

      id = R.id.Rh;
      TextView text0 = ViewBindings.findChildViewById(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.Sh;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.Th;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.Vh;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.dk;
      TextView hour0 = ViewBindings.findChildViewById(rootView, id);
      if (hour0 == null) {
        break missingId;
      }

      // ListItemBinding2 also requires R.id.im for its text6. The id can be shared across layouts
      // because each bind searches only within the view it is given.
      id = R.id.im;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.Ao;
      TextView value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; on a mismatch, ClassCastException is thrown
      // before any binding is built.
      return new TimerPanelBinding3((ConstraintLayout) rootView, linearLayout0, linearLayout1,
          myButton0, myButton1, myButton2, imageView0, binding_containerControl, text0, hintTextView,
          text2, text5, hour0, text6, value3);
    }
    // id still holds the value set just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
