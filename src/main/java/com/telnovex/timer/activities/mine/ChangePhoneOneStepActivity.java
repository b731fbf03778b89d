/*
 * First step of changing the phone number: the user re-enters the current password, which is
 * checked by the server along with the stored access token. If the reply has code "200" and verify
 * "1", the second step starts for result with the typed password in the "key" extra. When that
 * step returns RESULT_OK for request 10006, this screen closes too. A rejected password clears the
 * field, and other codes show the server message. A toggle switches the field between masked and
 * plain text while keeping the cursor in place.
 */
package com.telnovex.timer.activities.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.binding.InputDialogBinding;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Verify;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import retrofit2.Call;

public class ChangePhoneOneStepActivity extends BaseActivity<InputDialogBinding> implements View.OnClickListener {
    /**
     * Starts false to match the masked transformation that initViews sets.
     */
    public boolean passwordVisible = false;

    @Override
    public InputDialogBinding createBinding() {
        return InputDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() { return R.layout.v; }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Close this step once the second step has finished successfully
        if (resultCode == RESULT_OK && requestCode == 10006) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.titleBar.backIcon) {
            finish();
        } else if (v == binding.nextButton) {
            // An empty password is rejected locally with a toast, so no request is sent.
            if (TextUtils.isEmpty(binding.passwordInput.getText().toString())) {
                ToastHelper.showTimed(getActivity(), getString(R.string.Je));
                return;
            }
            requestPasswordVerify(binding.passwordInput.getText().toString());
        } else if (v == binding.passwordToggle) {
            // Flips the state before applying it, so each tap alternates between shown and masked.
            passwordVisible = !passwordVisible;
            togglePasswordVisibility(passwordVisible);
        }
    }

    @Override
    public void initViews() {
        binding.titleBar.backIcon.setImageResource(R.drawable.D6);
        binding.titleBar.titleText.setText(getString(R.string.Lh));
        binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.titleBar.backIcon.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.passwordToggle.setOnClickListener(this);
    }

    /**
     * Disables the next button while the request runs, so repeated taps cannot send duplicate
     * checks. Both the failure and the success path enable it again.
     */
    private void requestPasswordVerify(String password) {
        binding.nextButton.setEnabled(false);
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
            .password_verify(AppSettings.getUser(getActivity()).getAccess_token(), password);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int code) {
                super.onFailure(resultError, code);
                binding.nextButton.setEnabled(true);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;
                binding.nextButton.setEnabled(true);
                if (baseModel.getCode().equals("200")) {
                    // The data is cast to Verify. Only the string "1" counts as verified; any
                    // other value shows a toast and clears the input.
                    if (((Verify) baseModel.getData()).getVerify().equals("1")) {
                        // The password is read again from the field when the reply arrives, not
                        // taken from the argument. Request code 10006 must match the one checked
                        // in onActivityResult.
                        startActivityForResult(new Intent(getActivity(), ChangePhoneTwoStepActivity.class)
                            .putExtra("key", binding.passwordInput.getText().toString()), 10006);
                    } else {
                        ToastHelper.showTimed(getActivity(), getString(R.string.Fl));
                        binding.passwordInput.getText().clear();
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), "" + baseModel.getMsg());
                }
            }
        });
    }

    public final void togglePasswordVisibility(boolean showPassword) {
        // Changing the transformation method moves the selection, so the cursor position is saved
        // first and restored afterwards.
        int cursor = binding.passwordInput.getSelectionStart();
        if (showPassword) {
            binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        binding.passwordInput.setSelection(cursor);
    }
}
