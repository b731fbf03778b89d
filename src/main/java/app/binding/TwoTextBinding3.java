package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import t2.b_2;
import t2.c_2;

/**
 * Binding for layout V2: two text views under a LinearLayout root, both required.
 */
public final class TwoTextBinding3 implements b_2 {
  @d.n0_2
  public final LinearLayout rootView;

  @d.n0_2
  public final TextView leftText;

  @d.n0_2
  public final TextView rightText;

  public TwoTextBinding3(@d.n0_2 LinearLayout rootView,
      @d.n0_2 TextView leftText, @d.n0_2 TextView rightText) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @d.n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static TwoTextBinding3 inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static TwoTextBinding3 inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // An unattached inflate keeps the layout root as the return value. Parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.V2, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static TwoTextBinding3 bind(@d.n0_2 View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.Kl;
      TextView leftText = (TextView) c_2.a(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.Ll;
      TextView rightText = (TextView) c_2.a(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new TwoTextBinding3((LinearLayout) rootView, leftText, rightText);
    }
    // Names the id that came back null, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
