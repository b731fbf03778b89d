/*
 * Form for adding a dream with a name, a target number and an optional per-unit amount, sent
 * through dream_add under the "key" extra. Turning the switch on opens a numeric dialog.
 * onUnitInput checks the entered amount, stores it in unitValue and shows how many whole units the
 * target spans. Turning the switch off, or entering an empty or zero amount, clears unitValue back
 * to 0. submitDream validates the two text fields, sends the target with unitValue and finishes
 * with RESULT_OK on code "200".
 */
package com.telnovex.timer.activities.store;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;

import app.binding.FormBinding2;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import retrofit2.Call;

public class CreateDreamActivity extends BaseActivity<FormBinding2> implements View.OnClickListener {

    /**
     * 0 means no unit is set; otherwise it holds the amount entered in the switch dialog.
     */
    public float unitValue;

    @Override
    public FormBinding2 createBinding() {
        return FormBinding2.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.I;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        setStatusBarStyle(false, R.color.n);
        findViewById(R.id.J8).setBackgroundResource(R.color.n);
        binding.includedBinding.titleText.setTextColor(Color.WHITE);
        binding.includedBinding.titleText.setText(getString(R.string.s6));
        binding.includedBinding.backButton.setBackgroundResource(R.drawable.Qb);

        binding.switchControl.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                // The dialog accepts 1 to 4 digits and cannot be dismissed by touching outside it;
                // onUnitInput receives the entered text.
                new MaterialDialog.Builder(getActivity()).title(getString(R.string.Ge)).inputRangeRes(1, 4, R.color.N).inputType(InputType.TYPE_CLASS_NUMBER).input(getString(R.string.Ge), null, this::onUnitInput).canceledOnTouchOutside(false).positiveText(getString(R.string.B9)).show();
            } else {
                // Switching off, including the unchecking done by onUnitInput, resets the unit and
                // restores the default header text.
                unitValue = 0;
                binding.footerText.setVisibility(View.GONE);
                binding.headerText.setText(getString(R.string.f5));
            }

        });
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.includedBinding.backButton.setOnClickListener(this);
        binding.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.includedBinding.backButton) {
            finish();
        } else if (view == binding.button) {
            submitDream();
        }
    }

    private void submitDream() {
        // The name is required, and the target must also parse as a float before any request is
        // sent.
        if (binding.secondEditText.getText().toString().isEmpty()) {
            ToastHelper.showTimed(getActivity(), getString(R.string.um));
            return;
        }

        float dreamValue;
        try {
            dreamValue = Float.parseFloat(binding.firstEditText.getText().toString());
        } catch (NumberFormatException e) {
            ToastHelper.showTimed(getActivity(), getString(R.string.De));
            return;
        }

        // Sends the token, the "key" extra, the name, the parsed target and unitValue, which is 0
        // when no unit was set.
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).dream_add(AppSettings.getUser(this).getAccess_token(), getIntent().getStringExtra("key"), binding.secondEditText.getText().toString(), dreamValue, unitValue);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError result, int responseCode) {
                super.onFailure(result, responseCode);


            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel msgResult = (BaseModel) response;
                if (msgResult.getCode().equals("200")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), msgResult.getMsg());
                }
            }
        });
    }

    private void onUnitInput(MaterialDialog dialog, CharSequence input) {
        // Unchecking here fires the switch listener, which resets unitValue, hides the footer and
        // restores the header.
        if (input.toString().equals("") || input.toString().equals("0")) {
            binding.switchControl.setChecked(false);
        } else {
            float dream;
            try {
                dream = Float.parseFloat(binding.firstEditText.getText().toString());
            } catch (NumberFormatException e) {
                binding.switchControl.setChecked(false);
                ToastHelper.showTimed(getActivity(), getString(R.string.De));
                return;
            }
            unitValue = Float.parseFloat(input.toString());
            binding.footerText.setVisibility(View.VISIBLE);
            binding.footerText.setText(getString(R.string.rk, input));

            // The header shows the whole number of units only when the target exceeds the unit;
            // for example, a target of 1000 and a unit of 30 give (int) 33.3 = 33. Otherwise the
            // header keeps its previous text.
            if (dream > unitValue) {
                binding.headerText.setText(getString(R.string.k, (int) (dream / unitValue)));
            }


        }
    }
}
