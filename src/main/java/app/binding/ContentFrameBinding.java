/*
 * Binds the views of one LinearLayout-rooted layout (an action button, a frame for content and a
 * title text) into final fields. Both inflate methods end in bind, which finds the three children
 * in a fixed order and fails on the first one it cannot find.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;


public final class ContentFrameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  public ContentFrameBinding(@NonNull LinearLayout root,
      @NonNull Button actionButton, @NonNull FrameLayout contentFrame,
      @NonNull TextView titleText) {
    this.root = root;
    this.actionButton = actionButton;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflating rather than inside the inflater call; when attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.O2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFrameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.k0;
      // findChildViewById searches below rootView and returns null when nothing matches. The
      // generic result is cast on assignment, so a view of another class throws
      // ClassCastException.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.L8;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.Ug;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ContentFrameBinding((LinearLayout) rootView, actionButton, contentFrame,
          titleText);
    }
    // Because id is overwritten before each lookup, a missing contentFrame leaves id at R.id.L8,
    // and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
