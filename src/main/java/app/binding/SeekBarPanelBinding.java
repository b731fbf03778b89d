/*
 * Gives typed access to a layout whose root is a RelativeLayout and which holds three buttons, a
 * LinearLayout, four SeekBars and four TextViews. inflate loads the layout and passes its root to
 * bind. bind finds the twelve children by ID in a fixed order and throws a NullPointerException
 * naming the first absent one, so a binding exists only when every child is present. Each slider
 * and text view also has a second field naming the same object, while the buttons and layout1 have
 * only one.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnovex.timer.R;


public final class SeekBarPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final SeekBar s1;

  @NonNull
  public final SeekBar s2;

  @NonNull
  public final SeekBar s3;

  @NonNull
  public final SeekBar s4;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  /** The tomato settings page's names for the four sliders and their values. */
  public final SeekBar seekBarOne;
  public final SeekBar seekBarTwo;
  public final SeekBar seekBarThree;
  public final SeekBar seekBarFour;
  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView fourthText;

  public SeekBarPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull Button thirdButton, @NonNull LinearLayout layout1,
      @NonNull SeekBar s1, @NonNull SeekBar s2,
      @NonNull SeekBar s3, @NonNull SeekBar s4,
      @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txt3, @NonNull TextView txt4) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.layout1 = layout1;
    this.s1 = s1;
    this.s2 = s2;
    this.s3 = s3;
    this.s4 = s4;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
      // seekBarOne to seekBarFour and firstText to fourthText take the same arguments as s1 to s4
      // and txt1 to txt4, so the same index means the same view under either naming.
      this.seekBarOne = s1;
      this.seekBarTwo = s2;
      this.seekBarThree = s3;
      this.seekBarFour = s4;
      this.firstText = txt1;
      this.secondText = txt2;
      this.thirdText = txt3;
      this.fourthText = txt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBarPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's root because attachToRoot is false; parent only supplies
    // layout params unless attachToParent adds the root afterwards.
    View root = inflater.inflate(R.layout.n1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarPanelBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported below.
    int id;
    // Buttons come first, then layout1, sliders s1 to s4 and texts txt1 to txt4; if s2 and s3 are
    // both absent, id still holds s2's ID when the break happens, so only s2 is reported.
    missingId: {
      // Lookups search only below rootView, so an ID such as R.id.A may also appear in other
      // layouts without clashing.
      id = R.id.A;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.A0;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.H0;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.ba;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.af;
      SeekBar s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.bf;
      SeekBar s2 = ViewBindings.findChildViewById(rootView, id);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.cf;
      SeekBar s3 = ViewBindings.findChildViewById(rootView, id);
      if (s3 == null) {
        break missingId;
      }

      id = R.id.df;
      SeekBar s4 = ViewBindings.findChildViewById(rootView, id);
      if (s4 == null) {
        break missingId;
      }

      id = R.id.Qi;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.Ri;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.Si;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.Ti;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order above; a
      // RelativeLayout root is required or the cast throws ClassCastException.
      return new SeekBarPanelBinding((RelativeLayout) rootView, firstButton, secondButton,
          thirdButton, layout1, s1, s2, s3, s4, txt1, txt2, txt3, txt4);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
