/*
 * Binds the input_form2 layout: a LinearLayout root, an EditText, a Button and an included panel
 * wrapped in ControlPanelBinding. bind resolves the EditText, then the panel, then the Button, and
 * throws naming the first missing id. The constructor also fills three extra fields that refer to
 * the same objects under other names.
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
import android.widget.EditText;
import android.widget.LinearLayout;


import com.telnovex.timer.R;


public final class InputFormBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final ControlPanelBinding includedBinding;

  @NonNull
  public final Button button;

  /** The name editors' names for these views. */
  public final EditText nameInput;
  public final Button saveButton;
  public final ControlPanelBinding titleBar;

  public InputFormBinding2(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull ControlPanelBinding includedBinding, @NonNull Button button) {
    this.rootView = rootView;
    this.input = input;
    this.includedBinding = includedBinding;
    this.button = button;
      // Each alias takes the same reference as its counterpart, so a listener set through
      // saveButton is the one on button. Because all of these fields are final, a pair can never
      // drift apart.
      this.nameInput = input;
      this.saveButton = button;
      this.titleBar = includedBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_form2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.input_field;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.included_panel;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The panel root is bound by ControlPanelBinding, which handles its own children. The Button
      // lookup that follows only runs if that call returns.
      ControlPanelBinding binding_includedBinding = ControlPanelBinding.bind(includedBinding);

      id = R.id.input_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded, but the LinearLayout cast still
      // fails for a root of any other type.
      return new InputFormBinding2((LinearLayout) rootView, input, binding_includedBinding, button
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
