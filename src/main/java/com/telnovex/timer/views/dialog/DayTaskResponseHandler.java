/*
 * Handles the server reply to the day-task detail request made by TipButtonIntroduceDialog. When
 * the reply has code "200" and carries detail data, it opens BankConfigActivity with the device
 * id, interest rate and award type as extras, then closes the dialog. Any other code, or null
 * data, leaves the dialog open and does nothing.
 */
package com.telnovex.timer.views.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.telnovex.timer.activities.store.BankConfigActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.DayTaskDetail;
import com.telnovex.timer.net.APIHttpResponseHandler;

import app.prefs.AppSettings;

public class DayTaskResponseHandler extends APIHttpResponseHandler {

    public final TipButtonIntroduceDialog dialog;

    public DayTaskResponseHandler(TipButtonIntroduceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSYouSuccess(Object rawResponse) {
        super.onSYouSuccess(rawResponse);
        BaseModel model = (BaseModel) rawResponse;
        if (model.getCode().equals("200")) {
            DayTaskDetail data = (DayTaskDetail) model.getData();
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra("key", AppSettings.getCurrentDeviceId(TipButtonIntroduceDialog.contextOf(dialog)));
                // Float.parseFloat throws on a null or non-numeric rate, so such data ends the
                // method before the activity starts.
                intent.putExtra("rate", Float.parseFloat(data.getInterest_rate()));
                intent.putExtra("award_type", data.getAward_type());
                intent.setClass(dialog.getContext(), BankConfigActivity.class);
                TipButtonIntroduceDialog.contextOf(dialog).startActivity(intent);
                dialog.dismiss();
            }
        }
    }
}
