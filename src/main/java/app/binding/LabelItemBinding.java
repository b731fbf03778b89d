/*
 * Gives typed, non-null fields for a layout whose root is a RelativeLayout holding one image view
 * and two text views. inflate creates the view tree and then calls bind, while bind alone works on
 * a tree that already exists.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;


public final class LabelItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView deviceType;

  public LabelItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deviceIcon,
      @NonNull TextView deviceId, @NonNull TextView deviceType) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceId = deviceId;
    this.deviceType = deviceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in field order, and the first null breaks out of the block. Later ids are
    // never searched, so only the first missing view is reported.
    missingId: {
      id = R.id.m7;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.bn;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.On;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of any other class throws ClassCastException
      // instead of the missing-view error.
      return new LabelItemBinding((RelativeLayout) rootView, deviceIcon, deviceId, deviceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the view is returned on its own, with no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.d4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
