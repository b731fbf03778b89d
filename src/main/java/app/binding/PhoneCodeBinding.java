/*
 * Binds a phone-code layout with a ConstraintLayout root. It holds confirm and cancel buttons, a
 * CountDownButton, two text inputs, a close icon and two text views. The inflate overloads build
 * the tree and pass it to bind. bind finds each view in constructor order and throws on the first
 * absent one, naming its resource. A returned binding therefore has all eight views present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.CountDownButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CountDownButton codeButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  /**
   * Two Buttons, two EditTexts and two TextViews share types in this list. These arguments are
   * matched by position only, so a swap compiles silently and bind's final call must keep this
   * order.
   */
  public PhoneCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull Button cancelButton,
      @NonNull CountDownButton codeButton, @NonNull EditText phoneInput,
      @NonNull EditText codeInput, @NonNull ImageView closeIcon,
      @NonNull TextView hintText, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.codeButton = codeButton;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.closeIcon = closeIcon;
    this.hintText = hintText;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives the view the parent's layout parameters
    // without adding it. addView below runs only when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCodeBinding bind(@NonNull View rootView) {
    int id;
    // Storing each ID in id before its lookup means a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.w0;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.N0;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.J2;
      // findChildViewById's result is cast to CountDownButton on assignment, so a view of another
      // class under this ID throws ClassCastException instead of reaching the null check.
      CountDownButton codeButton = ViewBindings.findChildViewById(rootView, id);
      if (codeButton == null) {
        break missingId;
      }

      id = R.id.s3;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.B3;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.r5;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.bh;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.Ck;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new PhoneCodeBinding((ConstraintLayout) rootView, confirmButton, cancelButton,
          codeButton, phoneInput, codeInput, closeIcon, hintText, errorText);
    }
    // getResourceName turns the failing ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
