/*
 * Collects a loan's length in days and its amount, then hands them on to the contract screen. The
 * confirm button parses both inputs, rejects terms over 365 days, and starts
 * CreateLoanContractActivity with the device key, amount, days and the incoming rate. When that
 * screen returns RESULT_OK, this one also returns RESULT_OK and closes, so the caller sees success
 * through the whole chain. initViews picks one of two panels from the "is_can_load" extra.
 */
package com.telnovex.timer.activities.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

import app.binding.FormScreenBinding;
import app.prefs.AppSettings;
import app.util.StatusBarUtil;
import app.util.ToastHelper;

import androidx.annotation.Nullable;

public class CreateLoanActivity extends BaseActivity<FormScreenBinding>
        implements View.OnClickListener {

    /**
     * Used for the single launch of the contract screen; onActivityResult acts only when this code
     * comes back.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Filled from the "key" extra in initViews and forwarded under the same key when the contract
     * screen is started.
     */
    public String deviceKey;

    @Override
    public FormScreenBinding createBinding() {
        return FormScreenBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_loan;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the contract screen's success back to whoever opened this screen, so both screens
        // close together.
        if (resultCode==RESULT_OK && requestCode==REQUEST_CODE){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.headerBar.backButton) {
            finish();
        } else if (v == binding.confirmButton) {

            int loanDay;
            float loanMoney;
            try {
                // Days come from nameInput and the amount from codeInput; if either text does not
                // parse, for example "abc" or an empty field, the tap does nothing and shows no
                // message.
                loanDay = Integer.parseInt(binding.nameInput.getText().toString());
                loanMoney = Float.parseFloat(binding.codeInput.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            // 365 days passes and 366 shows the toast; nothing is launched when the limit is
            // exceeded.
            if(loanDay>365){
                ToastHelper.showTimed(getActivity(),getString(R.string.loan_day_too_long));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("key",deviceKey);
            intent.putExtra("loan_money",loanMoney);
            intent.putExtra("loan_day",loanDay);
            // The rate is not entered here; it is relayed from this screen's own intent,
            // defaulting to 0 when absent.
            intent.putExtra("rate",getIntent().getFloatExtra("rate",0F));
            intent.setClass(getActivity(),CreateLoanContractActivity.class);
            startActivityForResult(intent,REQUEST_CODE);
        } else if (v == binding.backButton) {
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {

        StatusBarUtil.setDarkMode(this,false);
        StatusBarUtil.setStatusBarColor(CreateLoanActivity.this, getResources().getColor(R.color.loan_status_bar));
        findViewById(R.id.title_bar).setBackgroundColor(Color.TRANSPARENT);

        binding.headerBar.titleText.setText(getString(R.string.create_loan_title));
        binding.headerBar.titleText.setTextColor(Color.WHITE);
        binding.headerBar.backButton.setBackgroundResource(R.drawable.ic_back_white);

        deviceKey = getIntent().getStringExtra("key");
        int loan = getIntent().getIntExtra("current_credit",0);

        // With the flag set, the left panel shows the credit details; otherwise the right panel
        // explains the loan condition and the header title is hidden.
        if(getIntent().getBooleanExtra("is_can_load",false)){
            binding.leftPanel.setVisibility(View.VISIBLE);
            binding.label1.setText(getString(R.string.loan_credit_info,AppSettings.getCurrentDevice(this).getFreedom_time(),loan));
        }else{
            Typeface typeface = Typeface.createFromAsset(getAssets(), "youshebiaotihei.ttf");
            binding.titleText.setTypeface(typeface);

            // Defaults to 30 when the caller supplies no "loan_condition".
            int loancondition = getIntent().getIntExtra("loan_condition",30);
            binding.label4.setText(getString(R.string.loan_condition_info,loancondition,loan));

            binding.headerBar.titleText.setVisibility(View.GONE);
            binding.rightPanel.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.headerBar.backButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
    }

}
