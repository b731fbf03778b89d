/*
 * Builds a typed holder for layout R.layout.q2, whose root is a ConstraintLayout. The inflate
 * overloads create the view tree and pass it to bind. bind finds three MyButtonNsScRegular views,
 * a MaxValueEditText, a LinearLayout and a TextView by ID, and turns an included layout into a
 * BackMoreBarBinding through that class's bind. Lookups run in field order and stop at the first
 * missing view, which is reported by resource name, so every field of a built instance is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MaxValueEditText;
import com.telnovex.timer.views.MyButtonNsScRegular;

/**
 * View binding for R.layout.q2.
 */
public final class TimerSettingsBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * firstButton, secondButton and thirdButton come from R.id.R0, R.id.S0 and R.id.T0, in that
   * order.
   */
  @NonNull
  public final MyButtonNsScRegular firstButton;

  @NonNull
  public final MyButtonNsScRegular secondButton;

  @NonNull
  public final MyButtonNsScRegular thirdButton;

  @NonNull
  public final MaxValueEditText valueEditText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A binding object rather than a View, produced by BackMoreBarBinding.bind from the view under
   * R.id.Ni.
   */
  @NonNull
  public final BackMoreBarBinding includedLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Stores references without checks; the three buttons share a type, so passing them in another
   * order compiles but mismatches the fields.
   */
  public TimerSettingsBinding3(@NonNull ConstraintLayout rootLayout,
      @NonNull MyButtonNsScRegular firstButton, @NonNull MyButtonNsScRegular secondButton,
      @NonNull MyButtonNsScRegular thirdButton, @NonNull MaxValueEditText valueEditText,
      @NonNull LinearLayout contentLayout, @NonNull BackMoreBarBinding includedLayout,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.valueEditText = valueEditText;
    this.contentLayout = contentLayout;
    this.includedLayout = includedLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TimerSettingsBinding3 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerSettingsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; addView performs the attach and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.q2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerSettingsBinding3 bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.R0;
      // The variable's custom type drives the inferred cast, so a view with this ID of another
      // class fails with ClassCastException instead of the missing-view message.
      MyButtonNsScRegular firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.S0;
      MyButtonNsScRegular secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.T0;
      MyButtonNsScRegular thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.g3;
      // Found and cast like the buttons; a plain EditText under R.id.g3 would fail this assignment
      // unless it is a MaxValueEditText.
      MaxValueEditText valueEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      id = R.id.X9;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Ni;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested binding is built before R.id.kn is searched, and any exception from
      // BackMoreBarBinding.bind leaves this method unchanged.
      BackMoreBarBinding binding_includedLayout = BackMoreBarBinding.bind(includedLayout);

      id = R.id.kn;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root of R.layout.q2 must be a
      // ConstraintLayout for the cast to pass.
      return new TimerSettingsBinding3((ConstraintLayout) rootView, firstButton, secondButton,
          thirdButton, valueEditText, contentLayout, binding_includedLayout, titleText);
    }
    // E.g. if all three buttons are found but R.id.g3 is not, id equals R.id.g3, the message ends
    // with that resource's name, and the later four IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
