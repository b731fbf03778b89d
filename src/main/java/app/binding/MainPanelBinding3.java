/*
 * Binds a LinearLayout screen with two side panels, an included title bar and two text views. bind
 * finds the children in order, wraps the included bar through ControlPanelBinding.bind, and throws
 * a NullPointerException naming the first id it cannot find. Both inflate methods end in bind.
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
import android.widget.TextView;

import com.telnovex.timer.R;


public final class MainPanelBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  /**
   * Holds a nested binding built from the view with id R.id.Li, the same include id that
   * HomeBinding2 and VideoPlayerBinding look up.
   */
  @NonNull
  public final ControlPanelBinding controlPanel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView footerView;

  public MainPanelBinding3(@NonNull LinearLayout root,
      @NonNull RelativeLayout leftPanel,
      @NonNull RelativeLayout rightPanel,
      @NonNull ControlPanelBinding controlPanel,
      @NonNull TextView titleView, @NonNull TextView footerView) {
    this.root = root;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.controlPanel = controlPanel;
    this.titleView = titleView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPanelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPanelBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.Fd;
      RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.Kd;
      RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.Li;
      View _controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (_controlPanel == null) {
        break missingId;
      }
      // A failure inside this call throws with the bar's inner id, before titleView and footerView
      // are looked up.
      ControlPanelBinding controlPanel = ControlPanelBinding.bind(_controlPanel);

      id = R.id.ik;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.eo;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new MainPanelBinding3((LinearLayout) rootView, leftPanel, rightPanel, controlPanel,
          titleView, footerView);
    }
    // Example: leftPanel is found but R.id.Kd is not, so id is Kd and the message names Kd's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
