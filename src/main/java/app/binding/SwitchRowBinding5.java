/*
 * Holds a back button and a Switch under a RelativeLayout root. inflate loads R.layout.z1, and
 * bind looks up both ids, returning the holder or throwing a NullPointerException with the missing
 * resource name.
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
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.telnovex.timer.R;

public final class SwitchRowBinding5 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Switch toggle;

  public SwitchRowBinding5(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull Switch toggle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchRowBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root rather than parent, and bind then casts that
    // root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding5 bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported.
    int id;
    // If x is absent the block exits at once with id set to R.id.x, so wf is never looked up.
    missingId: {
      id = R.id.x;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.wf;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, which can happen
      // only after both children were found.
      return new SwitchRowBinding5((RelativeLayout) rootView, backButton, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
