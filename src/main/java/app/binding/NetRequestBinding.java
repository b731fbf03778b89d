package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.NetRequestButton;

import t2.b_2;
import t2.c_2;

/**
 * Binding over a RelativeLayout root. panel is a nested binding for an included layout; the rest
 * are direct views.
 */
public final class NetRequestBinding implements b_2 {
  @d.n0_2
  public final RelativeLayout rootView;

  @d.n0_2
  public final ImageButton imageButton;

  @d.n0_2
  public final NetRequestButton requestButton;

  @d.n0_2
  public final NetRequestPanelBinding panel;

  @d.n0_2
  public final ImageView image;

  @d.n0_2
  public final LinearLayout linearLayout;

  @d.n0_2
  public final RelativeLayout relativeLayout;

  @d.n0_2
  public final TextView txt1;

  @d.n0_2
  public final TextView txt2;

  @d.n0_2
  public final TextView txt3;

  /**
   * Parameter order differs from the fields: requestButton precedes imageButton, and panel comes
   * after relativeLayout. The call in bind follows this list.
   */
  public NetRequestBinding(@d.n0_2 RelativeLayout rootView,
      @d.n0_2 NetRequestButton requestButton, @d.n0_2 ImageButton imageButton,
      @d.n0_2 ImageView image, @d.n0_2 LinearLayout linearLayout,
      @d.n0_2 RelativeLayout relativeLayout, @d.n0_2 NetRequestPanelBinding panel,
      @d.n0_2 TextView txt1, @d.n0_2 TextView txt2,
      @d.n0_2 TextView txt3) {
    this.rootView = rootView;
    this.requestButton = requestButton;
    this.imageButton = imageButton;
    this.image = image;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.panel = panel;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
  }

  @Override
  @d.n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static NetRequestBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static NetRequestBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false and adding manually keeps this call returning the inflated root rather than
    // parent.
    View root = inflater.inflate(R.layout.N0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static NetRequestBinding bind(@d.n0_2 View rootView) {
    // Each child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // R.id.R is checked first, so its absence is reported even if later views are also missing.
      id = R.id.R;
      NetRequestButton requestButton = (NetRequestButton) c_2.a(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.X4;
      ImageButton imageButton = (ImageButton) c_2.a(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.r8;
      ImageView image = (ImageView) c_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.w9;
      LinearLayout linearLayout = (LinearLayout) c_2.a(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.Sc;
      RelativeLayout relativeLayout = (RelativeLayout) c_2.a(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.Li;
      View panel = c_2.a(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // panel is null-checked before NetRequestPanelBinding.bind sees it. Anything that call
      // throws skips txt1 to txt3.
      NetRequestPanelBinding panelBinding = NetRequestPanelBinding.bind(panel);

      id = R.id.wj;
      TextView txt1 = (TextView) c_2.a(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.im;
      TextView txt2 = (TextView) c_2.a(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView txt3 = (TextView) c_2.a(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new NetRequestBinding((RelativeLayout) rootView, requestButton, imageButton, image,
          linearLayout, relativeLayout, panelBinding, txt1, txt2, txt3);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
