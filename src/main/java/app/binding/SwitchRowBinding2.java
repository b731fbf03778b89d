package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.telnovex.timer.R;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * Views of one inflated layout: a switch, two sub-layouts, an included panel and two labels.
 */
public final class SwitchRowBinding2 implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final Switch switchView;

  @n0_2
  public final RelativeLayout firstLayout;

  @n0_2
  public final RelativeLayout secondLayout;

  @n0_2
  public final ControlPanelBinding controlPanel;

  @n0_2
  public final TextView firstTextView;

  @n0_2
  public final TextView secondTextView;

  public SwitchRowBinding2(@n0_2 LinearLayout rootView, @n0_2 Switch switchView,
      @n0_2 RelativeLayout firstLayout, @n0_2 RelativeLayout secondLayout,
      @n0_2 ControlPanelBinding controlPanel, @n0_2 TextView firstTextView,
      @n0_2 TextView secondTextView) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.controlPanel = controlPanel;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static SwitchRowBinding2 bind(@n0_2 View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id always holds the last id tried, so only the first missing view is reported.
    missingId: {
      id = R.id.m;
      Switch switchView = (Switch) c_2.a(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.Hd;
      RelativeLayout firstLayout = (RelativeLayout) c_2.a(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.Id;
      RelativeLayout secondLayout = (RelativeLayout) c_2.a(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // This id also names included layouts in PickerListBinding and SearchBarBinding. Each layout
      // gives it its own binding type.
      id = R.id.Li;
      View controlPanelView = c_2.a(rootView, id);
      if (controlPanelView == null) {
        break missingId;
      }
      // The included panel binds its own children and may throw for one of them.
      ControlPanelBinding controlPanel = ControlPanelBinding.bind(controlPanelView);

      id = R.id.Hm;
      TextView firstTextView = (TextView) c_2.a(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.mn;
      TextView secondTextView = (TextView) c_2.a(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SwitchRowBinding2((LinearLayout) rootView, switchView, firstLayout, secondLayout,
          controlPanel, firstTextView, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static SwitchRowBinding2 inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static SwitchRowBinding2 inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated view, which bind casts.
    View root = inflater.inflate(R.layout.j, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
