/*
 * Shows one loan's repayment figures and lets the user open a contract screen, stop the loan, or
 * make an early repayment. initView reads the loan key from the launching Intent and calls
 * loadLoan, which fetches the loan and fills the views. The fetched Loan is kept in a field that
 * the click handlers need, so the three action buttons do nothing until it has loaded. Stopping
 * goes through a confirm dialog into stopLoan, and early repayment goes through a numeric input
 * dialog into preBackLoan; both requests send the same key and the user's access token.
 */
package com.telnovex.timer.activities.store;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Loan;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import retrofit2.Call;

import app.binding.LoanDetailBinding;
import app.prefs.AppSettings;
import app.util.StatusBarUtil;
import app.util.ToastHelper;

public class LoanDetailActivity extends BaseActivity<LoanDetailBinding> implements View.OnClickListener {


    /**
     * Loan identifier taken from the Intent extra "key"; it is sent with every request and passed
     * on to the contract screen.
     */
    public String loanKey;
    /**
     * Null until loadLoan gets its first "200" response; onClick checks it before every action
     * except back, and the stop and repayment amounts are derived from it.
     */
    public Loan loan;

    @Override
    public LoanDetailBinding createBinding() {
        return LoanDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.o0;
    }


    @Override
    public void initView() {
        StatusBarUtil.setDarkMode(getActivity(), false);
        StatusBarUtil.setContentFitsSystemWindows(this,false);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        findViewById(R.id.J8).setBackgroundColor(Color.TRANSPARENT);
        binding.toolbar.titleText.setText(getString(R.string.oa));
        binding.toolbar.backButton.setBackgroundResource(R.drawable.Qb);
        // Must be set before loadLoan runs, because the request sends it.
        loanKey = getIntent().getStringExtra("key");
        loadLoan();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.toolbar.backButton.setOnClickListener(this);

        binding.contractButton.setOnClickListener(this);
        binding.stopButton.setOnClickListener(this);
        binding.preBackButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.toolbar.backButton) {
            finish();
        } else if (view == binding.contractButton) {
            if (loan == null) {
                return;
            }
            // Passes the key, the loaded Loan object and a flag of 1 to
            // CreateLoanContractActivity; putExtra with a Loan requires Loan to be Parcelable or
            // Serializable.
            Intent intent = new Intent();
            intent.putExtra("key", loanKey);
            intent.putExtra("flag", 1);
            intent.putExtra("loan", loan);
            intent.setClass(getActivity(), CreateLoanContractActivity.class);
            startActivity(intent);
        } else if (view == binding.stopButton) {
            if (loan == null) {
                return;
            }
            showStopLoanDialog();
        } else if (view == binding.preBackButton) {
            if (loan == null) {
                return;
            }
            showPreBackInput();
        }
    }

    public final void showStopLoanDialog() {
        // Outstanding amount, computed once when the dialog is built: a total of 1000 with 700
        // repaid gives 300, which is both shown in the message and captured by the positive-button
        // lambda.
        float remainLoan = loan.getTotal_loan() - loan.getHave_back_loan();
        new MaterialDialog.Builder(getActivity())
                .content(getString(R.string.Qt, remainLoan))
                .positiveText(getString(R.string.B9))
                .negativeText(getString(R.string.y4))
                .onPositive((dialog, action) -> {
                    confirmStopLoan(remainLoan, dialog, action);
                }).show();
    }


    /**
     * Bridges the dialog callback to stopLoan, ignoring the dialog and action, so the amount sent
     * is the one shown in the message.
     */
    public final void confirmStopLoan(float remainLoan, MaterialDialog dialog, DialogAction action) {
        stopLoan(remainLoan);
    }

    public final void showPreBackInput() {
        // Input is limited to 1 to 10 characters of numeric type; a value that parses to zero or
        // less shows a toast and sends no request.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.Ze))
                .inputRangeRes(1, 10, R.color.N)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(getString(R.string.Ze), null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        float num = Float.parseFloat(input.toString());
                        if (num <= 0) {
                            ToastHelper.showTimed(getActivity(), getString(R.string.Nn));
                            return;
                        }
                        preBackLoan(Float.parseFloat(input.toString()));
                    }
                })
                .positiveText(getString(R.string.B9)).show();
    }

    private void loadLoan() {
        // Fetches the loan with the stored access token; the handler below runs once the
        // APIHttpClient request completes.
        Call<BaseModel<Loan>> call = RetrofitUtil.createApi(ClientService.class,getActivity()).myLoan(AppSettings.getUser(this).getAccess_token(), loanKey);
        APIHttpClient<BaseModel<Loan>> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError errors, int code) {
                super.onFailure(errors, code);
            }

            @Override
            public void onSYouSuccess(Object serviceData) {
                super.onSYouSuccess(serviceData);
                BaseModel<Loan> model = (BaseModel<Loan>) serviceData;
                // Codes are compared as strings; any code other than "200" shows the server
                // message and leaves the previous loan and views unchanged.
                if (model.getCode().equals("200")) {
                    loan = model.getData();
                    binding.backDayText.setText("" + loan.getBack_for_day());
                    binding.totalLoanText.setText("" + loan.getTotal_loan());
                    // Percent repaid, truncated to an int: 700 repaid of 1000 gives 0.7 * 100 =
                    // 70.
                    binding.repaidView.setProgress((int) (loan.getHave_back_loan() / loan.getTotal_loan() * 100));
                    // Shows the amount repaid minus the interest already paid, for example 700 -
                    // 50 = 650.
                    binding.repaidView.setText("" + (loan.getHave_back_loan() - loan.getHave_interest()));
                    binding.loanRatioText.setText("" + loan.getHave_back_loan() + "/" + loan.getTotal_loan());
                    binding.interestRatioText.setText("" + loan.getHave_interest() + "/" + loan.getTotal_interest());

                    binding.startTimeText.setText(loan.getStart_time());
                    binding.endTimeText.setText(loan.getEnd_time());
                    // Four or more overdue repayments show the overdue layout, and three or fewer
                    // hide it; the text is set in both cases.
                    if (loan.getOverdue_num() > 3) {
                        binding.overdueLayout.setVisibility(View.VISIBLE);
                        binding.overdueText.setText(getString(R.string.K9));
                    } else {
                        binding.overdueLayout.setVisibility(View.GONE);
                        binding.overdueText.setText(getString(R.string.Sj));
                    }
                    binding.overdueNumText.setText("" + loan.getOverdue_num());
                    binding.rateText.setText(loan.getRate_of_interest() + "%");
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }


    /**
     * Sends an early repayment of money for this loan. On "200" it compares money with the
     * outstanding amount of the loan loaded before this call: with 300 outstanding, paying 300 or
     * more closes the screen, and paying 100 reloads the loan to refresh the figures. "409" puts
     * up a dialog with the server message instead, and any other code only shows that message.
     */
    public final void preBackLoan(float money) {
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getActivity()).preBackLoan(AppSettings.getUser(this).getAccess_token(), loanKey, money);
        APIHttpClient<BaseModel> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError errors, int code) {
                super.onFailure(errors, code);
            }

            @Override
            public void onSYouSuccess(Object serviceData) {
                super.onSYouSuccess(serviceData);
                BaseModel model = (BaseModel) serviceData;
                if (model.getCode().equals("200")) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.Ln));
                    float remainLoan = loan.getTotal_loan() - loan.getHave_back_loan();
                    if (money >= remainLoan) {
                        finish();
                    } else {
                        loadLoan();
                    }
                } else if (model.getCode().equals("409")) {
                    // show the server message; confirming resends the request with amount 0
                    new MaterialDialog.Builder(getActivity()).content(model.getMsg())
                            .positiveText(getString(R.string.rx))
                            .negativeText(getString(R.string.mj))
                            .onPositive((dialog, action) -> {
                                onPreBackConfirm(dialog, action);
                            }).show();
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }

            // Calls preBackLoan again, so its response passes through the same code checks.
            public final void onPreBackConfirm(MaterialDialog dialog, DialogAction action) {
                preBackLoan(0);
            }
        });
    }

    /**
     * Asks the server to stop the loan, sending the amount from the stop dialog; "200" shows a
     * toast and closes the screen, and any other code shows the server message and leaves the
     * screen open.
     */
    public final void stopLoan(float money) {
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class,getActivity()).stopLoan(AppSettings.getUser(this).getAccess_token(), loanKey, money);
        APIHttpClient<BaseModel> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError errors, int code) {
                super.onFailure(errors, code);
            }

            @Override
            public void onSYouSuccess(Object serviceData) {
                super.onSYouSuccess(serviceData);
                BaseModel model = (BaseModel) serviceData;
                if (model.getCode().equals("200")) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.Xf));
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }
}
