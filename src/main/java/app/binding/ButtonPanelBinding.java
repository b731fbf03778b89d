package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyButtonNsScRegular;
import com.telnovex.timer.views.MyTextViewNsScRegular;

import t2.b_2;
import t2.c_2;

// View binding for the R.layout.H2 layout, rooted at a ConstraintLayout.
public final class ButtonPanelBinding implements b_2 {
  /**
   * Every field is final. bind is the only shown path that guarantees each child is non-null.
   */
  @d.n0_2
  public final ConstraintLayout root;

  @d.n0_2
  public final Button button;

  @d.n0_2
  public final MyButtonNsScRegular myButton;

  @d.n0_2
  public final MyTextViewNsScRegular firstText;

  @d.n0_2
  public final MyTextViewNsScRegular secondText;

  @d.n0_2
  public final MyTextViewNsScRegular thirdText;

  public ButtonPanelBinding(@d.n0_2 ConstraintLayout root,
      @d.n0_2 Button button, @d.n0_2 MyButtonNsScRegular myButton,
      @d.n0_2 MyTextViewNsScRegular firstText,
      @d.n0_2 MyTextViewNsScRegular secondText,
      @d.n0_2 MyTextViewNsScRegular thirdText) {
    this.root = root;
    this.button = button;
    this.myButton = myButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @d.n0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @d.n0_2
  public static ButtonPanelBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static ButtonPanelBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below so that the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.H2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static ButtonPanelBinding bind(@d.n0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // A break leaves id at the first lookup that returned null, and the error below reports it.
    missingId: {
      id = R.id.F;
      Button button = c_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.F0;
      MyButtonNsScRegular myButton = c_2.a(rootView, id);
      if (myButton == null) {
        break missingId;
      }

      id = R.id.dk;
      MyTextViewNsScRegular firstText = c_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Bk;
      MyTextViewNsScRegular secondText = c_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.ql;
      MyTextViewNsScRegular thirdText = c_2.a(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if R.layout.H2 has another root type.
      return new ButtonPanelBinding((ConstraintLayout) rootView, button, myButton, firstText, secondText, thirdText);
    }
    // getResourceName gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
