/*
 * Binds a picker screen: an included bar, a RelativeLayout and two WheelView instances, under a
 * LinearLayout root. bind finds the included bar's root and passes it to BackMoreBarBinding.bind,
 * then looks up the picker layout and both wheels, failing on the first one absent. The header
 * field therefore holds a nested binding, while the other fields hold views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

public final class WheelPickerBinding5 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BackMoreBarBinding header;

  @NonNull
  public final RelativeLayout pickerLayout;

  @NonNull
  public final WheelView hourWheel;

  @NonNull
  public final WheelView minuteWheel;

  public WheelPickerBinding5(@NonNull LinearLayout rootView, @NonNull BackMoreBarBinding header,
      @NonNull RelativeLayout pickerLayout, @NonNull WheelView hourWheel,
      @NonNull WheelView minuteWheel) {
    this.rootView = rootView;
    this.header = header;
    this.pickerLayout = pickerLayout;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root for bind; the manual addView with attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.L2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerBinding5 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.Q8;
      // Typed as plain View because it only needs to exist here; typed access to its children
      // comes from the nested binding.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining three lookups, so if the nested bind throws, the picker layout
      // and wheels are never checked.
      BackMoreBarBinding binding_header = BackMoreBarBinding.bind(header);

      id = R.id.ke;
      RelativeLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.Tp;
      WheelView hourWheel = ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.Vp;
      WheelView minuteWheel = ViewBindings.findChildViewById(rootView, id);
      if (minuteWheel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has succeeded, so a wrong
      // root type shows up as ClassCastException at this point rather than earlier.
      return new WheelPickerBinding5((LinearLayout) rootView, binding_header, pickerLayout, hourWheel,
          minuteWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
