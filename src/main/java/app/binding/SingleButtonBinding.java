package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

import t2.b_2;
import t2.c_2;

/**
 * Binding for a ConstraintLayout root with a single Button.
 */
public final class SingleButtonBinding implements b_2 {
  @d.n0_2
  public final ConstraintLayout rootView;

  @d.n0_2
  public final Button button;

  public SingleButtonBinding(@d.n0_2 ConstraintLayout rootView,
      @d.n0_2 Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @d.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static SingleButtonBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static SingleButtonBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the value passed to bind is always the inflated root, whether or not
    // it is then added to parent.
    View root = inflater.inflate(R.layout.k2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static SingleButtonBinding bind(@d.n0_2 View rootView) {
    // id records the lookup in progress so the throw below can name it.
    int id;
    missingId: {
      id = R.id.A;
      Button button = (Button) c_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SingleButtonBinding((ConstraintLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
