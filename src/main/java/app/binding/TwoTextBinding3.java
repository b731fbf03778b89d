/*
 * Holds two text views, found by ids Kl and Ll, under a LinearLayout root. inflate loads
 * R.layout.V2, and bind returns the holder or throws naming the first id not found.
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
import android.widget.TextView;

import com.telnovex.timer.R;

public final class TwoTextBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  public TwoTextBinding3(@NonNull LinearLayout rootView,
      @NonNull TextView leftText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the layout's own root. addView
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.V2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding3 bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported.
    int id;
    // With both Kl and Ll absent, the break comes at Kl and Ll is never searched.
    missingId: {
      id = R.id.Kl;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.Ll;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new TwoTextBinding3((LinearLayout) rootView, leftText, rightText);
    }
    // The recorded id is turned into its resource name for the exception text; the root is never
    // cast on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
