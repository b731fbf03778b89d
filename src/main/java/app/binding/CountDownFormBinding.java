package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.CountDownButton;

import t2.b_2;
import t2.c_2;

/**
 * References for the countdown form layout, including a nested control panel binding. Fields are
 * final and are checked for null only by bind().
 */
public final class CountDownFormBinding implements b_2 {
  @d.n0_2
  public final ConstraintLayout rootView;

  @d.n0_2
  public final Button button;

  @d.n0_2
  public final CountDownButton countDownButton;

  @d.n0_2
  public final EditText editText1;

  @d.n0_2
  public final EditText editText2;

  @d.n0_2
  public final ControlPanelBinding controlPanel;

  @d.n0_2
  public final View view1;

  @d.n0_2
  public final View view2;

  @d.n0_2
  public final View view3;

  public CountDownFormBinding(@d.n0_2 ConstraintLayout rootView,
      @d.n0_2 Button button, @d.n0_2 CountDownButton countDownButton,
      @d.n0_2 EditText editText1, @d.n0_2 EditText editText2,
      @d.n0_2 ControlPanelBinding controlPanel, @d.n0_2 View view1,
      @d.n0_2 View view2, @d.n0_2 View view3) {
    this.rootView = rootView;
    this.button = button;
    this.countDownButton = countDownButton;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.controlPanel = controlPanel;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @d.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static CountDownFormBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static CountDownFormBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below. attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static CountDownFormBinding bind(@d.n0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out so its id can be reported.
    int id;
    // id holds the lookup in progress, so a break reports the first missing view in this order.
    missingId: {
      id = R.id.A0;
      Button button = (Button) c_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.J2;
      CountDownButton countDownButton = (CountDownButton) c_2.a(rootView, id);
      if (countDownButton == null) {
        break missingId;
      }

      id = R.id.q3;
      EditText editText1 = (EditText) c_2.a(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.s3;
      EditText editText2 = (EditText) c_2.a(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      // Only the included panel's root is checked here. ControlPanelBinding.bind is called only
      // once that view exists.
      id = R.id.b6;
      View controlPanelView = c_2.a(rootView, id);
      if (controlPanelView == null) {
        break missingId;
      }
      ControlPanelBinding controlPanel = ControlPanelBinding.bind(controlPanelView);

      id = R.id.qp;
      View view1 = c_2.a(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.rp;
      View view2 = c_2.a(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.Ap;
      View view3 = c_2.a(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds. A wrong root type with all
      // children present fails here with ClassCastException.
      return new CountDownFormBinding((ConstraintLayout) rootView, button, countDownButton,
          editText1, editText2, controlPanel, view1, view2, view3);
    }
    // Reached only by a break. The message names the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
