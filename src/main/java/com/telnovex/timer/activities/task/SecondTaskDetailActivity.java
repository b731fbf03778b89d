/*
 * Shows a running stopwatch task. It either starts a new one on the server from the name, label
 * and group in the intent, or, when the intent's flag is 1, reopens an existing one by task_id and
 * rebuilds the elapsed time from its server begin time. A java.util.Timer ticks once a second and
 * posts to the handler, which shows sec as HH:MM:SS and then increments it. The timer is stopped
 * in onPause and, once task_id is known, restarted from fresh server data in onResume. The
 * stopwatch ends through a confirmed cancel request or a matching FamilyTaskKey event, and both
 * reach stopAndFinish.
 */
package com.telnovex.timer.activities.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.im.model.LegacyFamilyMessage;
import com.telnovex.timer.im.system.FamilyTaskKey;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.StopwatchAdd;
import com.telnovex.timer.model.TimerInfo;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.EnsureDialog;
import com.telnovex.timer.views.LoadDialog;

import app.binding.ActivitySecondTaskDetailBinding;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SecondTaskDetailActivity extends BaseActivity<ActivitySecondTaskDetailBinding> implements View.OnClickListener {

    /**
     * Created along with the activity, so it posts onto the main looper; timer ticks run on the
     * Timer's background thread and must hop here to touch views.
     */
    public Handler handler = new Handler();

    /**
     * Seconds shown on the next tick; set from the server begin time on reload, and left at 0 for
     * a freshly started stopwatch.
     */
    public int sec = 0;

    /**
     * 1 means reopen an existing stopwatch by task_id; any other value starts a new one.
     */
    public int flag = 0;

    /**
     * Server id of the stopwatch; it stays null until the start request succeeds, and while null
     * it blocks cancel and the onResume reload.
     */
    public String task_id;

    /**
     * Replaced on every startTimer because a cancelled Timer cannot schedule again.
     */
    public Timer timer;

    public TimerTask timerTask;

    /**
     * The isRegistered checks make both directions idempotent, since EventBus rejects a second
     * register of the same subscriber.
     */
    public final void registerEventBus(boolean isRegister) {
        EventBus bus = EventBus.getDefault();
        if (isRegister && !bus.isRegistered(this)) {
            bus.register(this);
        }
        if (!isRegister && bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    @Override
    public ActivitySecondTaskDetailBinding createBinding() {
        return ActivitySecondTaskDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_second_task_detail;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        this.binding.cancelButton.setOnClickListener(this);
        this.binding.backButton.setOnClickListener(this);
    }

    @Override
    public void loadIntentData() {
        // With flag 1 only the id is taken here; the name and elapsed time are fetched by
        // onResume.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            task_id = getIntent().getStringExtra("task_id");
        } else {
            String name = getIntent().getStringExtra("name");
            String labelId = getIntent().getStringExtra("label_id");
            String groupId = getIntent().getStringExtra("group_id");
            binding.nameText.setText(name);
            startStopWatch(name, labelId, groupId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            finish();
        } else if (v == binding.cancelButton) {
            // No id yet means the start request has not succeeded, so there is nothing to cancel
            // on the server.
            if (task_id == null) return;
            final EnsureDialog dialog = new EnsureDialog(getActivity(), getString(R.string.confirm_cancel_stopwatch));
            dialog.setListener(new EnsureDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    cancelStopWatchRequest();
                }

                @Override
                public void onCancel() {

                }
            });
            // Not cancelable, so back or an outside tap cannot dismiss it; only its confirm or
            // cancel buttons close it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onInit(Context context, Bundle savedInstanceState) {
        registerEventBus(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerEventBus(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops ticking while hidden; the local counter is not relied on afterwards because
        // onResume recomputes sec from the server.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while task_id is null, for example when a new stopwatch's start request has not
        // yet returned.
        if (task_id != null) {
            loadStopWatchInfo(task_id);
        }
    }

    public void startStopWatch(String name, String labelId, String groupId) {

        LoadDialog.show(getActivity(), getString(R.string.starting_stopwatch));

        ClientService api = RetrofitUtil.createApi(ClientService.class, getActivity());

        // Without a label the task name is used instead
        if (labelId == null) {
            labelId = name;
        }

        // The begin time is the client's current time, and the last argument is sent as an empty
        // string.
        Call<BaseModel<StopwatchAdd>> call = api.addStopWatch(AppSettings.getUser(this).getAccess_token(), groupId, labelId,
                DateUtils.currentTime(), "");

        new APIHttpClient<>(getActivity(), call)
                .doRequest(new APIHttpResponseHandler() {
                    @Override
                    public void onFailure(ResultError error, int code) {
                        super.onFailure(error, code);
                        LoadDialog.dismiss(getActivity());
                    }

                    @Override
                    public void onSYouSuccess(Object data) {
                        super.onSYouSuccess(data);
                        BaseModel<StopwatchAdd> response = (BaseModel<StopwatchAdd>) data;
                        LoadDialog.dismiss(getActivity());
                        if (response.getCode().equals("200")) {
                            // Storing the id here is what later enables cancel, the event match
                            // and reloads in onResume; sec is still 0, so the display starts at
                            // 00:00:00.
                            task_id = response.getData().getStopwatch_id();
                            startTimer();
                            ToastHelper.showTimed(getActivity(), getString(R.string.stopwatch_started));
                        } else {
                            ToastHelper.showTimed(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    public void loadStopWatchInfo(String task_id) {
        LoadDialog.show(getActivity(), getString(R.string.loading_stopwatch));
        ClientService api = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call<BaseModel<TimerInfo>> call = api.getStopWatchInfo(AppSettings.getUser(this).getAccess_token(), task_id);
        new APIHttpClient<>(getActivity(), call)
                .doRequest(new APIHttpResponseHandler() {
                    @Override
                    public void onFailure(ResultError error, int code) {
                        super.onFailure(error, code);
                        LoadDialog.dismiss(getActivity());
                    }

                    @Override
                    public void onSYouSuccess(Object data) {
                        super.onSYouSuccess(data);
                        BaseModel<TimerInfo> response = (BaseModel<TimerInfo>) data;
                        LoadDialog.dismiss(getActivity());
                        if (response.getCode().equals("200")) {
                            TimerInfo info = response.getData();
                            binding.nameText.setText(info.getName());
                            int time = 0;
                            // The begin time is parsed in the device's default time zone and whole
                            // seconds are subtracted: begin 10:00:00 and now 10:01:05 give 65.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                java.util.Date date = format.parse(info.getBegin_time());
                                time = (int) (System.currentTimeMillis() / 1000 - date.getTime() / 1000);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            sec = time;
                            startTimer();
                        } else {
                            ToastHelper.showTimed(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * Splits into hours, minutes and seconds with two-digit padding: 3725 gives 1 h, 2 min, 5 s,
     * shown as 01:02:05; hours of 100 or more print all their digits.
     */
    public String formatElapsed(int seconds) {
        int hour = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int second = seconds % 60;
        return (hour < 10 ? "0" + hour : hour) + ":" + (minutes < 10 ? "0" + minutes : minutes) + ":" + (second < 10 ? "0" + second : second);
    }

    public void startTimer() {
        // Stopping first keeps at most one Timer running when startTimer is called again, as
        // happens on every onResume reload.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Post-increment shows the current value and then advances it, so the first tick,
                // fired at once, displays sec unchanged.
                handler.post(() -> binding.timeText.setText(formatElapsed(sec++)));
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    public void stopTimer() {
        // The null checks cover stopTimer being called from onPause before any timer was created.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    // 取消当前计时
    public void cancelStopWatchRequest() {
        ClientService api = RetrofitUtil.createApi(ClientService.class, getActivity());
        // On a 200 code the stopwatch is closed through stopAndFinish; on failure or any other
        // code the activity stays open and shows the message.
        Call<BaseModel> call = api.cancelStopWatch(AppSettings.getUser(this).getAccess_token(), task_id);
        new APIHttpClient<>(getActivity(), call)
                .doRequest(new APIHttpResponseHandler() {
                    @Override
                    public void onFailure(ResultError error, int code) {
                        super.onFailure(error, code);
                        ToastHelper.showTimed(getActivity(), error.getMsg());
                    }

                    @Override
                    public void onSYouSuccess(Object data) {
                        super.onSYouSuccess(data);
                        BaseModel response = (BaseModel) data;
                        LoadDialog.dismiss(getActivity());
                        if (response.getCode().equals("200")) {
                            stopAndFinish();
                        } else {
                            ToastHelper.showTimed(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * Shared end point for a confirmed cancel and for the finished-task event.
     */
    public final void stopAndFinish() {

        // Stopping first keeps the background Timer from posting to views of a closing activity.
        stopTimer();

        // 取消当前计时任务
        AppSettings.saveCancelTimer(this, "5," + task_id);

        finish();
    }

    /**
     * Delivered on the main thread, so it can stop the timer and finish directly; only an event
     * for the STOPWATCH kind and this activity's task_id closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFamilyTaskFinished(FamilyTaskKey event) {
        if (event.matches(LegacyFamilyMessage.Kind.STOPWATCH, this.task_id)) {
            // The isFinishing check avoids a second stopAndFinish when the activity is already
            // closing, for example after a successful cancel.
            if (!isFinishing()) {
                stopAndFinish();
            }
        }
    }

}
