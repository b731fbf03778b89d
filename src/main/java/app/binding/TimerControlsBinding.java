package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

import t2.b_2;
import t2.c_2;

/**
 * Binding for a ConstraintLayout root with three image buttons, one text field, two linear layouts
 * and three labels. All fields are final and set once.
 */
public final class TimerControlsBinding implements b_2 {
  @d.n0_2
  public final ConstraintLayout rootView;

  @d.n0_2
  public final ImageButton firstButton;

  @d.n0_2
  public final ImageButton secondButton;

  @d.n0_2
  public final EditText editText;

  @d.n0_2
  public final ImageButton thirdButton;

  @d.n0_2
  public final ImageView image;

  @d.n0_2
  public final LinearLayout layout1;

  @d.n0_2
  public final LinearLayout layout2;

  @d.n0_2
  public final TextView txt1;

  @d.n0_2
  public final TextView txt2;

  @d.n0_2
  public final TextView txt3;

  /**
   * Parameter order matches field order, and the call in bind passes arguments by position against
   * this list.
   */
  public TimerControlsBinding(@d.n0_2 ConstraintLayout rootView,
      @d.n0_2 ImageButton firstButton, @d.n0_2 ImageButton secondButton,
      @d.n0_2 EditText editText, @d.n0_2 ImageButton thirdButton,
      @d.n0_2 ImageView image, @d.n0_2 LinearLayout layout1,
      @d.n0_2 LinearLayout layout2, @d.n0_2 TextView txt1,
      @d.n0_2 TextView txt2, @d.n0_2 TextView txt3) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.editText = editText;
    this.thirdButton = thirdButton;
    this.image = image;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
  }

  @Override
  @d.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static TimerControlsBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static TimerControlsBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view itself; parent still supplies layout
    // params, and addView below attaches it.
    View root = inflater.inflate(R.layout.n0, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static TimerControlsBinding bind(@d.n0_2 View rootView) {
    // Each child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The lookup order below decides which id is reported when several views are absent at once.
      id = R.id.h0;
      // A view found under this id but of another type fails the cast with ClassCastException, not
      // with the missing-view error.
      ImageButton firstButton = (ImageButton) c_2.a(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageButton secondButton = (ImageButton) c_2.a(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.q3;
      EditText editText = (EditText) c_2.a(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.U4;
      ImageButton thirdButton = (ImageButton) c_2.a(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.r5;
      ImageView image = (ImageView) c_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.r9;
      LinearLayout layout1 = (LinearLayout) c_2.a(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.Q9;
      LinearLayout layout2 = (LinearLayout) c_2.a(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.bh;
      TextView txt1 = (TextView) c_2.a(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.ij;
      TextView txt2 = (TextView) c_2.a(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.jj;
      TextView txt3 = (TextView) c_2.a(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      // bind accepts any View, so a layout whose root is not a ConstraintLayout fails at this
      // cast.
      return new TimerControlsBinding((ConstraintLayout) rootView, firstButton, secondButton,
          editText, thirdButton, image, layout1, layout2, txt1, txt2, txt3);
    }
    // id still holds the value set just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
