/*
 * Resets a password by phone. The code button checks that the phone field is non-empty, starts its
 * countdown and requests a reset SMS. closeButton validates the form and submits the phone, new
 * password and code. On a 200 reply to the reset it opens LoginActivity and finishes itself; any
 * other reply shows the server message as a toast. The toolbar back button finishes the screen,
 * and the system back key also cancels a running countdown.
 */
package com.telnovex.timer.activities.login;

import android.text.TextUtils;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.binding.CountDownFormBinding2;
import app.util.StringUtil;
import app.util.ToastHelper;

import retrofit2.Call;

public class ForgetPasswordActivity extends BaseActivity<CountDownFormBinding2> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.Z;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The null check and the isCounting guard mean cancelCountdown runs only while a countdown
        // is active.
        if (binding.codeButton != null && binding.codeButton.isCounting()) {
            binding.codeButton.cancelCountdown();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.includedBar.backButton) {
            finish();
        } else if (view == binding.codeButton) {

            // Only emptiness is checked here, unlike the 11-character rule in BindPhoneActivity. A
            // rejected phone does not start the countdown.
            if (TextUtils.isEmpty(binding.phoneField.getText().toString())) {
                ToastHelper.showTimed(getActivity(), getString(R.string.Em));
                return;
            }
            binding.codeButton.startCountdown();
            sendResetCode(binding.phoneField.getText().toString());
        } else if (view == binding.closeButton) {
            validateResetForm();
        }
    }

    @Override
    public void initData() {
        binding.includedBar.backButton.setImageResource(R.drawable.D6);
    }

    @Override
    public CountDownFormBinding2 createBinding() {
        return CountDownFormBinding2.inflate(getLayoutInflater());
    }

    /**
     * Stops at the first failing check with one toast: the phone must be non-empty, the password
     * non-empty and at least 6 characters, and the code non-empty. For example, a 5-character
     * password shows R.string.Am and submits nothing.
     */
    private void validateResetForm() {
        if (TextUtils.isEmpty(binding.phoneField.getText().toString())) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Em));
            return;
        }
        if (TextUtils.isEmpty(binding.passwordField.getText().toString())) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Am));
            return;
        }
        if (binding.passwordField.getText().toString().length() < 6) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Am));
            return;
        }
        if (TextUtils.isEmpty(binding.codeField.getText().toString())) {
            ToastHelper.showTimed(getActivity(), getString(R.string.rm));
            return;
        }
        submitReset(binding.phoneField.getText().toString(), binding.passwordField.getText().toString(), binding.codeField.getText().toString());
    }

    private void sendResetCode(String phone) {
        // Sends a fixed 1 as the count argument, where BindPhoneActivity sends its running
        // codeSendCount.
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getActivity()).sendCode(phone, StringUtil.getCodeParam(), 1);
        new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object baseResultModel) {
                super.onSYouSuccess(baseResultModel);
                BaseModel model = (BaseModel) baseResultModel;
                // Unlike BindPhoneActivity, a non-200 reply only shows the message and does not
                // stop the countdown. No failure handler is overridden for this request.
                if (model.getCode().equals("200")) {
                } else {
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }
            }

        });
    }

    public final void submitReset(String phone, String password, String code) {
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getActivity()).forget_password(phone, password, code);
        new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object baseResultModel) {
                super.onSYouSuccess(baseResultModel);
                BaseModel model = (BaseModel) baseResultModel;
                if (model.getCode().equals("200")) {
                    // LoginActivity is launched before finish, so the user lands on it once this
                    // activity closes.
                    ForgetPasswordActivity.this.presenter.launch(LoginActivity.class);
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError er, int errorNo) {
                super.onFailure(er, errorNo);
            }
        });
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.includedBar.backButton.setOnClickListener(this);
        binding.codeButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
    }
}
