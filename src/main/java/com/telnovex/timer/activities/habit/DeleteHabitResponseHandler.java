/*
 * Handles the server's reply to a habit delete request sent from GoodHabitDetailActivity. A reply
 * with code "200" sets RESULT_OK on that activity and closes it; any other code shows the reply's
 * message as a toast.
 */
package com.telnovex.timer.activities.habit;

import android.app.Activity;

import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ResultError;

import app.util.ToastHelper;

public class DeleteHabitResponseHandler extends APIHttpResponseHandler {

    private final GoodHabitDetailActivity activity;

    public DeleteHabitResponseHandler(GoodHabitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResultError error, int statusCode){
        super.onFailure(error, statusCode);
    }

    @Override
    public void onSYouSuccess(Object object){
        super.onSYouSuccess(object);
        BaseModel baseModel = (BaseModel) object;
        if (baseModel.getCode().equals("200")) {
            // The result is set before finish so that a caller which started the detail screen for
            // a result receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastHelper.showTimed(activity.getActivity(), baseModel.getMsg());
        }
    }
}
