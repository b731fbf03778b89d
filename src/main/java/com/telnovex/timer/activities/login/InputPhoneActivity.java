/*
 * Handles the first login step: it takes a phone number and asks the server whether it is
 * registered. A known number opens LoginActivity and an unknown one opens RegisterActivity, both
 * with the number under the bundle key "key". The continue button stays blocked until the user
 * ticks the agreement toggle, whose state is kept in agreed. The two text views open
 * AgreementActivity with type 0 or 1.
 */
package com.telnovex.timer.activities.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.AgreementActivity;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CheckLoginResult;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.binding.TimerControlsBinding;
import app.util.ToastHelper;

import retrofit2.Call;

public class InputPhoneActivity extends BaseActivity<TimerControlsBinding> implements View.OnClickListener {

    /**
     * Starts false, so the agreement must be ticked once before the phone check can run.
     */
    public boolean agreed = false;


    @Override
    public int getLayoutId() {
        return R.layout.n0;
    }

    @Override
    public void initData() {

    }

    /**
     * Only an empty field is rejected here; length and format are left to the server.
     */
    public final void validateAndCheckPhone() {
        String phoneNum = binding.input.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Em));
            return;
        }
        checkPhoneExists(phoneNum);
    }


    public final void checkPhoneExists(final String phone) {
        // The second argument to loginCheckPhone is a fixed 0.
        Call<BaseModel<CheckLoginResult>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).loginCheckPhone(phone,0);
        new APIHttpClient<BaseModel<CheckLoginResult>>(getActivity(), call).doRequest(new APIHttpResponseHandler<BaseModel<CheckLoginResult>>() {
            @Override
            public void onSYouSuccess(BaseModel<CheckLoginResult> baseResultModel) {
                super.onSYouSuccess(baseResultModel);
                boolean isRegister = baseResultModel.getData().isIs_exist();
                Bundle bundle = new Bundle();
                bundle.putString("key", phone);
                // LoginActivity's initData reads this same "key" extra to prefill its name field.
                if (isRegister) {
                    presenter.launchWithBundle(bundle, LoginActivity.class);
                } else {
                    presenter.launchWithBundle(bundle, RegisterActivity.class);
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
        if (view == binding.firstImageButton) {
            if (!agreed) {
                ToastHelper.showTimed(this, getString(R.string.ds));
                return;
            }
            validateAndCheckPhone();
        } else if (view == binding.secondText) {
            presenter.launchWithType(0, AgreementActivity.class);

        } else if (view == binding.thirdImageButton) {
            // The image is chosen from the state before the toggle: A3 when the toggle was on and
            // is being turned off, B3 when it was off.
            if (agreed) {
                binding.thirdImageButton.setImageResource(R.drawable.A3);
            } else {
                binding.thirdImageButton.setImageResource(R.drawable.B3);
            }
            agreed = !agreed;
        } else if (view == binding.thirdText) {
            presenter.launchWithType(1, AgreementActivity.class);
        }
    }

    @Override
    public TimerControlsBinding createBinding() {
        return TimerControlsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.firstImageButton.setOnClickListener(this);
        binding.secondText.setOnClickListener(this);
        binding.thirdImageButton.setOnClickListener(this);
        binding.thirdText.setOnClickListener(this);
    }
}
