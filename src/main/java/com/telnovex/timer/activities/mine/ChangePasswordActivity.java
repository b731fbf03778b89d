/*
 * Lets the user reset a password by entering a phone number, a code, a new password and its
 * confirmation. Tapping submit runs local checks in a fixed order, stopping at the first failing
 * field with a toast, and then sends one change_password request. A response code of "200" closes
 * the screen, and any other code shows the server message.
 */
package com.telnovex.timer.activities.mine;

import android.text.TextUtils;
import android.view.View;

import app.binding.ChangePasswordBinding;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import retrofit2.Call;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordBinding> implements View.OnClickListener {
    @Override
    public ChangePasswordBinding createBinding() {
        return ChangePasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() { return R.layout.t; }

    /**
     * Compares the clicked view with the bound views, so only the back icon and the submit button
     * registered in setListeners react.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.titleBar.backIcon) {
            finish();
        } else if (v == binding.submitButton) {
            checkAndSubmit();
        }
    }

    @Override
    public void initViews() {
        binding.titleBar.backIcon.setImageResource(R.drawable.D6);
        binding.titleBar.titleText.setText(getString(R.string.Kh));
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.titleBar.backIcon.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
    }

    /**
     * The checks run in order: empty phone, empty code, empty password, empty confirmation, a
     * mismatch, then a code shorter than six characters. For example, code "12345" passes the
     * empty check but is rejected by the length check.
     */
    private void checkAndSubmit() {
        if (TextUtils.isEmpty(binding.phoneInput.getText().toString())) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Em));
            return;
        }
        if (TextUtils.isEmpty(binding.codeInput.getText().toString())) {
            ToastHelper.showTimed(getActivity(), getString(R.string.We));
            return;
        }
        if (TextUtils.isEmpty(binding.passwordInput.getText().toString())) {
            ToastHelper.showTimed(getActivity(), "" + getString(R.string.Am));
            return;
        }
        if (TextUtils.isEmpty(binding.confirmPasswordInput.getText().toString())) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Pe));
            return;
        }
        // The strings are compared exactly, so "abc " and "abc" count as different and are
        // rejected.
        if (!binding.confirmPasswordInput.getText().toString().equals(binding.passwordInput.getText().toString())) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Se));
            return;
        }
        if (binding.codeInput.getText().toString().length() < 6) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Am));
            return;
        }
        // Passes the phone, the code and the new password, in that order, into the three
        // parameters of requestChangePassword.
        requestChangePassword(binding.phoneInput.getText().toString(), binding.codeInput.getText().toString(), binding.passwordInput.getText().toString());
    }

    /**
     * Forwards its three arguments to change_password in the same order. The handler casts the
     * response to BaseModel and compares its code as text, so only the string "200" counts as
     * success.
     */
    private void requestChangePassword(String oldPwd, String newPwd, String confirmPwd) {
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).change_password(oldPwd, newPwd, confirmPwd);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError resultError, int code) {
                super.onFailure(resultError, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.getCode().equals("200")) {
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), "" + baseModel.getMsg());
                }
            }
        });
    }
}
