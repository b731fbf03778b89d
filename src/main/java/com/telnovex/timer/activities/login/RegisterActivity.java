/*
 * Verifies an account by SMS code. The account arrives in the launching intent's extras under
 * "key". The code button starts a countdown and asks the server to send a code, and the confirm
 * button checks the inputs and posts a sign-in request. Both requests run through APIHttpClient
 * with anonymous handlers that update the binding when the reply comes back. A successful sign-in
 * hands the returned User to LoginManger; once that login succeeds, the InputPhoneActivity found
 * on the activity stack is closed. Both requests read account, so initData has to run before any
 * click.
 */
package com.telnovex.timer.activities.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.telnovex.timer.views.LoadDialog;
import com.telnovex.timer.views.dialog.SMSGetDialog;

import com.telnovex.timer.apps.ActivityStack;
import app.binding.PhoneCodeBinding;
import app.util.StringUtil;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity<PhoneCodeBinding> implements View.OnClickListener {
    /**
     * Phone or email taken from the intent extras; it stays null when the intent carries no
     * extras.
     */
    public String account;

    /**
     * Counts the code requests made during this activity's life and is sent with each request, so
     * the first request carries 1.
     */
    public int sendCount;

    @Override
    public void onPreInit(Context context, Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onClick(View view) {
        // The countdown starts before the request. Failure, or a response code other than 200 or
        // 409, stops it again with finishCountdown(false).
        if (view == this.binding.codeButton) {
            this.binding.codeButton.startCountdown();
            // Sends to the account from the intent, not to anything typed on this screen.
            this.sendVerifyCode(account);
        }else if (view == this.binding.confirmButton) {
            this.validateAndSubmit();
        }
    }

    @Override
    public void initData() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.account = extras.getString("key");
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        this.binding.codeButton.setOnClickListener(this);
        this.binding.confirmButton.setOnClickListener(this);
    }

    @Override
    public PhoneCodeBinding createBinding() {
        return PhoneCodeBinding.inflate(getLayoutInflater());
    }

    private void validateAndSubmit() {
        // An empty code and a code shorter than six characters both show the same sms_get hint and
        // stop before any request is made.
        if (TextUtils.isEmpty(this.binding.codeInput.getText().toString())) {
            ToastHelper.showTimed(this.getActivity(), this.getString(R.string.sms_get));
            return;
        }

        if (this.binding.codeInput.getText().toString().length() < 6) {
            ToastHelper.showTimed(this.getActivity(), this.getString(R.string.sms_get));
            return;
        }

        // An empty phoneInput blocks submission and shows the rm message.
        if (TextUtils.isEmpty(this.binding.phoneInput.getText().toString())) {
            ToastHelper.showTimed(this.getActivity(), this.getString(R.string.rm));
            return;
        }

        // Arguments are passed by position: the codeInput text fills signIn's pwd parameter and
        // the phoneInput text fills its code parameter.
        signIn(account, this.binding.codeInput.getText().toString(), this.binding.phoneInput.getText().toString());
    }

    private void sendVerifyCode(String phone) {
        // Incremented before the call is built, so a request that later fails still raises the
        // number the next request sends.
        this.sendCount++;

        Call call = RetrofitUtil.createApi(ClientService.class, this.getActivity()).sendCode(phone, StringUtil.getDeviceId(), this.sendCount);

        APIHttpClient<BaseModel> client = new APIHttpClient<>(this.getActivity(), call);

        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
                // Stops the countdown early so the button can be tapped again after a failed
                // request.
                binding.codeButton.finishCountdown(false);
            }

            @Override
            public void onSYouSuccess(Object object) {
                super.onSYouSuccess(object);


                BaseModel model = (BaseModel) object;
                // Code 200 puts the account into the hint text. Code 409 opens SMSGetDialog with
                // the reply data, and the dialog's result comes back through setCodeText. Any
                // other code stops the countdown and shows the server message.
                if (model.getCode().equals("200")) {
                    binding.hintText.setText(getString(R.string.sms_send, account));
                }
                else if (model.getCode().equals("409")) {
                    // A 409 reply without data returns here, so the countdown keeps running and
                    // nothing is shown.
                    if (model.getData() == null) {
                        return;
                    }


                    new SMSGetDialog(RegisterActivity.this, model.getData().toString(), this::setCodeText).show();
                }
                else {
                    binding.codeButton.finishCountdown(false);
                    // Appending "" turns a null message into the text "null" rather than passing
                    // null to the toast.
                    ToastHelper.showTimed(getActivity(), model.getMsg() + "");
                }
            }
            // Callback for SMSGetDialog; it writes the text it receives into phoneInput.
            private void setCodeText(String text) {

                binding.phoneInput.setText(text);
            }
        });
    }

    private void signIn(String phone, String pwd, String code) {
        // The loading dialog stays up until one of the two handlers dismisses it, so both the
        // failure path and the success path call LoadDialog.dismiss.
        LoadDialog.show(this.getActivity());

        ClientService service = RetrofitUtil.createApi(ClientService.class, this.getActivity());

        Map<String, String> params = new HashMap<>();
        params.put("phone_or_email", phone);
        params.put("password", pwd);
        params.put("verify_code", code);

        Call call = service.sign_in(params);

        APIHttpClient<BaseModel> client = new APIHttpClient<>(this.getActivity(), call);

        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
                LoadDialog.dismiss(getActivity());
            }

            @Override
            public void onSYouSuccess(Object object) {
                super.onSYouSuccess(object);
                LoadDialog.dismiss(getActivity());
                BaseModel res = (BaseModel) object;

                if (res.getCode().equals("200")) {
                    // On 200 the reply data is cast to User and given the phone argument, which is
                    // the account, before it is passed to login.
                    User user = (User) res.getData();
                    user.setPhone(phone);
                    new LoginManger(getActivity(), new LoginManger.LoginListener() {
                        @Override
                        public void onSuccess() {
                            // The activity is looked up by name; if that screen is no longer on
                            // the stack, nothing is finished. This activity itself is not finished
                            // here.
                            Activity act = ActivityStack.findActivity("InputPhoneActivity");
                            if (act != null) {
                                act.finish();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    }).login(user);
                } else {
                    ToastHelper.showTimed(getActivity(), res.getMsg() + "");
                }
            }
        });
    }

}
