/*
 * Binds a settings row layout with a text input, a switch, a label and an included row wrapped in
 * ControlPanelBinding. bind looks children up in a fixed order and builds the nested binding right
 * after its row view is found; the first missing id ends the search with an exception. The
 * constructor also stores the switch under a second field name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class SwitchSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final ControlPanelBinding includedRow;

  @NonNull
  public final TextView label;

  /** The habit editor's name for the switch. */
  public final Switch switchControl;

  public SwitchSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull Switch toggleSwitch, @NonNull ControlPanelBinding includedRow,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.input = input;
    this.toggleSwitch = toggleSwitch;
    this.includedRow = includedRow;
    this.label = label;
      // switchControl is the same Switch object as toggleSwitch, so state changed through either
      // is seen through both.
      this.switchControl = toggleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the inflater is told not to attach and
    // addView is called directly.
    View root = inflater.inflate(R.layout.W, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Q3;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.Jf;
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.Li;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // The nested binding is created before the label is checked, so an exception from
      // ControlPanelBinding.bind surfaces ahead of any missing-label message.
      ControlPanelBinding binding_includedRow = ControlPanelBinding.bind(includedRow);

      id = R.id.Sn;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new SwitchSettingBinding((LinearLayout) rootView, input, toggleSwitch,
          binding_includedRow, label);
    }
    // For example, if the switch is missing, id holds R.id.Jf and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
