/*
 * Binds a phone number to a QQ or WeChat sign-in. initData reads an open id and a flag from the
 * launching intent. The countdown button requests an SMS code, and the main button validates the
 * form and posts it. sendVerifyCode counts each request in codeSendCount, and on a 409 reply it
 * opens SMSGetDialog, which writes the chosen code into phoneInput. submitBindPhone shows a
 * loading dialog and sends the form, with the open id under a key chosen by flag. On a 200 reply
 * it hands the returned User to LoginManger, and when that login succeeds InputPhoneActivity is
 * closed if it is still on ActivityStack.
 */
package com.telnovex.timer.activities.login;

import android.app.Activity;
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

import app.binding.LoginFormBinding;
import com.telnovex.timer.apps.ActivityStack;
import app.util.StringUtil;
import app.util.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class BindPhoneActivity extends BaseActivity<LoginFormBinding> implements View.OnClickListener {
    /**
     * Incremented before each code request and sent with it, so the first request sends 1 and the
     * second sends 2. Nothing in this class resets it.
     */
    public int codeSendCount;
    public String openId;
    /**
     * Selects the key for openId: 1 sends it as qq_open_id and 2 as wx_open_id. Any other value,
     * including 0 when the extra is absent, sends no open id.
     */
    public int flag;



    @Override
    public int getLayoutId() {
        return R.layout.o;
    }

    @Override
    public void onClick(View view) {
        // The countdown starts before the request. Only an error reply or a network failure stops
        // it early; a 200 or 409 reply leaves it running.
        if(view == binding.countDownButton){
            String phone = binding.passwordInput.getText().toString();
            binding.countDownButton.startCountdown();
            sendVerifyCode(phone);
        }else if(view == binding.firstButton){
            validateInputs();
        }
    }

    @Override
    public void initData() {
        openId = getIntent().getStringExtra("open_id");
        flag = getIntent().getIntExtra("flag",0);
    }

    /**
     * The checks run in order and stop at the first failure with a single toast. passwordInput
     * must be exactly 11 characters, codeInput must be non-empty and at least 6 characters, and
     * phoneInput must be non-empty. For example, a 10-character passwordInput shows the
     * R.string.Em toast and sends nothing.
     */
    public final void validateInputs() {
        if (binding.passwordInput.getText().toString().length() != 11) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Em));
            return;
        }
        if (TextUtils.isEmpty(binding.codeInput.getText().toString())) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Am));
            return;
        }
        if (binding.codeInput.getText().toString().length() < 6) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Am));
            return;
        }
        if (TextUtils.isEmpty(binding.phoneInput.getText().toString())) {
            ToastHelper.showTimed(getActivity(), getString(R.string.rm));
            return;
        }
        submitBindPhone(binding.passwordInput.getText().toString(), binding.codeInput.getText().toString() ,binding.phoneInput.getText().toString());
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.countDownButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
    }

    public final void sendVerifyCode(String phone) {
        codeSendCount++;
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getActivity()).sendCode(phone, StringUtil.getCodeParam(), codeSendCount);
        new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object baseResultModel) {
                super.onSYouSuccess(baseResultModel);
                BaseModel model = (BaseModel) baseResultModel;
                // A 200 reply needs no action here, and the countdown keeps running.
                if (model.getCode().equals("200")) {
                } else if (model.getCode().equals("409")) {
                    // A 409 reply without data returns silently and leaves the countdown running.
                    if (model.getData() == null) {
                        return;
                    }
                    // The dialog gets the data as a string and passes the code the user picks to
                    // fillVerifyCode.
                    new SMSGetDialog(BindPhoneActivity.this, model.getData().toString(), code -> fillVerifyCode(code)).show();
                } else {
                    binding.countDownButton.finishCountdown(false);
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }
            }

            public final void fillVerifyCode(String code) {
                binding.phoneInput.setText(code);
            }

            @Override
            public void onFailure(ResultError er, int errorNo) {
                super.onFailure(er, errorNo);
                binding.countDownButton.finishCountdown(false);
            }
        });
    }

    @Override
    public LoginFormBinding createBinding() {
        return LoginFormBinding.inflate(getLayoutInflater());
    }

    /**
     * The parameters map in order to phone_or_email, password and verify_code. validateInputs
     * passes passwordInput, codeInput and phoneInput in that order.
     */
    public final void submitBindPhone(String phone, String verife_code,String input_phone) {
        LoadDialog.show(getActivity());
        ClientService clientService = RetrofitUtil.createApi(ClientService.class, getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("phone_or_email", phone);
        map.put("password", verife_code);
        map.put("verify_code", input_phone);
        // When the intent carried no open id, no open id key is sent.
        if (openId != null) {
            if (flag == 1) {
                map.put("qq_open_id", openId);
            } else if (flag == 2) {
                map.put("wx_open_id", openId);
            }
        }
        Call<BaseModel<User>> call = clientService.sign_in_qq_wx(map);
        new APIHttpClient<BaseModel<User>>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object baseResultModel) {
                super.onSYouSuccess(baseResultModel);
                // The loading dialog is dismissed on any reply here and also in onFailure, so it
                // closes whichever way the request ends.
                LoadDialog.dismiss(getActivity());
                BaseModel<User> model = (BaseModel<User>) baseResultModel;
                if (model.getCode().equals("200")) {
                    User user = model.getData();
                    // The phone is set from the submitted value before the user is handed to
                    // LoginManger.
                    user.setPhone(phone);
                    new LoginManger(getActivity(), new LoginManger.LoginListener() {
                        @Override
                        public void onSuccess() {
                            // Looks up the earlier phone-entry screen by name and closes it; if it
                            // is no longer on the stack nothing happens. This activity itself is
                            // not finished here.
                            Activity activity = ActivityStack.findActivity("InputPhoneActivity");
                            if(activity != null){
                                activity.finish();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    }).login(user);
                } else {
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError er, int errorNo) {
                super.onFailure(er, errorNo);
                LoadDialog.dismiss(getActivity());
            }
        });
    }
}
