/*
 * Gives a LinearLayout root and its two RelativeLayout children, found by R.id.Oc and R.id.Qc, as
 * typed final fields. inflate builds the R.layout.F2 tree and passes its root to bind. bind looks
 * up the two ids in order, then either returns a new binding or throws with the resource name of
 * the first id it could not find. The constructor stores each panel under two names, so leftPane
 * is the same object as firstPanel and rightPane is the same object as secondPanel.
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
import android.widget.RelativeLayout;

import com.telnovex.timer.R;


public final class DualPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout firstPanel;

  @NonNull
  public final RelativeLayout secondPanel;
  /** The two choices as the spinner dialog names them. */
  public final RelativeLayout leftPane, rightPane;


  public DualPanelBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout firstPanel,
      @NonNull RelativeLayout secondPanel) {
    this.rootView = rootView;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    // The aliases hold the same references as the positional fields, so a listener or visibility
    // change made through either name acts on the one view.
    this.leftPane = firstPanel;
    this.rightPane = secondPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualPanelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.Oc;
      RelativeLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.Qc;
      RelativeLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new DualPanelBinding((LinearLayout) rootView, firstPanel, secondPanel);
    }
    // id still holds the lookup that returned null. If only R.id.Qc is absent, the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DualPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params and the explicit
    // addView does the attaching. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.F2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
