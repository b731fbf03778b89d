package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.telnovex.timer.R;
import t2.b_2;
import t2.c_2;

/**
 * Binding for layout z1: a back button and a switch under a RelativeLayout root, both required.
 */
public final class SwitchRowBinding5 implements b_2 {
  @d.n0_2
  public final RelativeLayout rootView;

  @d.n0_2
  public final ImageButton backButton;

  @d.n0_2
  public final Switch toggle;

  public SwitchRowBinding5(@d.n0_2 RelativeLayout rootView,
      @d.n0_2 ImageButton backButton, @d.n0_2 Switch toggle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.toggle = toggle;
  }

  @Override
  @d.n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static SwitchRowBinding5 inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static SwitchRowBinding5 inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // An unattached inflate keeps the layout root as the return value. Parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.z1, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static SwitchRowBinding5 bind(@d.n0_2 View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.x;
      ImageButton backButton = (ImageButton) c_2.a(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.wf;
      Switch toggle = (Switch) c_2.a(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, not the missing-view
      // error.
      return new SwitchRowBinding5((RelativeLayout) rootView, backButton, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
