/*
 * Sends an interest rate typed by the user for the group named by the "group_id" extra, and closes
 * once the server accepts it. The header's right button checks the field, parses it with
 * Float.parseFloat and hands the number to setInterestRate. An empty field or unparsable text
 * shows a toast and sends nothing. A non-"200" reply shows the server message and keeps the screen
 * open.
 */
package com.telnovex.timer.activities.store;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.binding.InputFieldBinding;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import retrofit2.Call;

public class RateSetActivity extends BaseActivity<InputFieldBinding> implements View.OnClickListener {
    /**
     * Read from the intent in initView, since initData does nothing here; it is null if the caller
     * omitted the extra.
     */
    public String groupId;

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.y0;
    }

    @Override
    public InputFieldBinding createBinding() {
        return InputFieldBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.includedHeader.backButton) {
            finish();
        } else if (v == binding.includedHeader.rightButton) {
            String value = binding.inputField.getText().toString();
            // Empty text gets its own message before parsing, although parseFloat would also
            // reject it.
            if (value.equals("")) {
                ToastHelper.showTimed(this, getString(R.string.s9));
                return;
            }
            float rate = 0.0f;
            try {
                // parseFloat trims surrounding spaces and accepts forms such as "1.5" or "-2". Any
                // value it accepts, negative ones included, is sent as it is.
                rate = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                ToastHelper.showTimed(this, getString(R.string.vn));
                return;
            }

            setInterestRate(rate);
        }
    }

    @Override
    public void initView() {
        binding.includedHeader.backButton.setImageResource(R.drawable.D6);
        binding.includedHeader.titleText.setText(R.string.q7);
        binding.includedHeader.rightButton.setText(getString(R.string.kp));
        groupId = getIntent().getStringExtra("group_id");
        // The field starts as "0.0", the text String.valueOf gives for 0.0f.
        binding.inputField.setText(String.valueOf(0.0f));
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.includedHeader.backButton.setOnClickListener(this);
        binding.includedHeader.rightButton.setOnClickListener(this);
    }

    private void setInterestRate(float rate) {
        String access_token = AppSettings.getUser(this).getAccess_token();
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getActivity()).interest_rate_set(access_token, groupId, rate);
        new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int type) {
                super.onFailure(error, type);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel response = (BaseModel) data;
                if (response.getCode().equals("200")) {
                    // Closing without setResult returns RESULT_CANCELED to a caller that started
                    // this screen for a result.
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(),  response.getMsg());
                }
            }
        });
    }

}
