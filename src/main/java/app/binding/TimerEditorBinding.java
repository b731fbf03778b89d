package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;

import t2.b_2;
import t2.c_2;

/**
 * Holds the views of one inflated layout as final fields, each set once in the constructor. bind
 * never passes null for any of them.
 */
public final class TimerEditorBinding implements b_2 {
  @d.n0_2
  public final ConstraintLayout rootView;

  @d.n0_2
  public final Button firstButton;

  @d.n0_2
  public final Button secondButton;

  @d.n0_2
  public final EditText firstEditText;

  @d.n0_2
  public final EditText secondEditText;

  /**
   * Wraps an included layout in its own binding instead of exposing the raw view.
   */
  @d.n0_2
  public final ControlPanelBinding controlPanel;

  @d.n0_2
  public final TwoButtonBarBinding buttonBar;

  @d.n0_2
  public final ImageView firstImage;

  @d.n0_2
  public final ImageView secondImage;

  @d.n0_2
  public final RecyclerView list;

  @d.n0_2
  public final TextView txt1;

  @d.n0_2
  public final TextView txt2;

  /**
   * Parameters run in a different order from the fields: both images come before controlPanel and
   * buttonBar, so positional callers must follow this list.
   */
  public TimerEditorBinding(@d.n0_2 ConstraintLayout rootView,
      @d.n0_2 Button firstButton, @d.n0_2 Button secondButton,
      @d.n0_2 EditText firstEditText, @d.n0_2 EditText secondEditText,
      @d.n0_2 ImageView firstImage, @d.n0_2 ImageView secondImage,
      @d.n0_2 ControlPanelBinding controlPanel,
      @d.n0_2 TwoButtonBarBinding buttonBar, @d.n0_2 RecyclerView list,
      @d.n0_2 TextView txt1, @d.n0_2 TextView txt2) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.controlPanel = controlPanel;
    this.buttonBar = buttonBar;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.list = list;
    this.txt1 = txt1;
    this.txt2 = txt2;
  }

  @Override
  @d.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to resolve the root's layout_* attributes against,
   * so they are dropped.
   */
  @d.n0_2
  public static TimerEditorBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static TimerEditorBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params; the addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.N, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static TimerEditorBinding bind(@d.n0_2 View rootView) {
    // Each child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // id is rewritten before every lookup so that, on break, it names the view that was absent.
      id = R.id.g1;
      Button firstButton = (Button) c_2.a(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.h1;
      Button secondButton = (Button) c_2.a(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.j3;
      EditText firstEditText = (EditText) c_2.a(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.m3;
      EditText secondEditText = (EditText) c_2.a(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.w5;
      ImageView firstImage = (ImageView) c_2.a(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.x5;
      ImageView secondImage = (ImageView) c_2.a(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.J8;
      View controlPanel = c_2.a(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }
      // If ControlPanelBinding.bind throws, buttonBar and every later view are never looked up.
      ControlPanelBinding controlPanelBinding = ControlPanelBinding.bind(controlPanel);

      id = R.id.K8;
      View buttonBar = c_2.a(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }
      TwoButtonBarBinding buttonBarBinding = TwoButtonBarBinding.bind(buttonBar);

      id = R.id.bc;
      RecyclerView list = (RecyclerView) c_2.a(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.Ih;
      TextView txt1 = (TextView) c_2.a(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.Jh;
      TextView txt2 = (TextView) c_2.a(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      // The root cast runs only after every child was found, and throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new TimerEditorBinding((ConstraintLayout) rootView, firstButton, secondButton,
          firstEditText, secondEditText, firstImage, secondImage, controlPanelBinding,
          buttonBarBinding, list, txt1, txt2);
    }
    // Reached only through break; the message carries the resource name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
