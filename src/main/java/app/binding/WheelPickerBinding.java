/*
 * Wraps an inflated R.layout.x2 tree with a LinearLayout root, an ImageButton and three
 * WheelViews. bind checks the four ids in order and throws a NullPointerException naming the first
 * one missing. The constructor stores each view under its layout name and also under alias fields
 * that point at the same objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WheelPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final WheelView firstWheel;

  @NonNull
  public final WheelView secondWheel;

  @NonNull
  public final WheelView thirdWheel;

  /** The date picker's names: the close button, the day wheel and the month wheel (secondWheel holds the years). */
  public final ImageButton button;
  /**
   * hourWheel is firstWheel and minuteWheel is thirdWheel. secondWheel has no alias, so code that
   * needs the middle wheel must use secondWheel.
   */
  public final WheelView hourWheel, minuteWheel;

  public WheelPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButton, @NonNull WheelView firstWheel,
      @NonNull WheelView secondWheel, @NonNull WheelView thirdWheel) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.firstWheel = firstWheel;
    this.secondWheel = secondWheel;
    this.thirdWheel = thirdWheel;
    // The aliases share the views, so a listener set through button is on imageButton. They lack
    // @NonNull, but bind only supplies non-null views.
    this.button = imageButton;
    this.hourWheel = firstWheel;
    this.minuteWheel = thirdWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters without attaching. The addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.x;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.Sp;
      // WheelView comes from the generic lookup, so a view under R.id.Sp of another class throws
      // ClassCastException rather than being reported as missing.
      WheelView firstWheel = ViewBindings.findChildViewById(rootView, id);
      if (firstWheel == null) {
        break missingId;
      }

      id = R.id.Wp;
      WheelView secondWheel = ViewBindings.findChildViewById(rootView, id);
      if (secondWheel == null) {
        break missingId;
      }

      id = R.id.Xp;
      WheelView thirdWheel = ViewBindings.findChildViewById(rootView, id);
      if (thirdWheel == null) {
        break missingId;
      }

      return new WheelPickerBinding((LinearLayout) rootView, imageButton, firstWheel, secondWheel,
          thirdWheel);
    }
    // For example, if R.id.Wp is absent, the button and first wheel are found and id reaches here
    // as R.id.Wp, which names the middle wheel in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
