/*
 * Binds the R.layout.f3 tree: a LinearLayout root with two Buttons, an inner LinearLayout, three
 * TextViews and two WheelViews. inflate produces the tree and hands it to bind. bind resolves
 * eight ids in order and throws with the first missing one's resource name before any field
 * exists. The constructor stores each view under a positional name, then gives the buttons, labels
 * and wheels alias names. Because the alias mapping does not follow positional order, it is the
 * part to check before swapping views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;


public final class WheelDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final WheelView firstWheel;

  @NonNull
  public final WheelView secondWheel;

  /** The wait picker's names for these views: cancel/confirm, the hour:minute header, the title below, the two wheels. */
  public final Button confirmButton, cancelButton;
  /**
   * The inner linearLayout is the only view without an alias.
   */
  public final TextView titleText, hintText, footerText;
  public final WheelView hourWheel, minuteWheel;

  public WheelDialogBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull LinearLayout linearLayout, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull WheelView firstWheel,
      @NonNull WheelView secondWheel) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.linearLayout = linearLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.firstWheel = firstWheel;
    this.secondWheel = secondWheel;
    // The mapping crosses positional order. confirmButton is secondButton (R.id.R) and
    // cancelButton is firstButton (R.id.A). titleText is thirdTextView (R.id.Yn), hintText is
    // secondTextView (R.id.Vl) and footerText is firstTextView (R.id.ol).
    this.confirmButton = secondButton;
    this.cancelButton = firstButton;
    this.titleText = thirdTextView;
    this.hintText = secondTextView;
    this.footerText = firstTextView;
    // The wheels keep positional order: hourWheel is firstWheel (R.id.Tp) and minuteWheel is
    // secondWheel (R.id.Vp).
    this.hourWheel = firstWheel;
    this.minuteWheel = secondWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // Lookup order is R.id.A, R.id.R, R.id.ba, R.id.ol, R.id.Vl, R.id.Yn, R.id.Tp, R.id.Vp. Only
      // the first missing id is reported.
      id = R.id.A;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.R;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.ba;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ol;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.Vl;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Yn;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.Tp;
      // The lookup casts to WheelView from the variable type. A different view under R.id.Tp
      // throws ClassCastException rather than reaching the null check.
      WheelView firstWheel = ViewBindings.findChildViewById(rootView, id);
      if (firstWheel == null) {
        break missingId;
      }

      id = R.id.Vp;
      WheelView secondWheel = ViewBindings.findChildViewById(rootView, id);
      if (secondWheel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is cast to LinearLayout here.
      return new WheelDialogBinding((LinearLayout) rootView, firstButton, secondButton, linearLayout,
          firstTextView, secondTextView, thirdTextView, firstWheel, secondWheel);
    }
    // id holds the lookup that returned null. For example, with both buttons present but no
    // R.id.ba, the message names R.id.ba.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WheelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. addView does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.f3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
