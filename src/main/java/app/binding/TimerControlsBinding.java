/*
 * Gives typed access to a layout whose root is a ConstraintLayout and which holds three image
 * buttons, an EditText, an ImageView, two LinearLayouts and three TextViews. inflate loads the
 * layout and hands its root to bind. bind finds the ten children by ID in a fixed order and throws
 * a NullPointerException naming the first absent one. Five later fields are second names for
 * objects the earlier fields already hold.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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


public final class TimerControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton thirdButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  /** The phone input page's names for these views. */
  public final ImageButton firstImageButton;
  public final ImageButton thirdImageButton;
  public final EditText input;
  public final TextView secondText;
  public final TextView thirdText;

  public TimerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
      @NonNull EditText editText, @NonNull ImageButton thirdButton,
      @NonNull ImageView image, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull TextView txt1,
      @NonNull TextView txt2, @NonNull TextView txt3) {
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
      // Only firstButton, thirdButton, editText, txt2 and txt3 get second names; secondButton,
      // image, layout1, layout2 and txt1 are reachable only by their first names.
      this.firstImageButton = firstButton;
      this.thirdImageButton = thirdButton;
      this.input = editText;
      this.secondText = txt2;
      this.thirdText = txt3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root; it joins parent only through
    // addView below.
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerControlsBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported below.
    int id;
    // id always holds the ID of the latest lookup, so after a break it is the missing child; if
    // firstButton is found and secondButton is not, the message names R.id.N0.
    missingId: {
      id = R.id.h0;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.q3;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.U4;
      ImageButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.r5;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.r9;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.Q9;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      // txt1 is required even though no alias points at it; removing it from the layout still
      // makes bind throw.
      id = R.id.bh;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.ij;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.jj;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; another root type throws
      // ClassCastException rather than the missing-view error.
      return new TimerControlsBinding((ConstraintLayout) rootView, firstButton, secondButton,
          editText, thirdButton, image, layout1, layout2, txt1, txt2, txt3);
    }
    // Only reached through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
