package app.binding;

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

import t2.ViewBinding;
import t2.ViewBindings;

/**
 * Binding for the login form. editPhone, editVerifyCode and imgVerifyCode share the EditText type,
 * as do btnCheckCode and btnLogin, so the compiler cannot catch them being swapped in the
 * constructor or in bind.
 */
public final class LoginFormBinding implements ViewBinding {
  @d.NonNull
  public final ConstraintLayout rootView;

  @d.NonNull
  public final Button btnCheckCode;

  @d.NonNull
  public final Button btnLogin;

  @d.NonNull
  public final CountDownButton codeView;

  @d.NonNull
  public final EditText editPhone;

  @d.NonNull
  public final EditText editVerifyCode;

  @d.NonNull
  public final EditText imgVerifyCode;

  @d.NonNull
  public final ImageView ivVerifyCode;

  @d.NonNull
  public final TextView tvChangeVerify;

  public LoginFormBinding(@d.NonNull ConstraintLayout rootView, @d.NonNull Button btnCheckCode,
      @d.NonNull Button btnLogin, @d.NonNull CountDownButton codeView,
      @d.NonNull EditText editPhone, @d.NonNull EditText editVerifyCode,
      @d.NonNull EditText imgVerifyCode, @d.NonNull ImageView ivVerifyCode,
      @d.NonNull TextView tvChangeVerify) {
    this.rootView = rootView;
    this.btnCheckCode = btnCheckCode;
    this.btnLogin = btnLogin;
    this.codeView = codeView;
    this.editPhone = editPhone;
    this.editVerifyCode = editVerifyCode;
    this.imgVerifyCode = imgVerifyCode;
    this.ivVerifyCode = ivVerifyCode;
    this.tvChangeVerify = tvChangeVerify;
  }

  @Override
  @d.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @d.NonNull
  public static LoginFormBinding inflate(@d.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.NonNull
  public static LoginFormBinding inflate(@d.NonNull LayoutInflater inflater,
      @d.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight views in field order and fails on the first missing one. The root must be a
   * ConstraintLayout or the final cast throws ClassCastException.
   */
  @d.NonNull
  public static LoginFormBinding bind(@d.NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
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

      // Reached only when all eight lookups succeeded; the argument order must follow the
      // constructor exactly.
      return new LoginFormBinding((ConstraintLayout) rootView, btnCheckCode, btnLogin, codeView,
          editPhone, editVerifyCode, imgVerifyCode, ivVerifyCode, tvChangeVerify);
    }
    // id holds the ID whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
