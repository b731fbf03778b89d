/*
 * Binds a ConstraintLayout form made of a phone EditText, two code EditTexts, an ImageView, a
 * CountDownButton, two Buttons and the TextView tvChangeVerify. bind checks the eight children in
 * a fixed order and throws on the first one that is absent. The inflate overloads create the tree
 * first and then call bind. The constructor also fills five alias fields that point at the same
 * views, so both sets of names read and change the same widgets.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.CountDownButton;


public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CountDownButton codeView;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editVerifyCode;

  @NonNull
  public final EditText imgVerifyCode;

  @NonNull
  public final ImageView ivVerifyCode;

  @NonNull
  public final TextView tvChangeVerify;

  /** The bind phone page's names for these views. */
  public final EditText phoneInput;
  public final EditText codeInput;
  public final EditText passwordInput;
  public final CountDownButton countDownButton;
  public final Button firstButton;

  public LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCheckCode,
      @NonNull Button btnLogin, @NonNull CountDownButton codeView,
      @NonNull EditText editPhone, @NonNull EditText editVerifyCode,
      @NonNull EditText imgVerifyCode, @NonNull ImageView ivVerifyCode,
      @NonNull TextView tvChangeVerify) {
    this.rootView = rootView;
    this.btnCheckCode = btnCheckCode;
    this.btnLogin = btnLogin;
    this.codeView = codeView;
    this.editPhone = editPhone;
    this.editVerifyCode = editVerifyCode;
    this.imgVerifyCode = imgVerifyCode;
    this.ivVerifyCode = ivVerifyCode;
    this.tvChangeVerify = tvChangeVerify;
      // Each alias gets the same reference as its counterpart: phoneInput is editPhone, codeInput
      // is editVerifyCode, passwordInput is imgVerifyCode, countDownButton is codeView and
      // firstButton is btnLogin. btnCheckCode, ivVerifyCode and tvChangeVerify have no alias.
      this.phoneInput = editPhone;
      this.codeInput = editVerifyCode;
      this.passwordInput = imgVerifyCode;
      this.countDownButton = codeView;
      this.firstButton = btnLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attachment is done by hand below, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Each lookup in this block reassigns id before searching, so at any break id matches
      // exactly the view that was not found.
      id = R.id.w0;
      Button btnCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckCode == null) {
        break missingId;
      }

      id = R.id.N0;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.J2;
      // findChildViewById is generic, so the result is cast to CountDownButton when assigned. A
      // view with this id but another class throws ClassCastException here instead of reaching the
      // missing-id message.
      CountDownButton codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.s3;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.B3;
      EditText editVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (editVerifyCode == null) {
        break missingId;
      }

      id = R.id.C3;
      // imgVerifyCode is an EditText despite its name; the ImageView beside it is ivVerifyCode,
      // looked up next.
      EditText imgVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (imgVerifyCode == null) {
        break missingId;
      }

      id = R.id.r5;
      ImageView ivVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCode == null) {
        break missingId;
      }

      id = R.id.bh;
      TextView tvChangeVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeVerify == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all eight lookups pass.
      return new LoginFormBinding((ConstraintLayout) rootView, btnCheckCode, btnLogin, codeView,
          editPhone, editVerifyCode, imgVerifyCode, ivVerifyCode, tvChangeVerify);
    }
    // On the break path id still holds the failed lookup's value. For example, if only editPhone
    // is absent, the first three lookups succeed and the message names the R.id.s3 resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
