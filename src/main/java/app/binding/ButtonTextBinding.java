package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import t2.b_2;
import t2.c_2;

/**
 * Binding for layout z0 with one button and one text view, both required.
 */
public final class ButtonTextBinding implements b_2 {
  @d.n0_2
  public final ConstraintLayout rootView;

  @d.n0_2
  public final Button confirmButton;

  @d.n0_2
  public final TextView hintText;

  public ButtonTextBinding(@d.n0_2 ConstraintLayout rootView,
      @d.n0_2 Button confirmButton, @d.n0_2 TextView hintText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
  }

  @Override
  @d.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static ButtonTextBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static ButtonTextBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the layout root, not parent, is returned. Parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.z0, parent, false);
    // Needs a non-null parent when true. The short overload passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static ButtonTextBinding bind(@d.n0_2 View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.H0;
      Button confirmButton = (Button) c_2.a(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dk;
      TextView hintText = (TextView) c_2.a(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new ButtonTextBinding((ConstraintLayout) rootView, confirmButton, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
