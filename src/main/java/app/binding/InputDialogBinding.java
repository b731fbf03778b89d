/*
 * Binds a dialog layout with a button, a text input, an image, two separator views and an included
 * row wrapped in its own ControlPanelBinding. bind resolves children in a fixed order, building
 * the included row's binding as soon as that row is found, and throws on the first missing id. The
 * constructor also copies four of the references into second-name fields, so both names point at
 * the same objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ControlPanelBinding includedRow;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  /** The change phone first step's names for these views. */
  public final Button nextButton;
  public final EditText passwordInput;
  public final ImageView passwordToggle;
  public final ControlPanelBinding titleBar;

  public InputDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull EditText input, @NonNull ImageView image,
      @NonNull ControlPanelBinding includedRow, @NonNull View separator1,
      @NonNull View separator2) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
    this.image = image;
    this.includedRow = includedRow;
    this.separator1 = separator1;
    this.separator2 = separator2;
      // These hold the same references as the fields above, not new views, so through bind they
      // are never null even though they carry no @NonNull.
      this.nextButton = button;
      this.passwordInput = input;
      this.passwordToggle = image;
      this.titleBar = includedRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.A0;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.z3;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.j5;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.b6;
      // The included row is fetched as a plain View because only its nested binding, not the view,
      // is stored.
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // The row is bound before the separators are checked, so any exception from
      // ControlPanelBinding.bind propagates before a missing separator could be reported.
      ControlPanelBinding binding_includedRow = ControlPanelBinding.bind(includedRow);

      id = R.id.qp;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.rp;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      return new InputDialogBinding((ConstraintLayout) rootView, button, input, image,
          binding_includedRow, separator1, separator2);
    }
    // For example, a missing second separator leaves id at R.id.rp, whose resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
