/*
 * Binds a frame layout holding one text view, exposing the root twice, as rootView and
 * frameLayout. bind looks up only the text view; the root is cast rather than searched for.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView label;

  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.r3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before id is first assigned, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view message.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.G8;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new FrameTextBinding((FrameLayout) rootView, frameLayout, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reachable only when the label lookup fails, so the message always names the resource of
    // R.id.G8.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
