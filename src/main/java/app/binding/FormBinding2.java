/*
 * Holds references to the eleven views of a form layout rooted in a ConstraintLayout: a button,
 * two edit fields, an image, an included control panel wrapped in its own ControlPanelBinding, a
 * Switch and five text views. inflate builds the tree and hands it to bind, which checks each id
 * in a fixed order. bind throws at the first id not found, naming its resource. Six extra fields
 * alias views already held under other names, so both names reach the same view object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class FormBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText firstEdit;

  @NonNull
  public final EditText secondEdit;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ControlPanelBinding controlPanel;

  @NonNull
  public final Switch wind;

  @NonNull
  public final TextView ling;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /** The dream editor's names for these views. */
  public final EditText firstEditText;
  public final EditText secondEditText;
  public final ControlPanelBinding includedBinding;
  public final Switch switchControl;
  public final TextView headerText;
  public final TextView footerText;

  public FormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull EditText firstEdit,
      @NonNull EditText secondEdit, @NonNull ImageView imageView,
      @NonNull ControlPanelBinding controlPanel, @NonNull Switch wind,
      @NonNull TextView ling, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.button = button;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.imageView = imageView;
    this.controlPanel = controlPanel;
    this.wind = wind;
    this.ling = ling;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
      // Each alias takes the same parameter as its partner field, so the two names are identical
      // by reference. If a parameter is renamed or reordered, both assignments must change
      // together.
      this.firstEditText = firstEdit;
      this.secondEditText = secondEdit;
      this.includedBinding = controlPanel;
      this.switchControl = wind;
      this.headerText = ling;
      this.footerText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent only supplies layout
    // parameters, and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding2 bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.j1;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.k3;
      EditText firstEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstEdit == null) {
        break missingId;
      }

      id = R.id.n3;
      EditText secondEdit = ViewBindings.findChildViewById(rootView, id);
      if (secondEdit == null) {
        break missingId;
      }

      id = R.id.u5;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.J8;
      // The included layout is found as a plain View and then handed to ControlPanelBinding.bind.
      // Anything that call throws escapes before wind and the text views are checked.
      View controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }
      ControlPanelBinding binding_controlPanel = ControlPanelBinding.bind(controlPanel);

      id = R.id.Df;
      Switch wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }

      id = R.id.Fh;
      TextView ling = ViewBindings.findChildViewById(rootView, id);
      if (ling == null) {
        break missingId;
      }

      id = R.id.Oh;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Ph;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.Qh;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.qk;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven lookups succeed. A root of another type
      // therefore throws ClassCastException, not the missing-view error.
      return new FormBinding2((ConstraintLayout) rootView, button, firstEdit, secondEdit, imageView,
          binding_controlPanel, wind, ling, secondText, thirdText, fourthText, fifthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
