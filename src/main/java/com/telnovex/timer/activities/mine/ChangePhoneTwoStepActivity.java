/*
 * Second step of changing the phone number: the user enters a new number, requests an SMS code and
 * submits it together with the key passed on by the first step. Sending a code starts the button
 * countdown and raises a per-screen send counter that goes with each request. A "409" reply opens
 * a dialog built from the returned data, which can write a code into the code field. A successful
 * change updates the phone of the stored user, sets RESULT_OK so the first step closes as well,
 * and finishes.
 */
package com.telnovex.timer.activities.mine;

import android.text.TextUtils;
import android.view.View;

import app.binding.CountDownFormBinding;
import app.prefs.AppSettings;
import app.util.StringUtil;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.dialog.SMSGetDialog;

import retrofit2.Call;

public class ChangePhoneTwoStepActivity extends BaseActivity<CountDownFormBinding> implements View.OnClickListener {
    /**
     * Read once from the "key" extra in initViews. It is null if the screen starts without that
     * extra, and is passed to change_phone as it is.
     */
    public String verifyKey;
    /**
     * Counts send attempts for this instance, starting at 0. The first request sends 1 and the
     * second sends 2, including attempts that failed.
     */
    public int sendCount;

    @Override
    public CountDownFormBinding createBinding() {
        return CountDownFormBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() { return R.layout.u; }

    @Override
    public void onClick(View v) {
        if (v == binding.titleBar.backIcon) {
            finish();
        } else if (v == binding.sendCodeButton) {
            if (TextUtils.isEmpty(binding.phoneInput.getText().toString())) {
                ToastHelper.showTimed(getActivity(), getString(R.string.Em));
                return;
            }
            // The countdown starts before the request so the button locks at once. The failure
            // paths stop it again with finishCountdown(false).
            binding.sendCodeButton.startCountdown();
            requestSmsCode(binding.phoneInput.getText().toString());
        } else if (v == binding.submitButton) {
            submitChange();
        }
    }

    @Override
    public void initViews() {
        binding.titleBar.backIcon.setImageResource(R.drawable.D6);
        binding.titleBar.titleText.setText(getString(R.string.Lh));
        verifyKey = getIntent().getStringExtra("key");
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.titleBar.backIcon.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.sendCodeButton.setOnClickListener(this);
    }

    /**
     * Only checks that the phone and code fields are not empty. The verify key is passed on
     * without a check.
     */
    private void submitChange() {
        if (TextUtils.isEmpty(binding.phoneInput.getText().toString())) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Em));
            return;
        }
        if (TextUtils.isEmpty(binding.codeInput.getText().toString())) {
            ToastHelper.showTimed(getActivity(), getString(R.string.rm));
            return;
        }
        requestChangePhone(binding.phoneInput.getText().toString(), verifyKey, binding.codeInput.getText().toString());
    }

    private void requestSmsCode(String phone) {
        // Incremented before the call, so the count also includes attempts that later fail.
        sendCount = sendCount + 1;
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
            .sendCode(phone, StringUtil.getCodeParam(), sendCount);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            private void fillCode(String code) {
                binding.codeInput.setText(code);
            }

            @Override
            public void onFailure(ResultError resultError, int code) {
                super.onFailure(resultError, code);
                binding.sendCodeButton.finishCountdown(false);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;
                // On "200" the countdown keeps running, which blocks another request until it
                // ends.
                if (baseModel.getCode().equals("200")) {
                    return;
                }
                // 409: show the returned data in a dialog that can fill in the code
                if (baseModel.getCode().equals("409")) {
                    // A 409 reply without data returns with no dialog and leaves the countdown
                    // running.
                    if (baseModel.getData() == null) return;
                    // The dialog's callback writes the chosen code into the code field through
                    // fillCode.
                    new SMSGetDialog(ChangePhoneTwoStepActivity.this, baseModel.getData().toString(), code -> fillCode(code)).show();
                    return;
                }
                // Any other code stops the countdown so the user can retry, and shows the server
                // message.
                binding.sendCodeButton.finishCountdown(false);
                ToastHelper.showTimed(getActivity(), baseModel.getMsg());
            }
        });
    }

    private void requestChangePhone(String newPhone, String key, String code) {
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
            .change_phone(AppSettings.getUser(getActivity()).getPhone(), key, newPhone, code);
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
                    User user = AppSettings.getUser(getActivity());
                    // The stored user is updated only if one exists. RESULT_OK is set either way,
                    // so the first step can close.
                    if (user != null) {
                        user.setPhone(newPhone);
                        AppSettings.saveUser(getActivity(), user);
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), "" + baseModel.getMsg());
                }
            }
        });
    }
}
