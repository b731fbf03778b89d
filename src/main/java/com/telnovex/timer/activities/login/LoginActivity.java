/*
 * Signs in with phone and password. initData prefills the phone from the "key" extra set by
 * InputPhoneActivity. backButton validates and submits, cancelButton opens ForgetPasswordActivity,
 * and subtitleText toggles whether the password is shown. A 200 reply gives a User, which gets the
 * submitted phone and is passed to LoginManger; when that succeeds, InputPhoneActivity is finished
 * if it is still open. Any other reply shows the server message.
 */
package com.telnovex.timer.activities.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.apps.LoginManger;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.binding.TimerEditBinding2;
import com.telnovex.timer.apps.ActivityStack;
import app.util.KeyboardUtil;
import app.util.LogUtil;
import app.util.ToastHelper;

import retrofit2.Call;

public class LoginActivity extends BaseActivity<TimerEditBinding2> implements View.OnClickListener {


    /**
     * Starts false, so the first tap on subtitleText shows the password in plain text.
     */
    public boolean passwordVisible = false;


    @Override
    public int getLayoutId() {
        return R.layout.p0;
    }

    public final void loginWithPassword(final String phone, String password) {
        Call<BaseModel<User>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).login_in(phone, password);
        new APIHttpClient<BaseModel<User>>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object baseResultModel) {
                super.onSYouSuccess(baseResultModel);
                BaseModel<User> model = (BaseModel<User>) baseResultModel;
                if (model.getCode().equals("200")) {
                    User loginUser = model.getData();
                    loginUser.setPhone(phone);
                    // The log line records only the lengths of the user id and token and whether
                    // the token is empty, with 0 for a null value. For example, a missing token
                    // logs token_len=0 token_empty=true.
                    String token = loginUser.getRongyun_token();
                    LogUtil.log("login_in success user_id_len=" + (loginUser.getUser_id() == null ? 0 : loginUser.getUser_id().length()) + " token_len=" + (token != null ? token.length() : 0) + " token_empty=" + TextUtils.isEmpty(token));
                    new LoginManger(getActivity(), new LoginManger.LoginListener() {
                        @Override
                        public void onSuccess() {
                            Activity activity = ActivityStack.findActivity("InputPhoneActivity");
                            if(activity != null){
                                activity.finish();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    }).login(loginUser);
                } else {
                    // A non-200 reply leaves the user on this screen and shows the server message.
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError er, int errorNo) {
                super.onFailure(er, errorNo);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // In this screen backButton submits the form rather than going back.
        if (view == binding.backButton) {
            validateAndLogin();
        } else if (view == binding.cancelButton) {
            presenter.launch(ForgetPasswordActivity.class);
        } else if (view == binding.subtitleText) {
            // Each tap flips passwordVisible, the toggle's background and valueInput's
            // transformation together, so the three stay in step.
            if (!passwordVisible) {
                binding.subtitleText.setBackgroundResource(R.drawable.x4);
                passwordVisible = true;
                binding.valueInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.subtitleText.setBackgroundResource(R.drawable.w4);
                passwordVisible = false;
                binding.valueInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    @Override
    public TimerEditBinding2 createBinding() {
        return TimerEditBinding2.inflate(getLayoutInflater());
    }


    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the name field stays empty.
        if (bundle != null) {
            String phone = bundle.getString("key");
            binding.nameInput.setText(phone);
        }
    }

    private void validateAndLogin() {
        if (TextUtils.isEmpty(binding.nameInput.getText().toString())) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Em));
            return;
        }
        if (TextUtils.isEmpty(binding.valueInput.getText().toString())) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Am));
            return;
        }
        // The checks stop at the first failure: the phone must be non-empty, and the password
        // non-empty and at least 6 characters. The keyboard is hidden only once all checks pass,
        // just before the request.
        if (binding.valueInput.getText().toString().length() < 6) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Am));
            return;
        }
        KeyboardUtil.hideKeyboard(this);
        loginWithPassword(binding.nameInput.getText().toString(), binding.valueInput.getText().toString());
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.backButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
    }
}
