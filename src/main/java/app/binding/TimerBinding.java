/*
 * Binds the R.layout.G1 layout under a ConstraintLayout root to thirteen children: two buttons, an
 * edit text, a LinearLayout, a RecyclerView, two RelativeLayouts and six text views. inflate
 * builds the tree and calls bind. bind looks up each id in a fixed order and returns the binding
 * only if every one is found. Otherwise it throws a NullPointerException that names the first
 * absent id. The constructor also fills eight alias fields with the same objects, while
 * linearLayout and four of the text views are reachable only by their primary names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class TimerBinding implements  ViewBinding {
  @
  NonNull
  public final ConstraintLayout root;

  @
  NonNull
  public final Button firstButton;

  @
  NonNull
  public final Button secondButton;

  @
  NonNull
  public final EditText editText;

  @
  NonNull
  public final LinearLayout linearLayout;

  @
  NonNull
  public final RecyclerView recyclerView;

  @
  NonNull
  public final RelativeLayout firstRelativeLayout;

  @
  NonNull
  public final RelativeLayout secondRelativeLayout;

  @
  NonNull
  public final TextView firstTextView;

  @
  NonNull
  public final TextView secondTextView;

  @
  NonNull
  public final TextView thirdTextView;

  @
  NonNull
  public final TextView fourthTextView;

  @
  NonNull
  public final TextView fifthTextView;

  @
  NonNull
  public final TextView sixthTextView;

  /** The AP input dialog's names: start/stop, the input, the list, the two choice panels and their labels. */
  public final Button startButton, stopButton;
  public final EditText inputField;
  public final RecyclerView list;
  /**
   * panelA is firstRelativeLayout (R.id.Tc) and panelB is secondRelativeLayout (R.id.kd).
   */
  public final RelativeLayout panelA, panelB;
  /**
   * dateText and minuteText are the first two text views, R.id.hj and R.id.Sk; the remaining four
   * have no alias.
   */
  public final TextView dateText, minuteText;

  public TimerBinding(@
  NonNull ConstraintLayout root, @
  NonNull Button firstButton, @
  NonNull Button secondButton, @
  NonNull EditText editText, @
  NonNull LinearLayout linearLayout, @
  NonNull RecyclerView recyclerView, @
  NonNull RelativeLayout firstRelativeLayout, @
  NonNull RelativeLayout secondRelativeLayout, @
  NonNull TextView firstTextView, @
  NonNull TextView secondTextView, @
  NonNull TextView thirdTextView, @
  NonNull TextView fourthTextView, @
  NonNull TextView fifthTextView, @
  NonNull TextView sixthTextView) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.editText = editText;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    // The aliases copy the parameter references, so startButton and firstButton are one Button
    // object, and stopButton and secondButton another.
    this.startButton = firstButton;
    this.stopButton = secondButton;
    this.inputField = editText;
    this.list = recyclerView;
    this.panelA = firstRelativeLayout;
    this.panelB = secondRelativeLayout;
    this.dateText = firstTextView;
    this.minuteText = secondTextView;
  }

  @Override @
  NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was given to bind, cast to ConstraintLayout, not any bound child.
    return root;
  }

  @
  NonNull
  public static TimerBinding inflate(@
  NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @
  NonNull
  public static TimerBinding inflate(@
  NonNull LayoutInflater inflater, @ Nullable ViewGroup parent,
  boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind to search; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.G1,
      parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @
  NonNull
  public static TimerBinding bind(@
  NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break jumps past the block with id holding the failed lookup: if R.id.v3 is absent, both
    // buttons were found, id holds R.id.v3, and the message names it.
    missingId: {
      id = R.id.F;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.D0;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.v3;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.g9;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Keeping the returned binding avoids repeating these thirteen searches under rootView each
      // time a view is needed.
      id = R.id.ic;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Tc;
      RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRelativeLayout == null) {
        break missingId;
      }

      id = R.id.kd;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = R.id.hj;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.Sk;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Yk;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.Rl;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.om;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.Wn;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all thirteen lookups succeeded.
      return new TimerBinding((ConstraintLayout) rootView, firstButton, secondButton, editText,
        linearLayout, recyclerView, firstRelativeLayout, secondRelativeLayout, firstTextView,
        secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView);
    }
    // getResourceName maps the failing numeric id to its package:type/entry name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
