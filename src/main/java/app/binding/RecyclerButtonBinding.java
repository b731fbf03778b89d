package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import t2.b_2;
import t2.c_2;

/**
 * Binding for layout v2: a submit button, a RecyclerView and two text views under a
 * ConstraintLayout root. All four children are required.
 */
public final class RecyclerButtonBinding implements b_2 {
  @d.n0_2
  public final ConstraintLayout rootView;

  @d.n0_2
  public final Button submitButton;

  @d.n0_2
  public final RecyclerView itemList;

  @d.n0_2
  public final TextView titleText;

  @d.n0_2
  public final TextView subtitleText;

  public RecyclerButtonBinding(@d.n0_2 ConstraintLayout rootView,
      @d.n0_2 Button submitButton, @d.n0_2 RecyclerView itemList,
      @d.n0_2 TextView titleText, @d.n0_2 TextView subtitleText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @d.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static RecyclerButtonBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static RecyclerButtonBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflate unattached so the layout root is returned rather than parent, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.v2, parent, false);
    // Passing true with a null parent fails at addView. The short overload avoids this by never
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static RecyclerButtonBinding bind(@d.n0_2 View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.d1;
      Button submitButton = (Button) c_2.a(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.bc;
      RecyclerView itemList = (RecyclerView) c_2.a(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.Sg;
      TextView titleText = (TextView) c_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Vg;
      TextView subtitleText = (TextView) c_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new RecyclerButtonBinding((ConstraintLayout) rootView, submitButton, itemList,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
