/*
 * Binds the R.layout.Z1 tree: a LinearLayout root holding two WheelView children, with R.id.Tp as
 * leftWheel and R.id.Vp as rightWheel. bind looks them up in that order and throws with the
 * resource name of the first one missing.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;


public final class WheelPickerBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WheelView leftWheel;

  @NonNull
  public final WheelView rightWheel;

  /**
   * Both arguments are WheelView, so swapping them still compiles. bind passes the R.id.Tp view
   * first, as leftWheel.
   */
  public WheelPickerBinding2(@NonNull LinearLayout rootView, @NonNull WheelView leftWheel,
      @NonNull WheelView rightWheel) {
    this.rootView = rootView;
    this.leftWheel = leftWheel;
    this.rightWheel = rightWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.Z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Tp;
      WheelView leftWheel = ViewBindings.findChildViewById(rootView, id);
      if (leftWheel == null) {
        break missingId;
      }

      id = R.id.Vp;
      WheelView rightWheel = ViewBindings.findChildViewById(rootView, id);
      if (rightWheel == null) {
        break missingId;
      }

      return new WheelPickerBinding2((LinearLayout) rootView, leftWheel, rightWheel);
    }
    // Reached only through a break, with id still holding whichever of R.id.Tp or R.id.Vp returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
