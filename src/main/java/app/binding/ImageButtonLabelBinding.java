package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

import t2.b_2;
import t2.c_2;

/**
 * Binding for a RelativeLayout root holding one image button and one label.
 */
public final class ImageButtonLabelBinding implements b_2 {
  @d.n0_2
  public final RelativeLayout rootView;

  @d.n0_2
  public final ImageButton button;

  @d.n0_2
  public final TextView txt1;

  public ImageButtonLabelBinding(@d.n0_2 RelativeLayout rootView,
      @d.n0_2 ImageButton button, @d.n0_2 TextView txt1) {
    this.rootView = rootView;
    this.button = button;
    this.txt1 = txt1;
  }

  @Override
  @d.n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static ImageButtonLabelBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or addView throws NullPointerException.
   */
  @d.n0_2
  public static ImageButtonLabelBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.N1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static ImageButtonLabelBinding bind(@d.n0_2 View rootView) {
    // Each child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.A;
      // Unlike SingleButtonBinding, which casts R.id.A to Button, the view here must be an
      // ImageButton or the cast throws ClassCastException.
      ImageButton button = (ImageButton) c_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Oi;
      TextView txt1 = (TextView) c_2.a(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast.
      return new ImageButtonLabelBinding((RelativeLayout) rootView, button, txt1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
