/*
 * Shows a full-width dialog at the bottom of the screen where the user edits two whole-number
 * ratios, with the fields prefilled from the constructor values. The confirm handler checks both
 * fields and then hands them to submitRatio, which sends ratioSet with the user's access token and
 * ratioKey. Only a reply whose code is "200" saves the values locally as fractions, notifies the
 * optional listener and closes the dialog; any other code shows the server message and leaves the
 * dialog open. onCreate wires both buttons and fills the fields, so nothing is clickable before it
 * runs.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import callback.ApAttentionListener;

import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import app.prefs.AppSettings;

import app.binding.TimerSettingsBinding4;

import retrofit2.Call;

import app.util.ToastHelper;

public class RatioSetDialog extends BaseDialog<TimerSettingsBinding4> {

    public final String ratioKey;
    public final int freeTimeRatio;
    public final int pocketRatio;
    public ApAttentionListener listener;
    public final Context context;

    public RatioSetDialog(Context context, String key, int freeTime, int pocket) {
        super(context, R.style.b);
        this.ratioKey = key;
        this.freeTimeRatio = freeTime;
        this.pocketRatio = pocket;
        this.context = context;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: first
     * field empty, first field not positive, second field empty, second field not positive. A
     * request is sent only when both values are at least 1; for example, "0" in the first field
     * shows the second message and nothing is sent.
     */
    private void onConfirmClick(View view) {
        if (TextUtils.isEmpty(binding.maxInput1.getText())) {
            ToastHelper.showTimed(context, getContext().getString(R.string.Ba));
            return;
        }

        int freeRatio = Integer.parseInt(binding.maxInput1.getText().toString());
        if (freeRatio <= 0) {
            ToastHelper.showTimed(context, getContext().getString(R.string.Ca));
            return;
        }

        if (TextUtils.isEmpty(binding.maxInput2.getText())) {
            ToastHelper.showTimed(context, getContext().getString(R.string.Mm));
            return;
        }
        int pocketRatio = Integer.parseInt(binding.maxInput2.getText().toString());
        if (pocketRatio <= 0) {
            ToastHelper.showTimed(context, getContext().getString(R.string.Nm));
            return;
        }

        submitRatio(Integer.parseInt(binding.maxInput1.getText().toString()),
                Integer.parseInt(binding.maxInput2.getText().toString()));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public TimerSettingsBinding4 inflateBinding() {
        return TimerSettingsBinding4.inflate(getLayoutInflater());
    }

    /**
     * The request goes through APIHttpClient with an anonymous handler that overrides only
     * onSYouSuccess, so every other outcome follows the handler's base behaviour.
     */
    public final void submitRatio(int freeTime, int pocket) {
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getContext())
                .ratioSet(AppSettings.getUser(context).getAccess_token(), ratioKey, freeTime, pocket);
        APIHttpClient<BaseModel> client = new APIHttpClient<>(context, call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel model = (BaseModel) response;
                // Only the exact code string "200" counts as success; on any other code the dialog
                // stays open, so the user can edit the fields and confirm again.
                if (model.getCode().equals("200")) {
                    // Ratios are entered as percentages and stored as fractions
                    AppSettings.saveFloat(RatioSetDialog.this.getContext(), "ratio_free_time", freeTime / 100.f);
                    AppSettings.saveFloat(RatioSetDialog.this.getContext(), "ratio_pocket", pocket / 100.f);
                    // The listener is optional and set through setListener; it is called before
                    // dismiss, while the dialog is still showing.
                    if (RatioSetDialog.this.listener != null) {
                        RatioSetDialog.this.listener.onComplete();
                    }
                    RatioSetDialog.this.dismiss();
                } else {
                    ToastHelper.showTimed(RatioSetDialog.this.getContext(), model.getMsg());
                }
            }
        });
    }

    public void setListener(ApAttentionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is the full screen width in pixels, so together with bottom gravity the dialog
        // spans the screen edge to edge.
        DisplayMetrics metrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = metrics.widthPixels;
        window.setAttributes(lp);
        binding.includedPanel.confirmButton.setOnClickListener(v -> onConfirmClick(v));
        // The fields show the constructor values as plain integers, for example 30 becomes "30".
        binding.maxInput1.setText(String.valueOf(freeTimeRatio));
        binding.maxInput2.setText(String.valueOf(pocketRatio));
        binding.includedPanel.cancelButton.setOnClickListener(v -> onCancelClick(v));
    }
}
