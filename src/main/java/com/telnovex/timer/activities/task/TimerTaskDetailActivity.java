/*
 * Shows a countdown for one server-side timer and closes the screen when it ends, is cancelled, or
 * is reported finished elsewhere. With flag 1 the timer already exists and its id comes in the
 * intent; otherwise addTimer creates it from the intent's name, minutes, label and group, and the
 * returned id starts the countdown. onResume re-reads the timer from the server and recomputes the
 * time left from its begin time, while onPause stops the java.util.Timer. Ticks run on the Timer
 * thread but are posted to handler, so remainingSeconds and the label are changed from the
 * handler's thread.
 */
package com.telnovex.timer.activities.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.binding.RelativeDialogBinding;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.im.model.LegacyFamilyMessage;
import com.telnovex.timer.im.system.FamilyTaskKey;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.TimerAdd;
import com.telnovex.timer.model.TimerInfo;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.EnsureDialog;
import com.telnovex.timer.views.LoadDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

public class TimerTaskDetailActivity extends BaseActivity<RelativeDialogBinding> implements View.OnClickListener {
    /**
     * Length of the timer in seconds: the "minute" extra times 60, or the server's period in
     * fetchTimerInfo.
     */
    public int totalSeconds;
    /**
     * Displayed first and then decremented on each tick, so the countdown ends once it goes below
     * zero.
     */
    public int remainingSeconds;
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Server timer id; null until the "task_id" extra is read or addTimer succeeds, and while null
     * neither cancelling nor onResume refetching does anything.
     */
    public String taskId;
    public String taskName;

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        registerEventBus(true);
    }

    @Override
    public RelativeDialogBinding createBinding() {
        return RelativeDialogBinding.inflate(getLayoutInflater());
    }
    private void registerEventBus(boolean register) {
        EventBus bus = EventBus.getDefault();
        // The isRegistered checks make repeated calls harmless, since EventBus rejects a second
        // register of the same subscriber.
        if (register && !bus.isRegistered(this)) bus.register(this);
        if (!register && bus.isRegistered(this)) bus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFamilyTaskFinished(FamilyTaskKey key) {
        // Delivered on the main thread; only a TIMER message for this taskId closes the screen,
        // and isFinishing keeps an already closing screen from finishing twice.
        if (key.matches(LegacyFamilyMessage.Kind.TIMER, taskId) && !isFinishing()) {
            finishTask();
        }
    }

    private void finishTask() {
        stopTimer();
        // Records the timer as cancelled with the same "4," plus id string the countdown writes
        // when it runs out.
        AppSettings.saveCancelTimer(this, "4," + taskId);
        finish();
    }

    public void fetchTimerInfo(String timerId) {
        Call<BaseModel<TimerInfo>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).getTimerInfo(AppSettings.getUser(this).getAccess_token(), timerId);
        APIHttpClient<BaseModel<TimerInfo>> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override public void onSYouSuccess(Object object) {
                super.onSYouSuccess(object);
                BaseModel<TimerInfo> model = (BaseModel<TimerInfo>) object;
                if (model.getCode().equals("200")) {
                    TimerInfo timerInfo = model.getData();
                    taskName = timerInfo.getName();
                    binding.label2.setText(timerInfo.getName());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // seconds already elapsed since the timer's begin time
                    int runSeconds = 0;
                    try {
                        Date date = format.parse(timerInfo.getBegin_time());
                        // Whole seconds between now and the server begin time; a parse failure
                        // leaves it 0, so the full period is shown.
                        runSeconds = (int) ((System.currentTimeMillis() / 1000) - (date.getTime() / 1000));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    totalSeconds = timerInfo.getPeriod();
                    // Example: period 1500 begun 600 seconds ago gives 900 seconds left.
                    remainingSeconds = totalSeconds - runSeconds;
                    startCountdown();
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }
    /**
     * Example: 3725 gives 1 hour, 125 % 3600 / 60 = 2 minutes and 5 seconds, shown as "01:02:05";
     * parts under 10 get a leading zero.
     */
    public String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        return (hours < 10 ? "0" + hours : hours) + ":" + (minutes < 10 ? "0" + minutes : minutes) + ":" + (secs < 10 ? "0" + secs : secs);
    }
    /**
     * Starts a fresh Timer on each call, stopping any previous one first; onPause and finishTask
     * stop it through stopTimer.
     */
    public void startCountdown() {
        // Stops any running timer first, so repeated calls from onResume or addTimer never leave
        // two timers ticking.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread; posting moves the tick to the handler's
                // thread, where views can be touched.
                handler.post(this::tick);
            }
            private void tick() {
                updateCountdownText();
                // Example: starting from 2, ticks show 2, 1, then 0, leaving -1, so the screen
                // closes on the same tick that shows "00:00:00".
                if(remainingSeconds < 0) {
                    timerTask.cancel();
                    timer.purge();
                    timer.cancel();
                    // Runs after the last update, so the final text is set before the screen
                    // finishes.
                    onCountdownFinished();
                }
            }
            private void updateCountdownText() {
                binding.label3.setText(formatDuration(remainingSeconds--));
            }
            private void onCountdownFinished() {
                AppSettings.saveCancelTimer(TimerTaskDetailActivity.this, "4," + taskId);
                finish();
            }
        };
        // No initial delay, so the first value shows at once, then once every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.k1;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.label1) {
            finish();
        } else if (view == binding.actionButton) {
            // Without an id no timer exists on the server yet, so there is nothing to cancel.
            if (taskId == null) return;
            final EnsureDialog dialog = new EnsureDialog(getActivity(), getString(R.string.lu));
            dialog.setListener(new EnsureDialog.ConfirmListener() {
                @Override public void onConfirm() {
                    cancelTimer();
                }
                @Override public void onCancel() {}
            });
            // Not cancelable, so the dialog only closes through its confirm or cancel choice.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public void cancelTimer() {
        // Uses the stored user's access token and the current taskId; finishTask runs only on a
        // "200" code.
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getActivity()).cancelTimer(AppSettings.getUser(this).getAccess_token(), taskId);
        APIHttpClient<BaseModel<String>> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
                ToastHelper.showTimed(getActivity(), resultError.getMsg());
            }
            @Override public void onSYouSuccess(Object object) {
                super.onSYouSuccess(object);
                BaseModel model = (BaseModel<String>) object;
                LoadDialog.dismiss(getActivity());
                if (model.getCode().equals("200")) {
                    finishTask();
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Timer is stopped here; onResume rebuilds it from the server begin time, so time
        // spent paused is still counted.
        stopTimer();
    }

    /**
     * Created when the activity is constructed and tied to that thread's looper, which is where
     * every tick runs.
     */
    public final Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        if (taskId != null) {
            fetchTimerInfo(taskId);
        }
    }

    public void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    public int flag = 0;
    @Override
    public void onDestroy() {
        super.onDestroy();
        registerEventBus(false);
    }
    @Override
    public void initView() {
        binding.actionButton.setOnClickListener(this);
        binding.label1.setOnClickListener(this);
        flag = getIntent().getIntExtra("flag",0);
        // Flag 1 reopens an existing timer: the "period" extra only seeds the first text, and
        // onResume fetches the real remaining time.
        if(flag==1){
            taskId = getIntent().getStringExtra("task_id");
            int period = getIntent().getIntExtra("period",0);
            if(period>0){
                remainingSeconds = period;
                binding.label3.setText(formatDuration(period));
            }
        }else {
            taskName = getIntent().getStringExtra("name");
            // Example: a "minute" extra of 25 gives 1500 seconds.
            totalSeconds = getIntent().getIntExtra("minute", 0) * 60;
            String labelId = getIntent().getStringExtra("label_id");
            String groupId = getIntent().getStringExtra("group_id");
            remainingSeconds = totalSeconds;
            binding.label2.setText(taskName);
            addTimer(taskName, labelId, totalSeconds, groupId);
        }
    }

    public void addTimer(String title,String labelId,int period,String groupId) {
        if (labelId == null) {
            // A missing label id falls back to the title.
            labelId = title;
        }
        Call<BaseModel<TimerAdd>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).addTimer(AppSettings.getUser(this).getAccess_token(),
                groupId, labelId, DateUtils.getCurrentTime(), period, "");
        APIHttpClient<BaseModel<TimerAdd>> client = new APIHttpClient<BaseModel<TimerAdd>>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override public void onSYouSuccess(Object object) {
                super.onSYouSuccess(object);
                BaseModel model = (BaseModel<TimerAdd>) object;
                if (model.getCode().equals("200")) {
                    TimerAdd timerAdd = (TimerAdd) model.getData();
                    // The id is stored before the countdown starts, so finishing, cancelling and
                    // later refetches all refer to this new timer.
                    taskId = timerAdd.getTimer_id();
                    startCountdown();
                    ToastHelper.showTimed(getActivity(), getString(R.string.fv));
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }
}
