/*
 * Base for task-list screens that check whether a timer, stopwatch or tomato clock is running
 * before refreshing the list. checkCurrentTask asks the server what is running on a date: if
 * nothing is, it calls the subclass's refreshTaskList directly, otherwise a confirmation dialog
 * offers to cancel the running one. cancelTask maps the reported kind to one of three cancel
 * endpoints and refreshes the list after a successful cancel. Subclasses only supply
 * refreshTaskList.
 */
package com.telnovex.timer.activities.task;

import androidx.viewbinding.ViewBinding;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.ResultModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.EnsureDialog;
import com.telnovex.timer.views.LoadDialog;

import app.prefs.AppSettings;
import app.util.ToastHelper;

import retrofit2.Call;

public abstract class TaskActivity<B extends ViewBinding> extends BaseActivity<B> {
    public void checkCurrentTask(String date) {
        Call call = RetrofitUtil.createApi(ClientService.class, this).getCurrentTasks(AppSettings.getUser(this).getAccess_token(), date);
        new APIHttpClient<ResultModel>(this, call).doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
            }

            @Override
            public void onSYouSuccess(Object info) {
                super.onSYouSuccess(info);
                ResultModel baseModel = (ResultModel) info;
                if (baseModel.getCode().equals("200")) {
                    String type = null;
                    String id = null;
                    // Timer, stopwatch and tomato clock info are checked in that order, and the
                    // first one present decides both the id and its type key; any further info in
                    // the same response is ignored.
                    if (baseModel.getData().getTimer_info() != null) {//计时器
                        id = baseModel.getData().getTimer_info().getTask_id();
                        type = "timer_id";
                    } else if (baseModel.getData().getStopwatch_info() != null) {//正计时
                        id = baseModel.getData().getStopwatch_info().getTask_id();
                        type = "stopwatch_id";
                    } else if (baseModel.getData().getTomato_alarm_clock_info() != null) {//番茄钟
                        id = baseModel.getData().getTomato_alarm_clock_info().getTask_id();
                        type = "tomato_alarm_clock_id";

                    }
                    // Both type and id must be set, so a present info with a null task id counts
                    // as nothing running.
                    if (type == null || id == null) {
                        //没有进行中的计时器
                        refreshTaskList();
                    } else {
                        //当前有进行中的任务
                        EnsureDialog dialog = new EnsureDialog(TaskActivity.this, getString(R.string.lu));
                        // Copied into final locals so the anonymous listener can capture them.
                        String finalType = type;
                        String finalId = id;
                        dialog.setListener(new EnsureDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                cancelTask(finalType, finalId);
                            }

                            // Dismissing the dialog does nothing: the running task is kept and the
                            // list is not refreshed.
                            @Override
                            public void onCancel() {
                            }

                        });
                        dialog.show();

                    }
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    /**
     * Called when nothing is running and after a successful cancel; the subclass reloads its list
     * here.
     */
    public abstract void refreshTaskList();

    public void cancelTask(String type, String id) {
        Call call = null;
        String access_token = AppSettings.getUser(this).getAccess_token();
        ClientService api = RetrofitUtil.createApi(ClientService.class, this);
        // The type strings must match those produced by checkCurrentTask; any other value leaves
        // call null, so an error toast is shown instead of sending a request.
        if (type.equals("timer_id")) {
            call = api.cancelTimer(access_token, id);
        } else if (type.equals("stopwatch_id")) {
            call = api.cancelStopWatch(access_token, id);
        } else if (type.equals("tomato_alarm_clock_id")) {
            call = api.cancelTomatoAlarm(access_token, id);
        }
        if(call==null){
            ToastHelper.showTimed(this,getString(R.string.Ji));
            return;
        }
        new APIHttpClient<BaseModel>(this, call).doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
                // Transport or HTTP failures show the error's message, and the list is not
                // refreshed.
                ToastHelper.showTimed(getActivity(), error.getMsg());
            }

            @Override
            public void onSYouSuccess(Object info) {
                super.onSYouSuccess(info);
                BaseModel model = (BaseModel) info;
                // The loading dialog is dismissed before the code is checked, so it closes on
                // server error codes as well as on success.
                LoadDialog.dismiss(getActivity());
                if (model.getCode().equals("200")) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.Mu));
                    refreshTaskList();
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }
}
