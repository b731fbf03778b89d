/*
 * Binds a RelativeLayout root and two TextViews found under it. inflate loads R.layout.g4 and
 * forwards to bind. textContainer is not looked up but cast from the root, so rootView and
 * textContainer are always the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class RelativeTextBinding4 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout textContainer;

  @NonNull
  public final TextView gtTime;

  @NonNull
  public final TextView textView;

  public RelativeTextBinding4(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout textContainer, @NonNull TextView gtTime,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textContainer = textContainer;
    this.gtTime = gtTime;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeTextBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeTextBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeTextBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the text container
      RelativeLayout textContainer = (RelativeLayout) rootView;

      // The cast above runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before either text view is searched. Past that point, the cast at
      // construction cannot fail.
      id = R.id.wk;
      // gtTime is searched first; if both views are missing, the message names R.id.wk.
      TextView gtTime = ViewBindings.findChildViewById(rootView, id);
      if (gtTime == null) {
        break missingId;
      }

      id = R.id.On;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as textContainer.
      return new RelativeTextBinding4((RelativeLayout) rootView, textContainer, gtTime, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
