package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * Binding for a layout with one image view and two text views, all required.
 */
public final class LabelItemBinding implements b_2 {
  @n0_2
  public final RelativeLayout rootView;

  @n0_2
  public final ImageView deviceIcon;

  @n0_2
  public final TextView deviceId;

  @n0_2
  public final TextView deviceType;

  public LabelItemBinding(@n0_2 RelativeLayout rootView, @n0_2 ImageView deviceIcon,
      @n0_2 TextView deviceId, @n0_2 TextView deviceType) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceId = deviceId;
    this.deviceType = deviceType;
  }

  @Override
  @n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static LabelItemBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup must succeed before the next one runs; the error names the first absent id.
    missingId: {
      id = R.id.m7;
      ImageView deviceIcon = (ImageView) c_2.a(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.bn;
      TextView deviceId = (TextView) c_2.a(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.On;
      TextView deviceType = (TextView) c_2.a(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new LabelItemBinding((RelativeLayout) rootView, deviceIcon, deviceId, deviceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static LabelItemBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static LabelItemBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. With attachToParent true it must be non-null, since
    // addView runs on it.
    View root = inflater.inflate(R.layout.d4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
