/*
 * Binds the form3 layout: a LinearLayout root holding a Button, an EditText, a TextView and an
 * included panel wrapped in its own ImageTextPanelBinding. Inflation always ends in bind, which
 * resolves the views in a fixed order. It stops at the first absent one and throws a
 * NullPointerException carrying that id's resource name.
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
import android.widget.TextView;


import com.telnovex.timer.R;


public final class FormBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageTextPanelBinding includedBinding;

  @NonNull
  public final TextView caption;

  public FormBinding3(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText input, @NonNull ImageTextPanelBinding includedBinding,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
    this.includedBinding = includedBinding;
    this.caption = caption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.form3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.form_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.form_input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.included_panel;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The included panel's root is handed to ImageTextPanelBinding.bind, so its inner views are
      // checked by that class. Anything that call throws passes straight out of this method before
      // caption is looked up.
      ImageTextPanelBinding binding_includedBinding = ImageTextPanelBinding.bind(includedBinding);

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The cast assumes the form3 root is a LinearLayout, so any other root type fails here with
      // ClassCastException even when every child was found.
      return new FormBinding3((LinearLayout) rootView, button, input, binding_includedBinding,
          caption);
    }
    // Example: if form_button and form_input exist but included_panel does not, id still holds
    // R.id.included_panel. The message names that id, and caption is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
