/*
 * Runs a pomodoro-style countdown for one tomato alarm task, cycling work periods, short rests and
 * a long rest. Launched with flag 1 it resumes an existing task: onResume fetches the task from
 * the server, syncStage places the clock within the cycle from the time elapsed since begin_time,
 * and startTimer ticks it down. Otherwise initViews creates the task on the server, and counting
 * starts from a full period once the id comes back. startTimer, advanceStage and syncStage share
 * remainingSeconds, stage and periodIndex, and stopTimer runs on pause and on completion. A
 * matching FamilyTaskKey event or a confirmed cancel ends the screen through completeTask.
 */
package com.telnovex.timer.activities.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.im.model.LegacyFamilyMessage;
import com.telnovex.timer.im.system.FamilyTaskKey;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.TomatoAlarmAdd;
import com.telnovex.timer.model.TomatoInfo;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.EnsureDialog;
import com.telnovex.timer.views.LoadDialog;

import app.binding.SummaryBinding;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 番茄计时详情
 */
public class TomatoTaskDetailActivity extends BaseActivity<SummaryBinding> implements View.OnClickListener {


    /**
     * Current phase of the cycle: a work period, a short rest between periods, or the long rest
     * after every requestNum periods.
     */
    public enum STAGE {
        PERIOD, SHORT_PERIOD, LONG_PERIOD;
    }

    public TextView taskNameView;
    public TextView timeView;
    public TextView stageView;

    /**
     * Server id of the tomato alarm; on the create path it stays null until the add request
     * succeeds, and cancel, resume reloads and the finish event all key off it.
     */
    private String taskId;

    public Timer timer;

    public TimerTask timerTask;

    @Override
    public SummaryBinding createBinding() {
        return SummaryBinding.inflate(getLayoutInflater());
    }

    /**
     * Created on the main thread; timer ticks post through it so view updates run on the UI thread
     * rather than on the Timer's background thread.
     */
    private final Handler handler = new Handler();
    /**
     * Seconds left in the current stage; each tick shows it and then decrements it, and at zero
     * advanceStage supplies the next stage length.
     */
    private int remainingSeconds = 0;
    private int periodSeconds;
    private int shortRestSeconds;
    private int longRestSeconds;
    /**
     * Work periods per full cycle; the server stores this minus one as the long-rest interval.
     */
    private int requestNum;
    /**
     * Zero-based count of completed work periods; the period label shows periodIndex + 1.
     */
    public int periodIndex = 0;

    public STAGE stage = STAGE.PERIOD;

    @Override
    public int getLayoutId() {
        return R.layout.p1;
    }

    @Override
    public void initViews() {

        taskNameView = binding.nameText;
        timeView = binding.timeText;
        stageView = binding.stageText;

        // flag 1 opens an existing task; any other value starts a new task from the name, label
        // and group extras.
        int flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            taskId = getIntent().getStringExtra("task_id");

            periodSeconds = getIntent().getIntExtra("tomatoPeriod", 0) * 60;
            shortRestSeconds = getIntent().getIntExtra("shortPeriod", 0) * 60;
            longRestSeconds = getIntent().getIntExtra("longPeriod", 0) * 60;
            requestNum = getIntent().getIntExtra("requestNum", 0);

            if (periodSeconds > 0) {
                remainingSeconds = periodSeconds;
                timeView.setText(formatTime(remainingSeconds));
            }

        } else {
            String name = getIntent().getStringExtra("name");
            String label_id = getIntent().getStringExtra("label_id");
            String group = getIntent().getStringExtra("group_id");

            periodSeconds = getIntent().getIntExtra("period", 0);
            shortRestSeconds = getIntent().getIntExtra("shortPeriod", 0);
            longRestSeconds = getIntent().getIntExtra("longPeriod", 0);
            requestNum = getIntent().getIntExtra("requestNum", 0);

            // Extras are minutes and everything below works in seconds, so 25 becomes 1500.
            periodSeconds = periodSeconds * 60;
            shortRestSeconds = shortRestSeconds * 60;
            longRestSeconds = longRestSeconds * 60;

            remainingSeconds = periodSeconds;

            //handle inputs & create tomato alarm
            taskNameView.setText(name);
            // The timer does not start here; createTomatoAlarm starts it only after the server
            // returns an id.
            createTomatoAlarm(name, label_id, group);
        }


    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.cancelButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.cancelButton) {
            // No server alarm exists yet, so there is nothing to cancel.
            if (taskId == null) return;
            EnsureDialog alarmDialog = new EnsureDialog(getActivity(), getString(R.string.lu));
            alarmDialog.setListener(new EnsureDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    cancelAlarm();
                }

                @Override
                public void onCancel() {
                }
            });
            alarmDialog.setCancelable(false);
            alarmDialog.show();
        } else if (v == binding.backButton) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume recomputes the position from the server's begin time, so time
        // spent while onPause had stopped the timer is not lost.
        if (taskId != null) {
            loadTomatoInfo(taskId);
        }
    }

    /**
     * 创建番茄计时
     */
    public void createTomatoAlarm(String name, String label_id, String group) {
        if (label_id == null) {
            label_id = name;
        }
        // Durations go back to minutes, and requestNum - 1 is sent as the long-rest interval;
        // loadTomatoInfo adds the 1 back.
        Call<BaseModel<TomatoAlarmAdd>> call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .addTomatoAlarm(AppSettings.getUser(this).getAccess_token(), group, label_id, DateUtils.getCurrentTime(),
                        "", (periodSeconds / 60), (shortRestSeconds / 60), (longRestSeconds / 60), requestNum - 1);

        APIHttpClient<TomatoAlarmAdd> apiHttpClient = new APIHttpClient<TomatoAlarmAdd>(getActivity(), call);

        apiHttpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel<TomatoAlarmAdd> baseModel = (BaseModel<TomatoAlarmAdd>) response;
                if ((baseModel.getCode()).equals("200")) {
                    taskId = baseModel.getData().getTomato_alarm_clock_id();
                    startTimer();
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    /**
     * 获取番茄计时详情
     */
    public void loadTomatoInfo(String id) {

        Call<BaseModel<TomatoInfo>> call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .getTomatoAlarmInfo(AppSettings.getUser(this).getAccess_token(), id);

        APIHttpClient<TomatoInfo> apiHttpClient = new APIHttpClient<TomatoInfo>(getActivity(), call);

        apiHttpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel<TomatoInfo> baseModel = (BaseModel<TomatoInfo>) response;
                if ((baseModel.getCode()).equals("200")) {
                    TomatoInfo info = baseModel.getData();

                    taskNameView.setText(info.getName());
                    periodSeconds = info.getTomato_period() * 60;
                    shortRestSeconds = info.getShort_rest_period() * 60;
                    longRestSeconds = info.getLong_rest_period() * 60;
                    requestNum = info.getLong_rest_interval_num() + 1;

                    @SuppressLint("SimpleDateFormat")
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


                    int elapseSeconds = 0;
                    try {
                        // Elapsed seconds since begin_time, parsed in the device's time zone; if
                        // parsing fails elapseSeconds stays 0 and the sync treats the task as just
                        // started.
                        elapseSeconds = (int) ((System.currentTimeMillis() / 1000) - ((formatter.parse(info.getBegin_time()).getTime()) / 1000));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    syncStage(elapseSeconds);
                    startTimer();
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    /**
     * 同步时间，判断阶段
     */
    public void syncStage(int flag_seconds) {
        // Maps elapsed seconds onto the repeating cycle. Example: 1500 s periods, 300 s short
        // rests, 900 s long rest and requestNum 4 give a cycle of 1800*3+1500+900 = 7800 s. At
        // 4000 s, could is 0 and flag is 4000; (4000-1500)/1800+1 = 2 periods are done, and
        // remainForNearLongPeriod = 4000-1800-1500 = 700 ≥ 300, so the stage is PERIOD with
        // 1800-700 = 1100 s left in the third period. Any exception, such as division by a zero
        // cycle length, is swallowed and leaves the fields unchanged.
        int everyCycleSeconds = periodSeconds + shortRestSeconds;
        try {
            int lastCycleSeconds = (periodSeconds + shortRestSeconds) * (requestNum - 1) + periodSeconds + longRestSeconds;
            int could = flag_seconds / lastCycleSeconds;
            int flag = flag_seconds - lastCycleSeconds * could;

            int countForNearLongPeriod = 0;
            if (flag < periodSeconds) {
                countForNearLongPeriod = 0;
            } else {
                countForNearLongPeriod = (flag - periodSeconds) / everyCycleSeconds + 1;
            }
            // Caps the count when a long rest longer than a short cycle would push the division
            // past requestNum.
            countForNearLongPeriod = Math.min(countForNearLongPeriod, requestNum);

            periodIndex = could * requestNum + countForNearLongPeriod;

            if (countForNearLongPeriod == requestNum) {
                stage = STAGE.LONG_PERIOD;
                // Example: with the 7800 s cycle the long rest runs from 6900 to 7800, so at flag
                // 7000, 1500+900-(7000-5400) = 800 s remain.
                remainingSeconds = periodSeconds + longRestSeconds - (flag - everyCycleSeconds * (requestNum - 1));
                stageView.setText(R.string.og);
                return;
            }

            // With no period done this is -1, which makes remainForNearLongPeriod equal flag +
            // shortRestSeconds and selects PERIOD with periodSeconds - flag left.
            int indexInEveryCycle = countForNearLongPeriod - 1;
            int remainForNearLongPeriod = flag - everyCycleSeconds * indexInEveryCycle - periodSeconds;
            if (remainForNearLongPeriod >= shortRestSeconds) {
                stage = STAGE.PERIOD;
                remainingSeconds = periodSeconds + shortRestSeconds - remainForNearLongPeriod;
                stageView.setText(getString(R.string.bu, periodIndex + 1));
            } else {
                stage = STAGE.SHORT_PERIOD;
                stageView.setText(R.string.ct);
                remainingSeconds = shortRestSeconds - remainForNearLongPeriod;
            }

        } catch (Exception exception) {
        }

    }

    /**
     * 下一阶段
     */
    public int advanceStage() {
        // Called when a stage runs out; returns the next stage's length and updates stage,
        // periodIndex and the label. A finished period leads to the long rest when periodIndex + 1
        // is a multiple of requestNum, otherwise to a short rest; any rest leads back to a period.
        // With requestNum 4, the fourth period (periodIndex 3) gives 4 % 4 == 0, so the long rest
        // follows.
        int time = 0;
        if (stage == STAGE.PERIOD) {
            int local_index = periodIndex + 1;
            if ((local_index) % requestNum == 0) {
                stage = STAGE.LONG_PERIOD;
                periodIndex++;
                time = longRestSeconds;

                stageView.setText(R.string.og);
            } else {
                stage = STAGE.SHORT_PERIOD;

                periodIndex++;
                time = shortRestSeconds;
                stageView.setText(R.string.ct);
            }
        } else {
            stage = STAGE.PERIOD;
            time = periodSeconds;
            stageView.setText(getString(R.string.bu, periodIndex + 1));
        }
        return time;
    }


    /**
     * 停止计时器
     */
    public void stopTimer() {
        // Both null checks let this run before any timer exists; a cancelled Timer cannot be
        // rescheduled, so startTimer builds a new one each time.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    private void completeTask() {
        stopTimer();
        // Stores a string made of 6 and the task id through saveCancelTimer before closing.
        AppSettings.saveCancelTimer(this, "6," + taskId);
        finish();
    }

    /**
     * 开启计时器
     */
    public void startTimer() {
        // Stopping first keeps two tasks from decrementing remainingSeconds at once.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    // Shows the value and then decrements it; with remainingSeconds at 1 the
                    // screen shows 00:00:01 and the next stage starts in the same tick.
                    timeView.setText(formatTime(remainingSeconds--));
                    if (remainingSeconds <= 0) {
                        remainingSeconds = advanceStage();
                    }
                });
            }
        };
        // Zero delay shows the first value immediately, then ticks once a second.
        timer.schedule(timerTask, 0, 1000);
    }


    /**
     * 取消任务
     */
    public void cancelAlarm() {

        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .cancelTomatoAlarm(AppSettings.getUser(this).getAccess_token(), taskId);

        APIHttpClient<Void> apiHttpClient = new APIHttpClient<>(getActivity(), call);

        apiHttpClient.doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
                ToastHelper.showTimed(getActivity(), error.getMsg());
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel<Void> baseModel = (BaseModel<Void>) response;
                // On a 200 code the timer stops and the screen closes; any other code shows the
                // server message.
                LoadDialog.dismiss(getActivity());
                if ((baseModel.getCode()).equals("200")) {
                    completeTask();
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops ticking while hidden; onResume resyncs from the server when taskId is known.
        stopTimer();
    }

    /**
     * Formats seconds as zero-padded HH:MM:SS, so 3725 gives 01:02:05; hours of 100 or more print
     * all their digits.
     */
    public String formatTime(int time) {
        int hours = time / 3600;
        int minutes = (time % 3600) / 60;
        int seconds = time % 60;

        return (hours < 10 ? ("0" + hours) : hours) +
                ":" +
                (minutes < 10 ? ("0" + minutes) : minutes) +
                ":" +
                (seconds < 10 ? ("0" + seconds) : seconds);
    }

    @Override
    public void onPrepare(Context context, Bundle savedState) {
        // Registers this activity for EventBus; onDestroy unregisters it.
        toggleEventBus(true);
    }

    /**
     * 执行事件处理方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFamilyTaskFinished(FamilyTaskKey finishTask) {
        // Only a finish event for a tomato task with this screen's id ends it, and isFinishing
        // prevents a second completion while the screen is already closing.
        if (finishTask.matches(LegacyFamilyMessage.Kind.TOMATO, taskId)) {
            if (!isFinishing()) {
                completeTask();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        toggleEventBus(false);
    }

    /**
     * 事件注册
     */
    private void toggleEventBus(boolean enable) {
        EventBus eventBus = EventBus.getDefault();
        // The isRegistered checks keep repeated calls from registering twice, which EventBus
        // rejects, or from unregistering a subscriber that is not registered.
        if (enable && !eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        if (!enable && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }
}
