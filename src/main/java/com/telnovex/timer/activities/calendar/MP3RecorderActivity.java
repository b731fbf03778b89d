/*
 * Records one MP3 take of capped length into a file named from the current time, and lets the user
 * pause, resume, play back, discard or return it. The int field state drives the flow: 0 not
 * started, 1 recording, 2 paused and 3 recording again after a pause. Clicks reach toggleRecording
 * through onClick after a RECORD_AUDIO check, and the recorder's progress callback both redraws
 * the timer and forces a pause at the limit. Lifecycle callbacks pause, resume, stop and release
 * the recorder together with the shared AudioPlayer singleton, and save hands the path and whole
 * seconds back through setResult.
 */
package com.telnovex.timer.activities.calendar;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.binding.ItemDetailBinding;

import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.LogUtil;
import app.util.MediaFiles;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.views.EnsureDialog;
import com.telnovex.timer.views.permission.PermissionDialog;

import java.io.File;

import audio.Mp3Recorder;
import audio.AudioFocusSwitch;

import player.AudioPlayer;
import player.DemoPlayerListener;

import com.permissionx.guolindev.PermissionX;

/**
 * Also acts as the click listener for the save icon and the four bottom labels, telling them apart
 * by view id in onClick.
 */
public class MP3RecorderActivity extends BaseActivity<ItemDetailBinding> implements View.OnClickListener {

    public ImageView ivBack;
    public TextView tvTitle, tvSubtitle, tvRight;
    public ImageView ivCancel, ivSave;
    public TextView tvStatus;
    public ImageView waveImage;
    public TextView secondaryLabel, leftLabel, primaryButton, rightLabel;

    public Mp3Recorder recorder;

    public String filePath;
    /**
     * Only toggleRecording, the cancel confirmation and the limit branch of onProgress change this
     * value, and each change is followed by updateStateUi so the labels match it.
     */
    public int state = 0;
    /**
     * Set before playback starts so a second play click while audio runs is ignored; completion,
     * stop and error clear it.
     */
    public boolean isPlaying = false;
    /**
     * Set the first time progress passes the limit; it blocks resuming from state 2 and stops the
     * toast from repeating, and only the cancel confirmation and save clear it.
     */
    public boolean isMaxRecord = false;

    /**
     * Maximum take length in seconds (600, ten minutes), given to setMaxDuration and also checked
     * in onProgress.
     */
    public int time = 60 * 10;

    @Override
    public ItemDetailBinding createBinding() {
        return ItemDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Builds a fresh recorder bound to filePath but does not start it; recording begins only when
     * toggleRecording leaves state 0. It runs once from initViews and again after a cancel, which
     * releases the old recorder first.
     */
    public final void startRecord() {
        AudioFocusSwitch.setEnabled(getApplicationContext(), false);

        recorder = new Mp3Recorder();
        recorder.setPath(filePath).setMaxDuration(time).setListener(new Mp3Recorder.RecorderListener() {
            @Override
            public void onStop(int reason) {
                LogUtil.log("onStop");
            }

            @Override
            public void onReset() {
                LogUtil.log("onReset");
            }

            @Override
            public void onResume() {
                LogUtil.log("onResume");
            }

            @Override
            public void onPause() {
                LogUtil.log("onPause");
            }

            @Override
            public void onStart() {
                LogUtil.log("onStart");
            }

            @Override
            public void onProgress(double timeInMillis, double db) {
                if (isFinishing()) return;
                // With time at 600 this is 599800 ms, so the limit branch fires 200 ms before the
                // nominal cap.
                double allowTime = (time * 1000 - 200);
                if (timeInMillis < allowTime) {
                    double cTime = timeInMillis / 1000;

                    // Example: timeInMillis 65000 gives cTime 65.0, so min is 1 and sec is 5.
                    int min = (int) (cTime / 60);
                    String minutesText = min + "";
                    int sec = (int) (cTime % 60);
                    String secondsText = sec + "";
                    // Index in the "mm:ss" text where coloring starts, so leading zeros stay in
                    // the base color.
                    int highlightIndex = 1;
                    // 分钟为0时，从秒的有效数字开始高亮
                    int secIndex = 3;

                    // Zero-pads seconds and picks the first significant digit: 5 gives "05" and
                    // index 4, 23 keeps "23" and index 3, and 0 gives "00" and index 5.
                    if (sec > 0) {
                        if (sec < 10) {
                            secIndex = 4;
                            secondsText = "0" + sec;
                        }
                    } else {
                        secIndex = 5;
                        secondsText = "00";
                    }

                    // With minutes present the seconds index is ignored: 1:05 becomes "01:05"
                    // colored from index 1, and from ten minutes the whole string is colored. With
                    // zero minutes 0:07 becomes "00:07" colored from index 4, while 0:00 gives
                    // index 5, which highlightTimeText rejects.
                    if (min > 0) {
                        if (min < 10) {
                            minutesText = "0" + min;
                        } else {
                            highlightIndex = 0;
                        }
                    } else {
                        highlightIndex = secIndex;
                        minutesText = "00";
                    }

                    highlightTimeText(highlightIndex, minutesText + ":" + secondsText, binding.statusText);
                } else {
                    //超过最大值
                    if (!isMaxRecord) {
                        // Runs once per take. While recording (state 1 or 3) it performs the same
                        // pause steps as toggleRecording; in states 0 and 2 it only sets the flag
                        // and shows the toast.
                        isMaxRecord = true;
                        ToastHelper.showTimed(getActivity(), getString(R.string.zn));
                        if (state == 1) {
                            state = 2;
                            updateStateUi(state);
                            stopWaveAnim();
                            recorder.pause();
                            showPanels();
                        } else if (state == 3) {
                            state = 2;
                            updateStateUi(state);
                            stopWaveAnim();
                            recorder.pause();
                            showPanels();
                        }
                    }
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * Callback from PermissionDialog; a grant continues with the same toggle the click would have
     * done, and a denial leaves everything unchanged.
     */
    public final void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            toggleRecording();
        }
    }

    /**
     * Switches the play button to its playing look before playback starts. The file is then played
     * through the AudioPlayer singleton. Completion, stop and error each restore the play label,
     * release the player and stop the wave, while resume restarts the wave.
     */
    public final void startPlay() {
        isPlaying = true;
        primaryButton.setText(getString(R.string.Zv));
        primaryButton.setTextColor(getResources().getColor(R.color.C2));
        setBottomDrawable(R.drawable.H0, primaryButton);
        AudioPlayer.getInstance()
                .setDataSource(filePath)
                .setListener(new DemoPlayerListener() {
                    @Override
                    public void onPrepared(Object arg, AudioPlayer audioPlayer) {
                        isPlaying = true;
                    }

                    @Override
                    public void onBuffer(int percent, Object arg, AudioPlayer audioPlayer) {

                    }

                    @Override
                    public void onCompletion(Object arg, AudioPlayer audioPlayer) {
                        isPlaying = false;
                        primaryButton.setText(getString(R.string.Xv));
                        primaryButton.setTextColor(getResources().getColor(R.color.G2));
                        setBottomDrawable(R.drawable.N0, primaryButton);
                        AudioPlayer.getInstance().release();
                        stopWaveAnim();
                    }

                    @Override
                    public void onVolume(int volume) {

                    }

                    @Override
                    public void onStopped(Object arg, AudioPlayer audioPlayer) {
                        isPlaying = false;
                        primaryButton.setText(getString(R.string.Xv));
                        primaryButton.setTextColor(getResources().getColor(R.color.G2));
                        setBottomDrawable(R.drawable.N0, primaryButton);
                        AudioPlayer.getInstance().release();
                        stopWaveAnim();
                    }

                    @Override
                    public void onSeek(int timeMs, AudioPlayer audioPlayer) {

                    }

                    @Override
                    public void onBusy(Object arg, AudioPlayer audioPlayer) {
                        isPlaying = true;
                    }

                    @Override
                    public void onSeekDone(Object arg, AudioPlayer audioPlayer) {

                    }

                    @Override
                    public void onResumed(Object arg, AudioPlayer audioPlayer) {
                        isPlaying = true;
                        startWaveAnim();
                    }

                    @Override
                    public void onError(Object arg, AudioPlayer audioPlayer) {
                        isPlaying = false;
                        primaryButton.setText(getString(R.string.Xv));
                        primaryButton.setTextColor(getResources().getColor(R.color.G2));
                        setBottomDrawable(R.drawable.N0, primaryButton);
                        AudioPlayer.getInstance().release();
                        stopWaveAnim();
                    }
                }).start();
    }

    /**
     * Colors from index to the end of the text with color I2. An index at or past the length
     * returns early and leaves the previous text shown, as with "00:00" at index 5.
     */
    public final void highlightTimeText(int index, String originGradeText, TextView textView) {
        if (index >= originGradeText.length()) {
            return;
        }
        // 为部分文字添加样式
        SpannableString titleText = new SpannableString(originGradeText);
        titleText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.I2)), index,
                titleText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置已设置样式的字符串
        textView.setText(titleText);
    }

    /**
     * Transitions: 0→1 starts recording, 1→2 and 3→2 pause and show the side panels, and 2→3 hides
     * them and resumes. Leaving state 2 is refused once the limit has been reached.
     */
    public void toggleRecording() {
        switch (state) {
            case 0://new
                state = 1;
                updateStateUi(state);

                startWaveAnim();
                recorder.start();
                break;
            case 1://record
                state = 2;
                updateStateUi(state);

                stopWaveAnim();
                recorder.pause();
                showPanels();
                break;
            case 2: //pause
                if (isMaxRecord) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.zn));
                    return;
                }
                hidePanels();
                state = 3;

                updateStateUi(state);

                startWaveAnim();
                recorder.resume();

                // Playback started from the paused panel is stopped when recording resumes, so the
                // two do not overlap.
                AudioPlayer.getInstance().stop();
                break;
            case 3://resume
                state = 2;
                updateStateUi(state);

                stopWaveAnim();
                recorder.pause();
                showPanels();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.t0;
    }

    @Override
    public void initViews() {
        // Header views come from the included header binding; of these only ivSave gets a click
        // listener below.
        ivBack = binding.header.ivBack;
        tvTitle = binding.header.tvTitle;
        tvSubtitle = binding.header.tvSubtitle;
        tvRight = binding.header.tvRight;
        ivCancel = binding.header.ivCancel;
        ivSave = binding.header.ivSave;

        tvStatus = binding.statusText;
        waveImage = binding.icon;
        secondaryLabel = binding.subtitleText;
        leftLabel = binding.priceText;
        primaryButton = binding.titleText;
        rightLabel = binding.dateText;

        ivSave.setOnClickListener(this);
        secondaryLabel.setOnClickListener(this);
        leftLabel.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        rightLabel.setOnClickListener(this);

        ivSave.setImageResource(R.drawable.A7);

        // Built once per activity, so a take recorded after a cancel is written to the same path.
        String path = DateUtils.getTimeString() + ".mp3";
        String audioPath = MediaFiles.getMusicDir(this);
        filePath = new File(audioPath + "/" + path).getAbsolutePath();

        // Only prepares the recorder; nothing is captured until the start click.
        startRecord();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Finishes without setResult, so the caller gets the default result with no path.
        if (id == R.id.F7) {
            finish();
        } else if (id == R.id.Tm) {//start
            // Without the permission, PermissionDialog asks for it and onPermissionResult resumes
            // the toggle after a grant.
            if (getActivity() == null) return;
            if (PermissionX.isGranted(getActivity(), "android.permission.RECORD_AUDIO")) {
                toggleRecording();
            } else {
                String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
                new PermissionDialog(getActivity(), permissions, this::onPermissionResult).show();
            }
        } else if (id == R.id.Um) {//cancel
            //取消录音
            EnsureDialog dialog = new EnsureDialog(getActivity(), getString(R.string.Sa));
            // Confirming resets the timer text, the limit flag, the panels and state 0. It also
            // stops playback, releases the recorder and builds a new one, so the next start click
            // begins a new take.
            dialog.setListener(new EnsureDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    //重置
                    tvStatus.setText("00:00");
                    isMaxRecord = false;

                    hidePanels();

                    state = 0;
                    updateStateUi(state);

                    AudioPlayer.getInstance().stop();
                    recorder.release();
                    startRecord();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else if (id == R.id.Em) {//play
            if (!isPlaying)
                startPlay();
        } else if (id == R.id.gn) {//save
            // Clearing the flag here has no visible effect because finish follows.
            isMaxRecord = false;
            // The caller receives the file under "path" and the seconds as an int under "duration".
            setResult(RESULT_OK, new Intent().putExtra("duration", (int) (recorder.getDuration() / 1000))
                    .putExtra("path", filePath));
            finish();
        }
    }

    /**
     * 更新状态UI：切换按钮的文字、颜色和图标。
     */
    private void updateStateUi(int state) {
        // States 0, 1 and 3 restyle only the record label. State 2 also resets the play button to
        // its idle look, because pausing is when playback becomes available.
        switch (state) {
            case 0:
                secondaryLabel.setText(getString(R.string.y5));
                secondaryLabel.setTextColor(getResources().getColor(R.color.G2));
                setBottomDrawable(R.drawable.G0, secondaryLabel);
                break;
            case 1:
                secondaryLabel.setText(getString(R.string.Hn));
                secondaryLabel.setTextColor(getResources().getColor(R.color.C2));
                setBottomDrawable(R.drawable.I0, secondaryLabel);
                break;
            case 2:
                primaryButton.setText(getString(R.string.Xv));
                primaryButton.setTextColor(getResources().getColor(R.color.G2));
                secondaryLabel.setText(getString(R.string.h6));
                secondaryLabel.setTextColor(getResources().getColor(R.color.G2));
                setBottomDrawable(R.drawable.N0, primaryButton);
                setBottomDrawable(R.drawable.G0, secondaryLabel);
                break;
            case 3:
                secondaryLabel.setText(getString(R.string.i6));
                secondaryLabel.setTextColor(getResources().getColor(R.color.C2));
                setBottomDrawable(R.drawable.I0, secondaryLabel);
                break;
        }
    }

    /**
     * 给文本下方绘制Drawable。
     */
    private void setBottomDrawable(int resId, TextView textView) {
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // intrinsic minimum size first; without this it would not appear.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * 暂停时展开并显示两侧按钮的动画。
     */
    private void showPanels() {
        // Left views move left and right views move right, using negative and positive offsets.
        // The outer labels move 138dp over 700 ms and the inner ones 46dp over 500 ms, all while
        // fading in.
        slideOut(leftLabel, 700, -DensityUtil.dpToPx(getActivity(), 138.0F));
        slideOut(secondaryLabel, 500, -DensityUtil.dpToPx(getActivity(), 46.0F));
        slideOut(rightLabel, 700, DensityUtil.dpToPx(getActivity(), 138.0F));
        slideOut(primaryButton, 500, DensityUtil.dpToPx(getActivity(), 46.0F));

        fadeIn(leftLabel, 700);
        fadeIn(secondaryLabel, 500);
        fadeIn(rightLabel, 700);
        fadeIn(primaryButton, 500);
    }

    /**
     * Slides each view back from the same offsets to 0, using the same durations as showPanels.
     * secondaryLabel is not faded because it remains the record control.
     */
    private void hidePanels() {
        slideIn(leftLabel, 700, -DensityUtil.dpToPx(getActivity(), 138.0F));
        slideIn(secondaryLabel, 500, -DensityUtil.dpToPx(getActivity(), 46.0F));
        slideIn(rightLabel, 700, DensityUtil.dpToPx(getActivity(), 138.0F));
        slideIn(primaryButton, 500, DensityUtil.dpToPx(getActivity(), 46.0F));

        fadeOut(leftLabel, 700);
        fadeOut(rightLabel, 700);
        fadeOut(primaryButton, 500);
    }

    @RequiresApi(api = 11)
    private void slideIn(View view, int duration, final int fromX) {
        // Animates from the given offset back to the laid-out position.
        ObjectAnimator.ofFloat(view, "translationX", fromX, 0).setDuration(duration).start();
    }

    @RequiresApi(api = 11)
    private void slideOut(View view, int duration, final int toX) {
        // A single target value makes ObjectAnimator start from the view's current translation.
        ObjectAnimator.ofFloat(view, "translationX", toX).setDuration(duration).start();
    }

    @RequiresApi(api = 11)
    private void fadeOut(View view, int duration) {
        ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(duration).start();
    }

    @RequiresApi(api = 11)
    private void fadeIn(View view, int duration) {
        ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(duration).start();
    }

    private void startWaveAnim() {
        // The cast only holds while drawable Wc is an AnimationDrawable; any other type throws
        // here and in stopWaveAnim.
        waveImage.setImageResource(R.drawable.Wc);
        AnimationDrawable animationDrawable = (AnimationDrawable) waveImage.getDrawable();
        animationDrawable.start();
    }

    private void stopWaveAnim() {
        waveImage.setImageResource(R.drawable.Wc);
        AnimationDrawable animationDrawable = (AnimationDrawable) waveImage.getDrawable();
        animationDrawable.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees the recorder and the shared player so neither keeps its resources after the screen
        // closes.
        recorder.release();
        AudioPlayer.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Recorder and player are paused together with the activity and resumed in onResume;
        // the recorder only when a take was running.
        recorder.pause();
        AudioPlayer.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only states 1 and 3 are active recording. A take left paused or not yet started stays as
        // it is when the activity returns.
        if (state == 1 || state == 3) {
            recorder.resume();
        }
        AudioPlayer.getInstance().resume();
    }

    @Override
    public void onStop() {
        super.onStop();

        // The recorder is stopped and playback is stopped every time the activity leaves the
        // foreground.
        recorder.stop(1);
        AudioPlayer.getInstance().stop();
    }
}
