/*
 * Binds activity_change_password to typed fields. inflate builds the layout, and bind resolves the
 * title bar, the four EditTexts and the submit button in layout order; any absent ID aborts with a
 * NullPointerException naming it. The title bar is an included layout, so it is wrapped in its own
 * ControlPanelBinding rather than kept as a bare View.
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

/**
 * Binding of the change password page (layout activity_change_password): title bar, phone, code, new password twice and submit.
 */
public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ControlPanelBinding titleBar;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final Button submitButton;

  /**
   * Every argument is expected to be non-null; bind ensures this by checking each view before
   * calling.
   */
  public ChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull ControlPanelBinding titleBar, @NonNull EditText phoneInput, @NonNull EditText codeInput, @NonNull EditText passwordInput, @NonNull EditText confirmPasswordInput, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the view passed to bind is the
    // layout itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id set to the view just sought, skipping
    // straight to the throw.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar's inner views are resolved by ControlPanelBinding before the remaining
      // fields here are looked up.
      ControlPanelBinding titleBar = ControlPanelBinding.bind(titleBarView);

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a LinearLayout.
      return new ChangePasswordBinding((LinearLayout) rootView, titleBar, phoneInput, codeInput, passwordInput, confirmPasswordInput, submitButton);
    }
    // id still holds the ID whose lookup returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
