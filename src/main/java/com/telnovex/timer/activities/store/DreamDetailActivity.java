/*
 * Shows one dream passed in the intent with its progress and its accelerated, invested and total
 * values, and lets the user accelerate it, set an invest amount or give it up. initData reads the
 * dream, the key and the freedom time extra "bei" into fields, fills the views and hooks the
 * invest switch. initListener wires the title bar and the accelerate button. Each action calls the
 * server and changes the local copy or the views only on code 200. Back and a successful give-up
 * both return RESULT_OK so the list screen reloads.
 */
package com.telnovex.timer.activities.store;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Dream;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.StatusBarUtil;
import app.util.ToastHelper;

import app.binding.DreamDetailBinding;

import retrofit2.Call;

public class DreamDetailActivity extends BaseActivity<DreamDetailBinding> implements View.OnClickListener {
    /**
     * Parcelable copy taken from the intent. Changes made here stay on this screen until the list
     * screen reloads from the server.
     */
    public Dream dream;
    /**
     * Freedom time read once in initData from the "bei" extra. It limits accelerate amounts and
     * counts toward progress.
     */
    public float bonusValue;
    public String key;

    /**
     * Unlike the list screen, it opens whatever the freedom time is; onAccelerateInput then does
     * all the checks.
     */
    private void showAccelerateDialog(float freedomTime, Dream dream) {
        new MaterialDialog.Builder(this).title(getString(R.string.ne)).inputRangeRes(1, 10, R.color.N)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(getString(R.string.oe), null,
                (dialog, input) -> onAccelerateInput(freedomTime, dream, dialog, input))
                .positiveText(getString(R.string.B9)).show();
    }

    private void onAccelerateAllConfirmed(Dream dream, MaterialDialog dialog, DialogAction action) {
        accelerateDream(dream, dream.getDream_value());
    }

    /**
     * Checks in this order: an amount over the freedom time, a dream with nothing left, and an
     * amount over the remaining value, which asks to spend exactly the remainder. Otherwise it
     * accelerates by the amount. E.g. freedom 40 and remaining 25 with input 30 asks to spend 25.
     */
    private void onAccelerateInput(float freedomTime, Dream dream, MaterialDialog dialog, CharSequence input) {
        float amount = Float.parseFloat(input.toString());
        if (amount > freedomTime) {
            ToastHelper.showTimed(getActivity(), getString(R.string.s4));
            return;
        }
        if (dream.getDream_value() <= 0.0F) {
            ToastHelper.showTimed(getActivity(), getString(R.string.K8));
            return;
        }
        if (amount > dream.getDream_value()) {
            new MaterialDialog.Builder(getActivity())
                    .content(getString(R.string.Ke, dream.getDream_value(),
                    dream.getDream_value())).positiveText(getString(R.string.B9))
                    .negativeText(getString(R.string.y4))
                    .onPositive((confirmDialog, action) -> onAccelerateAllConfirmed(dream, confirmDialog, action)).show();
            return;
        }
        accelerateDream(dream, amount);
    }

    /**
     * On code 200 it adds value to the number shown in accelerateValueText, lowers the dream's
     * remaining value and recomputes the progress bar.
     */
    private void accelerateDream(Dream dream, float value) {
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .dreamAccelerate(AppSettings.getUser(this).getAccess_token(), dream.getDream_id(), this.key, value);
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
                    ToastHelper.showTimed(DreamDetailActivity.this.getActivity(), DreamDetailActivity.this.getString(R.string.p));
                    // The shown text is parsed back, so it has to stay a plain float string like
                    // the one written in initData.
                    float accelerated = Float.parseFloat(DreamDetailActivity.this.binding.accelerateValueText.getText().toString());
                    DreamDetailActivity.this.binding.accelerateValueText.setText(String.valueOf(accelerated + value));
                    dream.setDream_value(dream.getDream_value() - value);
                    // Percent is (invested + accelerated + bonusValue) * 100 / total, truncated to
                    // int. E.g. (20 + 10 + 30) * 100 / 120 gives 50.
                    DreamDetailActivity.this.binding.progressBar.setProgress((int) (((dream.getTotal_invest_value() + dream.getTotal_accelerate_value() + DreamDetailActivity.this.bonusValue) * 100.0f) / dream.getTotal_dream_value()));
                    return;
                }
                ToastHelper.showTimed(DreamDetailActivity.this.getActivity(), baseModel.getMsg());
            }
        });
    }

    @Override
    public DreamDetailBinding createBinding() {
        return DreamDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * On code 200 it returns RESULT_OK and closes so the list reloads. Otherwise it shows the
     * server message and stays open.
     */
    public final void giveUpDream() {
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .dream_give_up(AppSettings.getUser(this).getAccess_token(), this.dream.getDream_id(), this.key);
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
                    DreamDetailActivity.this.setResult(RESULT_OK);
                    DreamDetailActivity.this.finish();
                    return;
                }
                ToastHelper.showTimed(DreamDetailActivity.this.getActivity(), baseModel.getMsg());
            }
        });
    }

    /**
     * Switching on asks for an amount. Switching off clears both invest texts and sends 0 to the
     * server.
     */
    public final void onInvestCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            showInvestDialog();
        } else {
            this.binding.investText.setText("");
            this.binding.investRatioText.setText(getString(R.string.ek));
            setDreamInvest(0.0F);
        }
    }

    public final void onGiveUpConfirmed(MaterialDialog dialog, DialogAction action) {
        giveUpDream();
    }

    /**
     * Shows the typed amount, and when the remaining value is larger it also shows the
     * whole-number ratio remaining / amount, e.g. 100 / 30 gives 3. Otherwise the ratio text keeps
     * its previous content. The amount is then sent to the server.
     */
    public final void onInvestInput(MaterialDialog dialog, CharSequence input) {
        this.binding.investText.setText(getString(R.string.rk, input.toString()));
        float amount = Float.parseFloat(input.toString());
        float dream_value = this.dream.getDream_value();
        if (dream_value > amount) {
            this.binding.investRatioText
                    .setText(getString(R.string.qk, (int) (dream_value / amount)));
        }
        setDreamInvest(amount);
    }

    /**
     * The dream's local invest_value changes only when the server answers with code 200; other
     * codes show the server message.
     */
    public final void setDreamInvest(float value) {
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .dreamSetInvest(AppSettings.getUser(this).getAccess_token(), this.dream.getDream_id(), value);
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
                    DreamDetailActivity.this.dream.setInvest_value(value);
                } else {
                    ToastHelper.showTimed(DreamDetailActivity.this.getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    public final void showInvestDialog() {
        new MaterialDialog.Builder(getActivity()).title(getString(R.string.Ge)).inputRangeRes(1, 10, R.color.N)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(getString(R.string.Ge), null, (dialog, input) -> onInvestInput(dialog, input))
                .positiveText(getString(R.string.B9)).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.U;
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before the activity finishes to reach the caller
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == this.binding.titleBar.backButton) {
            onBackPressed();
        } else if (view == this.binding.titleBar.giveUpButton) {
            new MaterialDialog.Builder(getActivity()).content(getString(R.string.Ua))
                    .positiveText(getString(R.string.B9)).negativeText(getString(R.string.y4))
                    .onPositive((dialog, action) -> onGiveUpConfirmed(dialog, action)).show();
        } else if (view == this.binding.accelerateButton) {
            // bonusValue is passed as the freedom time available for accelerating.
            showAccelerateDialog(this.bonusValue, this.dream);
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void initData() {
        // A fully transparent color is given to both the status bar and the view looked up
        // below.
        StatusBarUtil.setDarkMode(this, false);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setContentFitsSystemWindows(this, false);
        findViewById(R.id.J8).setBackgroundColor(Color.TRANSPARENT);
        this.binding.titleBar.backButton.setBackgroundResource(R.drawable.Qb);
        this.binding.titleBar.giveUpButton.setText(getString(R.string.Ta));
        this.binding.titleBar.giveUpButton.setTextColor(getResources().getColor(R.color.C2));
        this.binding.titleBar.titleText.setText(getString(R.string.I8));
        this.binding.titleBar.titleText.setTextColor(Color.WHITE);
        // Every view below is filled only when the intent carried a dream.
        this.dream = getIntent().getParcelableExtra("dream");
        this.key = getIntent().getStringExtra("key");
        Dream dream = this.dream;
        if (dream != null) {
            this.binding.nameText.setText(dream.getName());
            String create_time = this.dream.getCreate_time();
            // The day text is create_time from index 5 onward, and the year text is its first four
            // characters.
            this.binding.dateDayText.setText(create_time.substring(5));
            this.binding.dateYearText.setText(create_time.substring(0, 4));
            this.bonusValue = getIntent().getFloatExtra("bei", 0.0f);
            // Progress is set only when a nonzero freedom time was passed in; otherwise the bar is
            // left as it is.
            if (this.bonusValue != 0.0f) {
                this.binding.progressBar.setProgress((int) (((this.dream.getTotal_accelerate_value() + this.bonusValue + this.dream.getTotal_invest_value()) * 100.0f) / this.dream.getTotal_dream_value()));
            }
            // Shows the number of days between today and the creation time.
            this.binding.daysText.setText(getString(R.string.qk, DateUtils.daysBetween(DateUtils.getToday(), this.dream.getCreate_time())));
            // An invest value of zero or less clears both texts and turns the switch off. A
            // positive one shows the whole-number ratio of remaining value to invest and turns the
            // switch on.
            if (this.dream.getInvest_value() <= 0.0f) {
                this.binding.investRatioText.setText(getString(R.string.ek));
                this.binding.investText.setText("");
                this.binding.investSwitch.setChecked(false);
            } else {
                this.binding.investRatioText.setText(getString(R.string.qk, (int) (this.dream.getDream_value() / this.dream.getInvest_value())));
                this.binding.investText.setText(getString(R.string.rk, String.valueOf(this.dream.getInvest_value())));
                this.binding.investSwitch.setChecked(true);
            }
            // Concatenation writes a plain float string, which accelerateDream later parses.
            this.binding.accelerateValueText.setText(this.dream.getTotal_accelerate_value() + "");
            this.binding.totalDreamText.setText(this.dream.getTotal_dream_value() + "");
            this.binding.totalInvestText.setText(this.dream.getTotal_invest_value() + "");
            this.binding.investDayText.setText(getString(R.string.qk, this.dream.getInvest_day()));
            // The listener is attached after setChecked above, so restoring the initial state
            // neither opens a dialog nor calls the server.
            this.binding.investSwitch.setOnCheckedChangeListener((button, checked) -> onInvestCheckedChanged(button, checked));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        this.binding.titleBar.backButton.setOnClickListener(this);
        this.binding.titleBar.giveUpButton.setOnClickListener(this);
        this.binding.accelerateButton.setOnClickListener(this);
    }
}
