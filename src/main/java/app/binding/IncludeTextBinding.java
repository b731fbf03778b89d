/*
 * Inflates or wraps layout R.layout.D, a LinearLayout holding a nested ControlPanelBinding under
 * R.id.Li and a TextView. bind resolves the include's view first, hands it to
 * ControlPanelBinding.bind, then finds the TextView. The constructor stores each child under two
 * names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnovex.timer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ControlPanelBinding includeBar;

  @NonNull
  public final TextView titleView;

  /** The connect result pages' names for the title bar and the title. */
  public final ControlPanelBinding header;
  public final TextView titleText;

  public IncludeTextBinding(@NonNull LinearLayout rootView,
      @NonNull ControlPanelBinding includeBar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.includeBar = includeBar;
    this.titleView = titleView;
    // header and titleText hold the same objects as includeBar and titleView, so either name may
    // be used; unlike the primary fields, they carry no @NonNull annotation.
    this.header = includeBar;
    this.titleText = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is attached to parent only when attachToParent is true, and that path
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.Li;
      View includeBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeBarView == null) {
        break missingId;
      }
      // The include's inner views are bound by ControlPanelBinding.bind. An error from that call
      // passes through uncaught.
      ControlPanelBinding includeBar = ControlPanelBinding.bind(includeBarView);

      // Because the nested bind runs first, a failure inside the include is raised before this
      // TextView is checked.
      id = R.id.In;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new IncludeTextBinding((LinearLayout) rootView, includeBar, titleView);
    }
    // At this point id holds either R.id.Li or R.id.In, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
