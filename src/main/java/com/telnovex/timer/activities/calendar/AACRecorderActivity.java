/*
 * Records a voice clip, lets the user play it back or delete it, and returns its path and length
 * to the caller. One click branch checks the microphone permission and flips the int state between
 * IDLE_RECORD and RECORDING. startRecord and stopRecord drive the VoiceRecorder, while a
 * java.util.Timer posts one-second ticks to the main-thread handler to advance elapsedSeconds and
 * the on-screen clock. A finished take lands in recordFile and duration, which the play, delete
 * and confirm clicks read, and a MediaPlayer held in mediaPlayer plays it. initView must run
 * first, since it creates the timer and recorder that recording uses.
 */
package com.telnovex.timer.activities.calendar;

import androidx.annotation.RequiresApi;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.views.EnsureDialog;
import com.telnovex.timer.views.permission.PermissionDialog;

import app.binding.ContactHeaderBinding;
import app.util.DensityUtil;
import app.util.LogUtil;
import app.util.ToastHelper;
import app.voice.VoiceRecorder;


import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 声音录制
 */
public class AACRecorderActivity extends BaseActivity<ContactHeaderBinding> implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.b;
    }

    @Override
    public ContactHeaderBinding createBinding() {
        return ContactHeaderBinding.inflate(getLayoutInflater());
    }


    public TextView tvStatus, btnLeft, tvPlay, btnRight, tvTimer;

    public ImageView ivRecordIcon, ivRecordIndicator, ivHeader, ivDelete;
    public TextView tvRecordTitle, tvSubtitle, tvHint;

    /**
     * Copies views from the binding into fields, routes clicks from five views to onClick, and
     * creates the Timer and the recorder; startTimer and startRecord depend on both being
     * non-null.
     */
    @Override
    public void initView() {

        ivRecordIcon = binding.header.ivRecordIcon;
        tvRecordTitle = binding.header.tvRecordTitle;
        tvSubtitle = binding.header.tvSubtitle;
        tvHint = binding.header.tvHint;
        ivDelete = binding.header.ivDelete;
        ivHeader = binding.header.ivHeader;

        tvTimer = binding.tvTimer;
        ivRecordIndicator = binding.ivRecordIndicator;
        tvStatus = binding.tvStatus;
        btnLeft = binding.btnLeft;
        tvPlay = binding.tvPlay;
        btnRight = binding.btnRight;

        ivHeader.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        tvPlay.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        ivHeader.setImageResource(R.drawable.A7);
        this.timer = new Timer();
        initRecorder();
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {

    }

    /**
     * Dispatches on view id. The recording branch asks for RECORD_AUDIO through PermissionDialog
     * when it is not granted, and onPermissionResult toggles once it is. The play branch ignores
     * clicks while tvPlay shows the playing label set by onPlayerPrepared, so a running clip is
     * not restarted. The play and confirm branches do nothing until a recording exists.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.F7) {
            finish();
        } else if (v.getId() == R.id.Tm) {
            if (getActivity() == null) {
                return;
            }
            boolean allows = PermissionX.isGranted(getActivity(), Manifest.permission.RECORD_AUDIO);
            if (allows) {
                toggleRecord();
            } else {
                new PermissionDialog(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, this::onPermissionResult).show();
            }
        } else if (v.getId() == R.id.Um) {

            EnsureDialog dialog = new EnsureDialog(getActivity(), getString(R.string.Sa));
            dialog.setListener(new EnsureDialog.ConfirmListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onConfirm() {
                    // Deleting returns the screen to a fresh start: file and duration are cleared,
                    // playback is released and the play label reset, the clock goes back to 00:00,
                    // and stopRecord(true) discards a take still in progress.
                    if (recordFile != null) {
                        deletePath(recordFile.getAbsolutePath());
                        recordFile = null;
                        duration = 0;
                    }
                    releasePlayer();
                    onPlayerCompletion(null);
                    tvTimer.setText("00:00");
                    showRecordingPanels();

                    state = IDLE_RECORD;
                    updateStatusView(state);
                    stopRecord(true);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.setCancelable(false);
            dialog.show();

        } else if (v.getId() == R.id.Em) {
            if (recordFile == null) {
                return;
            }
            if (!tvPlay.getText().equals(getString(R.string.Lf))) {
                playRecording(recordFile.getAbsolutePath());
            }
        } else if (v.getId() == R.id.gn) {
            if (recordFile == null) {
                return;
            }
            Intent intent = new Intent();
            // The caller receives duration in milliseconds, as stored by onRecordSuccess, and the
            // absolute path of the recorded file.
            intent.putExtra("duration", duration);
            intent.putExtra("path", recordFile.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Deletes a file, or a directory recursively; returns false when nothing exists at the path.
     */
    public final boolean deletePath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        boolean flag;
        if (file.isFile()) {
            flag = deleteSingleFile(path);
        } else {
            flag = deleteDirectory(path);
        }
        return flag;
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public final boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 删除文件夹以及目录下的文件
     *
     * @param filePath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public final boolean deleteDirectory(String filePath) {
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Stops at the first child that fails to delete, leaving the rest in place. The directory
        // itself is removed only after it is emptied, since File.delete cannot remove a non-empty
        // directory.
        for (File file : files) {
            //删除子文件
            if (file.isFile()) {
                flag = deleteSingleFile(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else if (file.isDirectory()) {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            Log.e("--Method--", "Copy_Delete.deleteDirectory: 删除目录" + filePath + "成功！");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the status text and slides the left and right buttons in from 138dp on each side while
     * fading them out, so they reach their resting place fully transparent. tvPlay's offset is 0,
     * so it only fades.
     */
    public final void showRecordingPanels() {
        tvStatus.setVisibility(View.VISIBLE);
        slideInX(btnLeft, 700, -DensityUtil.dp2px(getActivity(), 138));
        slideInX(btnRight, 700, DensityUtil.dp2px(getActivity(), 138));
        slideInX(tvPlay, 500, DensityUtil.dp2px(getActivity(), 0));
        fadeOutView(btnLeft, 700);
        fadeOutView(btnRight, 700);
        fadeOutView(tvPlay, 500);
    }

    /**
     * Reverses showRecordingPanels: the status text leaves the layout, and the buttons slide from
     * wherever they are out to 138dp on either side while fading in.
     */
    public final void showIdlePanels() {
        tvStatus.setVisibility(View.GONE);
        slideOutX(btnLeft, 700, -DensityUtil.dp2px(getActivity(), 138));
        slideOutX(btnRight, 700, DensityUtil.dp2px(getActivity(), 138));
        slideOutX(tvPlay, 500, DensityUtil.dp2px(getActivity(), 0));
        fadeInView(btnLeft, 700);
        fadeInView(btnRight, 700);
        fadeInView(tvPlay, 500);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public final void slideInX(View v, int duration, int from) {
        ObjectAnimator slideInX = ObjectAnimator.ofFloat(v, "translationX", from, 0f);
        slideInX.setDuration(duration);
        slideInX.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public final void slideOutX(View v, int duration, int to) {
        // With a single value, ObjectAnimator starts from the property's current value, so the
        // view moves from its present offset to the target.
        ObjectAnimator slideOutX = ObjectAnimator.ofFloat(v, "translationX", to);
        slideOutX.setDuration(duration);
        slideOutX.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public final void fadeInView(View v, int duration) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(duration);
        fadeIn.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public final void fadeOutView(View v, int duration) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0.0f);
        fadeOut.setDuration(duration);
        fadeOut.start();
    }


    /**
     * Current recording state, IDLE_RECORD or RECORDING; it starts at 0, which is IDLE_RECORD.
     */
    public int state;

    /**
     * Sets the status text, its color and its icon for the given state; any other value leaves the
     * view unchanged.
     */
    private void updateStatusView(int state) {
        switch (state) {
            case RECORDING:
                tvStatus.setText(R.string.Jn);
                tvStatus.setTextColor(getResources().getColor(R.color.C2));
                setTopDrawable(R.drawable.I0, tvStatus);
                break;
            case IDLE_RECORD:
                tvStatus.setText(R.string.Hu);
                tvStatus.setTextColor(getResources().getColor(R.color.G2));
                setTopDrawable(R.drawable.G0, tvStatus);
                break;
        }
    }

    /**
     * The drawable goes in the bottom slot, the fourth argument of setCompoundDrawables. Its
     * bounds are set from its minimum size first, because setCompoundDrawables draws with the
     * drawable's existing bounds.
     */
    public final void setTopDrawable(int id, TextView tv) {
        Drawable start;
        start = getResources().getDrawable(id);
        start.setBounds(0, 0, start.getMinimumWidth(), start.getMinimumHeight());
        tv.setCompoundDrawables(null, null, null, start);
    }

    /**
     * 空闲
     */
    private static final int IDLE_RECORD = 0;

    /**
     * 录制中
     */
    private static final int RECORDING = 1;
    /**
     * Built on the main thread with the activity, so posts from the Timer's thread run on the main
     * thread and may touch views.
     */
    public final Handler handler = new Handler();
    public TimerTask timerTask;
    public Timer timer;
    public VoiceRecorder recorder;
    public File recordFile;

    public final void initRecorder() {
        if (recorder == null) {
            recorder = new VoiceRecorder();
        }
    }

    public boolean isRecording() {
        return recorder != null && recorder.isRecording();
    }

    /**
     * Passed to recorder.start as the callback for the MAX_RECORD_SECONDS limit; it keeps the
     * take, as a normal stop does, and tells the user.
     */
    public final void onRecordLimitReached() {
        // 录音时长达到最大
        stopRecord(false);
        ToastHelper.show(getActivity(), getString(R.string.yn));
    }

    public final void onPermissionResult(Boolean granted) {
        if (granted) {
            toggleRecord();
        }
    }

    /**
     * The state is flipped before starting or stopping, so the status view updates at once; a
     * failed start is undone by onRecordFail, which sets the state back to IDLE_RECORD.
     */
    public void toggleRecord() {
        switch (state) {
            case IDLE_RECORD:
                state = RECORDING;
                updateStatusView(RECORDING);
                startRecord();
                break;
            case RECORDING:
                state = IDLE_RECORD;
                updateStatusView(IDLE_RECORD);
                stopRecord(false);
                break;
        }
    }

    public long duration;

    /**
     * Upper bound on a take in seconds, passed to the recorder and also checked on each timer
     * tick.
     */
    public static final int MAX_RECORD_SECONDS = 600;
    /**
     * Seconds shown on the clock; reset to 0 in onRecordStart and advanced once per tick.
     */
    public int elapsedSeconds;

    public final void startRecord() {
        // Keeps the screen on while recording; stopRecord clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            // Any exception from start goes to onRecordFail, which restores the idle screen.
            recorder.start(this, MAX_RECORD_SECONDS, this::onRecordLimitReached);
            onRecordStart();
        } catch (Exception e) {
            onRecordFail();
        }
    }

    /**
     * Always clears keep-screen-on, then acts only while the recorder reports recording, so later
     * calls, such as from onPause after the take ended, do nothing more. isCancel true throws the
     * take away and resets the UI here. False keeps it and passes it to onRecordSuccess, or to
     * onRecordFail when no file comes back.
     */
    public final void stopRecord(boolean isCancel) {
        getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (recorder != null && recorder.isRecording()) {
            if (isCancel) {
                recorder.discard();
                stopIndicatorAnimation();
                cancelTimer();
                state = IDLE_RECORD;
                updateStatusView(IDLE_RECORD);
            } else {
                File file = recorder.stopAndGetFile();
                if (file == null) {
                    onRecordFail();
                } else {
                    long durationMillis = recorder.getDurationMs();
                    onRecordSuccess(file, durationMillis);
                }
            }

        }
    }

    /**
     * Returns every part of the screen to the idle, empty state; the final stopRecord(true)
     * discards the take if the recorder still reports recording.
     */
    public final void onRecordFail() {
        LogUtil.log("onRecordFail");
        ToastHelper.show(getActivity(), getString(R.string.Fn));
        stopIndicatorAnimation();
        cancelTimer();
        showRecordingPanels();
        tvTimer.setText("00:00");
        state = IDLE_RECORD;
        updateStatusView(IDLE_RECORD);
        stopRecord(true);
        elapsedSeconds = 0;
    }

    public final void onRecordStart() {
        // 开始录音成功
        LogUtil.log("onRecordStart");
        startIndicatorAnimation();
        elapsedSeconds = 0;
        startTimer();
    }

    /**
     * Stores the file and its length in milliseconds for the play, delete and confirm clicks, then
     * shows the idle panels.
     */
    public final void onRecordSuccess(File file, long durationMillis) {

        // 结束录音，录音成功
        LogUtil.log("onRecordSuccess, file path = " + file.getAbsolutePath() + " duration = " + durationMillis);
        recordFile = file;
        duration = durationMillis;

        state = IDLE_RECORD;
        updateStatusView(IDLE_RECORD);
        stopIndicatorAnimation();
        cancelTimer();
        showIdlePanels();
    }

    public final void startIndicatorAnimation() {
        // The resource is set again before the cast so the ImageView holds a fresh
        // AnimationDrawable; the cast fails unless that resource inflates to one.
        ivRecordIndicator.setImageResource(R.drawable.Wc);
        AnimationDrawable ad = (AnimationDrawable) ivRecordIndicator.getDrawable();
        ad.start();
    }

    public final void stopIndicatorAnimation() {
        ivRecordIndicator.setImageResource(R.drawable.Wc);
        AnimationDrawable ad = (AnimationDrawable) ivRecordIndicator.getDrawable();
        ad.stop();
    }

    /**
     * The first field is minutes within the hour and the second is seconds, whatever the local
     * names say, each padded to two digits: 125 gives 2 and 5, so "02:05". Whole hours are
     * dropped, so 3725 also gives "02:05"; MAX_RECORD_SECONDS keeps takes under an hour.
     */
    public String formatTime(int seconds) {
        // 从0开始，不处理 小时和秒小于10时，补0操作,如9:8 显示 09:08
        int hour = seconds % 3600 / 60;
        int minute = seconds % 60;
        return (hour < 10 ? "0" + hour : hour)
                + ":"
                + (minute < 10 ? "0" + minute : minute);
    }

    public void startTimer() {
        // The task runs at once and then every 1000 ms on the Timer's thread. Each run posts to
        // handler, so the count and the TextView are only touched on the main thread. The clock
        // shows the value before the increment, so the first tick shows 00:00. At elapsedSeconds
        // 599 the take is stopped and the timer cancelled, and that tick still shows 09:59.
        timerTask = new TimerTask() {
            public void run() {
                // 更新Timer
                handler.post(() -> {
                    // 检查是否达到最大时长
                    if (elapsedSeconds >= MAX_RECORD_SECONDS - 1) {
                        stopRecord(false);
                        ToastHelper.show(getActivity(), getString(R.string.yn));
                        cancelTimer();
                    }
                    tvTimer.setText(formatTime(elapsedSeconds++));
                });
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    public MediaPlayer mediaPlayer;

    /**
     * Any current player is released first, so only one MediaPlayer exists at a time. Preparation
     * is asynchronous, and playback begins in onPlayerPrepared.
     */
    public final void playRecording(String path) {
        if (mediaPlayer != null) {
            releasePlayer();
        }
        // 开始播放录音，音源是录音文件
        mediaPlayer = new MediaPlayer();
        try {
            // 设置文件路径
            mediaPlayer.setDataSource(path);
            // 开始准备
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> onPlayerPrepared(mp));
            mediaPlayer.setOnCompletionListener(mp -> onPlayerCompletion(mp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void releasePlayer() {
        // 结束播放
        if (mediaPlayer == null) {
            return;
        }
        // A failed stop is only logged; the player is released and the field cleared either way.
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * Sets the playing label that onClick checks to block replays, and runs the record indicator
     * animation during playback.
     */
    public final void onPlayerPrepared(MediaPlayer mp) {
        // 准备成功，开始播放录音
        mediaPlayer.start();
        tvPlay.setText(R.string.Lf);
        setTopDrawable(R.drawable.H0, tvPlay);
        startIndicatorAnimation();
    }

    /**
     * Also called with null after a delete, only to reset the play button and the indicator; the
     * parameter is unused.
     */
    public final void onPlayerCompletion(MediaPlayer mp) {

        // 结束播放
        tvPlay.setText(R.string.Kf);
        setTopDrawable(R.drawable.N0, tvPlay);
        stopIndicatorAnimation();
    }

    /**
     * Discards any unsaved take, cancels the timer for good, and frees the player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recorder != null) {
            recorder.discard();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            releasePlayer();
        }
    }

    /**
     * Stops only the current task; the Timer stays alive, so a later startTimer can schedule a new
     * task on it.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.purge();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Leaving the screen ends an active take and keeps it, as a normal stop does; stopRecord does
     * nothing when no take is running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recorder != null) {
            stopRecord(false);
        }
    }
}
