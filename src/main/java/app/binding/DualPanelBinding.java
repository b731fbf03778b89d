package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnovex.timer.R;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * A LinearLayout root with two RelativeLayout panels. Both must be present for bind to succeed.
 */
public final class DualPanelBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final RelativeLayout firstPanel;

  @n0_2
  public final RelativeLayout secondPanel;

  public DualPanelBinding(@n0_2 LinearLayout rootView, @n0_2 RelativeLayout firstPanel,
      @n0_2 RelativeLayout secondPanel) {
    this.rootView = rootView;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static DualPanelBinding bind(@n0_2 View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // If both panels are missing, only the first one's id is reported.
    missingId: {
      id = R.id.Oc;
      RelativeLayout firstPanel = (RelativeLayout) c_2.a(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.Qc;
      RelativeLayout secondPanel = (RelativeLayout) c_2.a(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new DualPanelBinding((LinearLayout) rootView, firstPanel, secondPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static DualPanelBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static DualPanelBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated view. A true flag below needs a non-null parent.
    View root = inflater.inflate(R.layout.F2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
