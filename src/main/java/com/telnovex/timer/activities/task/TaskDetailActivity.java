/*
 * Shows the details of one task and lets the user rename or delete it; the task is a timer,
 * stopwatch or tomato clock, chosen by the "flag" intent extra. initView reads the flag, task_id
 * and level extras, sets the level and kind images, then starts one of three load methods. Each
 * load method sends an authenticated request through ClientService and APIHttpClient and, on a
 * "200" code, fills the binding's text views from the response. Clicks on image3, image4 and
 * timeText lead to finish, deleteTask and the tag dialog, whose confirmation flows through
 * onTagSelected into updateTaskName. The request methods and their callbacks read flag, level and
 * taskId, so initView must set them before any request is made.
 */
package com.telnovex.timer.activities.task;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.TimerInfo;
import com.telnovex.timer.model.TomatoInfo;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.LoadDialog;
import com.telnovex.timer.views.dialog.TagDialog;

import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.DateUtils;
import app.util.StringUtil;
import app.util.ToastHelper;

import app.binding.MainScreenBinding;

import retrofit2.Call;

import java.text.ParseException;

/**
 * Each click target registered in setListeners is dispatched by onClick below.
 */
public class TaskDetailActivity extends BaseActivity<MainScreenBinding> implements View.OnClickListener {
    /**
     * The task kind: 0 timer, 1 stopwatch, 2 tomato clock. initView sets it from the "flag" extra,
     * which defaults to 0, and deleteTask, initView and updateTaskName branch on it.
     */
    public int flag;

    /**
     * showTagDialog and onTagSelected read this; when it is null, onTagSelected falls back to the
     * tomatoName returned by the dialog.
     */
    public String taskName;
    public String taskId;
    /**
     * A level from 0 to 4 selects the image1 background. Level 0 also makes every load callback
     * show row2 and hide row1 instead of filling the detail fields, and the callbacks read it when
     * the response arrives.
     */
    public int level;
    /**
     * onActivityResult compares the incoming request code with this value; a matching OK result
     * replaces the shown name with its "task_name" extra.
     */
    public static int REQUEST_CODE_EDIT_NAME = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_detail;
    }

    @Override
    public MainScreenBinding createBinding() {
        return MainScreenBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setListeners() {
        // The base class's listeners are set first, then the back, delete and name views are
        // added.
        super.setListeners();
        binding.image3.setOnClickListener(this);
        binding.image4.setOnClickListener(this);
        binding.timeText.setOnClickListener(this);
    }

    /**
     * Picks the delete endpoint that matches flag and sends it with the stored access token. No
     * loading dialog is shown here. On a "200" code it toasts and closes the screen; otherwise it
     * shows the server's message and stays open.
     */
    public final void deleteTask() {
        ClientService clientService = RetrofitUtil.createApi(ClientService.class, getActivity());
        String token = AppSettings.getUser(TaskDetailActivity.this).getAccess_token();
        Call<BaseModel> call = null;
        switch (flag) {
            case 0:
                call = clientService.timer_task_delete(token, taskId);
                break;
            case 1:
                call = clientService.stopwatch_task_delete(token, taskId);
                break;
            case 2:
                call = clientService.tomato_alarm_clock_task_delete(token, taskId);
                break;
        }
        APIHttpClient<BaseModel> httpClient = new APIHttpClient<BaseModel>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
            }

            @Override
            public void onSYouSuccess(Object answer) {
                super.onSYouSuccess(answer);
                BaseModel baseModel = (BaseModel) answer;
                if (baseModel.getCode().equals("200")) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.delete_success));
                    // Closing the screen only after the server confirms means a failed delete
                    // leaves the user on the details.
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.image3.setBackgroundResource(R.drawable.bg_back);
        binding.image4.setBackgroundResource(R.drawable.bg_delete);
        // The extras are read before both switches because the load methods and their callbacks
        // depend on them. A missing flag or level falls back to 0, giving a timer at level 0.
        flag = getIntent().getIntExtra("flag", 0);
        taskId = getIntent().getStringExtra("task_id");
        level = getIntent().getIntExtra("level", 0);
        // A level outside 0 to 4 matches no case and leaves image1's background as laid out.
        switch (level) {
            case 0:
                binding.image1.setBackgroundResource(R.drawable.bg_level_0);
                break;
            case 1:
                binding.image1.setBackgroundResource(R.drawable.bg_level_1);
                break;
            case 2:
                binding.image1.setBackgroundResource(R.drawable.bg_level_2);
                break;
            case 3:
                binding.image1.setBackgroundResource(R.drawable.bg_level_3);
                break;
            case 4:
                binding.image1.setBackgroundResource(R.drawable.bg_level_4);
                break;
        }
        switch (flag) {
            case 0://计时器
                binding.image2.setBackgroundResource(R.drawable.img_timer);
                // The cast assumes image2 sits in a LinearLayout; any other parent would throw
                // ClassCastException here.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.image2.getLayoutParams();
                // Sizes are given in dp and converted to pixels for the device density: 151×109 dp
                // for the timer and 151×120 dp for the stopwatch.
                params.width = DensityUtil.dp2px(this, 151f);
                params.height = DensityUtil.dp2px(this, 109f);
                binding.image2.setLayoutParams(params);
                loadTimerInfo(taskId);
                break;
            case 1://秒表
                binding.image2.setBackgroundResource(R.drawable.img_stopwatch);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) binding.image2.getLayoutParams();
                params2.width = DensityUtil.dp2px(this, 151f);
                params2.height = DensityUtil.dp2px(this, 120f);
                binding.image2.setLayoutParams(params2);
                loadStopwatchInfo(taskId);
                break;
            case 2://番茄钟
                // The tomato clock shows row3 and hides content instead, and keeps image2's size
                // as laid out.
                binding.row3.setVisibility(View.VISIBLE);
                binding.content.setVisibility(View.GONE);
                loadTomatoAlarmInfo(taskId);
                break;
        }
    }


    /**
     * Shows a loading dialog, then fetches TimerInfo for the task. Both callbacks dismiss the
     * dialog before doing anything else, so it never stays up after a reply.
     */
    public void loadTimerInfo(String taskId) {
        LoadDialog.showWithMessage(getActivity(), getString(R.string.loading_timer_info));
        ClientService clientService = RetrofitUtil.createApi(ClientService.class, getActivity());
        String token = AppSettings.getUser(TaskDetailActivity.this).getAccess_token();
        Call<BaseModel<TimerInfo>> call = clientService.getTimerInfo(token, taskId);
        APIHttpClient<BaseModel<TimerInfo>> httpClient = new APIHttpClient<BaseModel<TimerInfo>>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
                LoadDialog.dismiss(getActivity());
            }

            @Override
            public void onSYouSuccess(Object answer) {
                super.onSYouSuccess(answer);
                BaseModel<TimerInfo> baseModel = (BaseModel<TimerInfo>) answer;
                LoadDialog.dismiss(getActivity());
                if (baseModel.getCode().equals("200")) {
                    TimerInfo data = baseModel.getData();
                    binding.timeText.setText(data.getName());
                    // At level 0 only the task name is shown.
                    if (level == 0) {
                        binding.row2.setVisibility(View.VISIBLE);
                        binding.row1.setVisibility(View.INVISIBLE);
                    } else {
                        binding.titleText.setText(String.valueOf(data.getFreedom_time()));
                        binding.hintText.setText(String.valueOf(data.getUsage()));
                        // For example, a usage of 30 shows "30min" here and "30" in hintText.
                        binding.valueText.setText(data.getUsage() + "min");
                        binding.statusText.setText(DateUtils.formatDateString(data.getBegin_time(), "HH:mm"));
                        // The timer takes its end time straight from the response; the stopwatch
                        // and tomato loaders compute it from the begin time instead.
                        binding.subtitleText.setText(DateUtils.formatDateString(data.getEnd_time(), "HH:mm"));
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    /**
     * Turns timeStr into a timestamp with DateUtils, adds minutesToAdd × 60 and formats the sum as
     * HH:mm, so 25 minutes adds 1500. On a ParseException the stack trace is printed and null is
     * returned.
     */
    public final String addMinutesToTime(String timeStr, int minutesToAdd) {
        String newTime = null;
        try {
            newTime = DateUtils.formatTimestamp(DateUtils.toTimestamp(timeStr) + minutesToAdd * 60, "HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }

    /**
     * Works like loadTimerInfo but calls the stopwatch endpoint and derives the end time.
     */
    public void loadStopwatchInfo(String taskId) {
        LoadDialog.showWithMessage(getActivity(), getString(R.string.loading_info));
        ClientService clientService = RetrofitUtil.createApi(ClientService.class, getActivity());
        String token = AppSettings.getUser(TaskDetailActivity.this).getAccess_token();
        Call<BaseModel<TimerInfo>> call = clientService.getStopWatchInfo(token, taskId);
        APIHttpClient<BaseModel<TimerInfo>> httpClient = new APIHttpClient<BaseModel<TimerInfo>>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
                LoadDialog.dismiss(getActivity());
            }

            @Override
            public void onSYouSuccess(Object answer) {
                super.onSYouSuccess(answer);
                BaseModel<TimerInfo> baseModel = (BaseModel<TimerInfo>) answer;
                LoadDialog.dismiss(getActivity());
                if (baseModel.getCode().equals("200")) {
                    TimerInfo data = baseModel.getData();
                    binding.timeText.setText(data.getName());
                    if (level == 0) {
                        binding.row2.setVisibility(View.VISIBLE);
                        binding.row1.setVisibility(View.INVISIBLE);
                    } else {
                        binding.titleText.setText(String.valueOf(data.getFreedom_time()));
                        binding.hintText.setText(String.valueOf(data.getUsage()));
                        binding.valueText.setText(data.getUsage() + "min");
                        binding.statusText.setText(DateUtils.formatDateString(data.getBegin_time(), "HH:mm"));
                        // The end time is the begin time plus usage minutes. With a seconds-based
                        // timestamp, a begin of 09:00 and a usage of 45 give 09:45.
                        binding.subtitleText.setText(addMinutesToTime(data.getBegin_time(), data.getUsage()));
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    /**
     * Works like the other loaders, but the response is a TomatoInfo carrying work and rest
     * periods.
     */
    public void loadTomatoAlarmInfo(String taskId) {
        LoadDialog.showWithMessage(getActivity(), getString(R.string.loading_info));
        ClientService clientService = RetrofitUtil.createApi(ClientService.class, getActivity());
        String token = AppSettings.getUser(TaskDetailActivity.this).getAccess_token();
        Call<BaseModel<TomatoInfo>> call = clientService.getTomatoAlarmInfo(token, taskId);
        APIHttpClient<BaseModel<TomatoInfo>> httpClient = new APIHttpClient<BaseModel<TomatoInfo>>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
                LoadDialog.dismiss(getActivity());
            }

            @Override
            public void onSYouSuccess(Object answer) {
                super.onSYouSuccess(answer);
                BaseModel<TomatoInfo> baseModel = (BaseModel<TomatoInfo>) answer;
                LoadDialog.dismiss(getActivity());
                if (baseModel.getCode().equals("200")) {
                    TomatoInfo data = baseModel.getData();
                    binding.timeText.setText(data.getName());
                    if (level == 0) {
                        binding.row2.setVisibility(View.VISIBLE);
                        binding.row1.setVisibility(View.INVISIBLE);
                    } else {
                        binding.titleText.setText(String.valueOf(data.getFreedom_time()));
                        // Here the work period goes into footerText, whereas the timer and
                        // stopwatch put usage into hintText.
                        binding.footerText.setText(String.valueOf(data.getWork_period()));
                        binding.valueText.setText(data.getWork_period() + "min");
                        binding.statusText.setText(DateUtils.formatDateString(data.getBegin_time(), "HH:mm"));
                        // The end time spans one work period plus one rest period: a 25-minute
                        // work period and a 5-minute rest period from 09:00 give 30 minutes and
                        // 09:30.
                        binding.subtitleText.setText(addMinutesToTime(data.getBegin_time(), data.getWork_period() + data.getRest_period()));
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    /**
     * Opens a TagDialog of kind "task", seeded with taskName and the name currently shown in
     * timeText. On confirm, both names returned by the dialog go to onTagSelected.
     */
    public final void showTagDialog() {
        String currentTaskName = taskName != null ? taskName : null;
        String currentTomatoName = binding.timeText.getText().toString();
        TagDialog dialog = new TagDialog(this, "task", currentTaskName, currentTomatoName);
        dialog.setOnConfirmListener((name, tomatoName) -> {
            onTagSelected(name, tomatoName);
        });
        dialog.show();
    }

    public final void onTagSelected(String taskName, String tomatoName) {
        // The name sent is the taskName field when set, otherwise the tomatoName from the dialog.
        String currentTaskName = this.taskName != null ? this.taskName : tomatoName;
        updateTaskName(currentTaskName, tomatoName);
    }

    /**
     * Rejects an empty name with a toast before any dialog or request. Otherwise it shows a
     * loading dialog and posts the new name with the task id and a type string derived from flag.
     */
    public void updateTaskName(String taskName, String tomatoName) {
        if (StringUtil.isEmpty(taskName)) {
            ToastHelper.showTimed(getActivity(), getString(R.string.task_name_empty));
            return;
        }
        LoadDialog.show(getActivity());

        ClientService clientService = RetrofitUtil.createApi(ClientService.class, getActivity());
        String token = AppSettings.getUser(this).getAccess_token();
        // A flag of 0 gives "timer" and 1 gives "stopwatch"; any other value, including 2, gives
        // "tomato_alarm".
        String type = flag == 0 ? "timer" : (flag == 1 ? "stopwatch" : "tomato_alarm");

        Call<BaseModel> call = clientService.updateTaskName(token, taskId, type, taskName);

        APIHttpClient<BaseModel> httpClient = new APIHttpClient<>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
                LoadDialog.dismiss(getActivity());
            }

            @Override
            public void onSYouSuccess(Object answer) {
                super.onSYouSuccess(answer);
                BaseModel baseModel = (BaseModel) answer;
                if (baseModel.getCode().equals("200")) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.update_success));
                    // On success the screen shows tomatoName, which can differ from the taskName
                    // that was sent.
                    binding.timeText.setText(tomatoName);
                } else {
                    // The string concatenation turns a null message into the text "null" instead
                    // of passing null to the toast.
                    ToastHelper.showTimed(getActivity(), "" + baseModel.getMsg());
                }
                // The dialog is dismissed after either branch, so it closes whatever the code is.
                LoadDialog.dismiss(getActivity());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must hold: cancelled results and other request codes are ignored, and a
        // missing intent changes nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT_NAME) {
            if (data != null) {
                binding.timeText.setText(data.getStringExtra("task_name"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the binding's fields; clicks on any other view do
        // nothing.
        if (v == binding.image3) {
            finish();
        } else if (v == binding.image4) {
            deleteTask();
        } else if (v == binding.timeText) {
            showTagDialog();
        }
    }
}
