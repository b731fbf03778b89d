/*
 * Binds a layout whose root is a RelativeLayout. inflateAttached inflates it and may add it to a
 * parent, and bind then resolves each required child by id in a fixed order. One child is not kept
 * as a view; it is wrapped in a nested ControlPanelBinding built from the found view. The first
 * absent view stops binding with a NullPointerException naming its resource; otherwise the
 * constructor stores the views and the nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/// This class provides a type-safe binding implementation for the layout.
public final class SettingsFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final Switch enableSwitch;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final RecyclerView optionList;

  /**
   * Holds a nested binding built from one child view, not that child view itself.
   */
  @NonNull
  public final ControlPanelBinding emptyState;

  @NonNull
  public final TextView footerText;

  public SettingsFormBinding(@NonNull RelativeLayout rootLayout, @NonNull Button saveButton,
      @NonNull EditText inputField, @NonNull Switch enableSwitch,
      @NonNull LinearLayout optionsLayout, @NonNull RecyclerView optionList,
      @NonNull ControlPanelBinding emptyState, @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.saveButton = saveButton;
    this.inputField = inputField;
    this.enableSwitch = enableSwitch;
    this.optionsLayout = optionsLayout;
    this.optionList = optionList;
    this.emptyState = emptyState;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as received by bind, cast to RelativeLayout.
    return rootLayout;
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root here; attaching happens
    // below through addView.
    View root = inflater.inflate(R.layout.f1, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the view that was
    // absent.
    missingId: {
      id = R.id.I0;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.O3;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }
      id = R.id.a5;
      Switch enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }
      id = R.id.D9;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }
      id = R.id.ic;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }
      id = R.id.Li;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The nested bind runs before footerText is looked up, so any error it raises surfaces
      // first, in place of this method's missing-view message.
      ControlPanelBinding binding_emptyState = ControlPanelBinding.bind(emptyState);
      id = R.id.Ln;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups, so a root of another type
      // passes every check and then fails with ClassCastException.
      return new SettingsFormBinding((RelativeLayout) rootView, saveButton, inputField, enableSwitch,
          optionsLayout, optionList, binding_emptyState, footerText);
    }
    // If footerText is the absent view, id is R.id.Ln at this point and the message carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
