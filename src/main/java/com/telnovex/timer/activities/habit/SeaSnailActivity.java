/*
 * Records an MP3 clip of up to ten minutes into a new timestamped file in the music directory. The
 * user can pause, resume, reset and preview it, and one click returns the file path to the caller.
 * Clicks reach onClick, which checks the RECORD_AUDIO permission and then calls toggleRecording.
 * toggleRecording is a state machine over the int state (0 idle, 1 recording, 2 paused, 3
 * recording again after a pause) that drives the Mp3Recorder and swaps animated panels. Preview
 * playback goes through the AudioPlayer singleton, and isBusy, true while it plays, blocks
 * resuming. Every lifecycle callback uses the recorder built by setupRecorder in initViews without
 * a null check.
 */
package com.telnovex.timer.activities.habit;

import androidx.annotation.RequiresApi;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.views.permission.PermissionDialog;


import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.LogUtil;
import app.util.MediaFiles;
import app.util.ToastHelper;

import app.binding.GridPanelBinding;

import player.AudioPlayer;
import player.DemoPlayerListener;

import audio.AudioFocusSwitch;
import audio.Mp3Recorder;

import com.permissionx.guolindev.PermissionX;

import java.io.File;

public class SeaSnailActivity extends BaseActivity<GridPanelBinding> implements View.OnClickListener {
    public ImageView iconView;
    public TextView statusText, recordLabel;
    public static final int REQUEST_CODE=1000;
    public RelativeLayout lowerLeftPanel,rightPanel,leftPanel,overlayPanel,lowerRightPanel;
    public Button actionButton;
    public ImageView recordIcon,previewImage;
    public Mp3Recorder recorder;
    /**
     * Maximum recording length in seconds, given to the recorder and used by onProgress to pause
     * 200 ms earlier: 600 s gives a threshold of 599,800 ms.
     */
    public int durationSeconds=600;
    public String filePath;
    public TextView titleText;
    public int type;
    /**
     * Set once the near-limit pause in onProgress has fired, so that pause happens only once;
     * cleared on reset and on the return click.
     */
    public boolean stopRequested=false;
    /**
     * Only toggleRecording, onResetConfirmed and onProgress change it; onResume reads it to decide
     * whether the recorder resumes.
     */
    public int state =0;
    /**
     * True from startPreview until the player reports stop, completion, error or release; while
     * true, a paused recording can't resume and a second preview can't start.
     */
    public boolean isBusy=false;
    @Override
    public GridPanelBinding createBinding() {
        return GridPanelBinding.inflate(getLayoutInflater());
    }
    /**
     * Advances one step per press: 0 starts recording, 1 or 3 pauses and shows the paused panels,
     * and 2 resumes and then stops preview playback.
     */
    public void toggleRecording() {
        switch (state) {
            case 0:
                state =1;
                updateStatusText(state);
                recorder.start();
                break;
            case 1:
            case 3:
                state =2;
                updateStatusText(state);
                recorder.pause();
                showPausedPanels();
                break;
            case 2:
                // A playing preview keeps the recording paused: the press only shows a toast and
                // state stays 2.
                if (isBusy){
                    ToastHelper.showTimed(getActivity(),getString(R.string.zn));
                    return;
                }
                showRecordingPanels();
                state =3;
                updateStatusText(state);
                recorder.resume();
                AudioPlayer.getInstance().stop();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.M0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.x) {
            finish();
        } else if (v.getId() == R.id.yd) {
            // Reset needs confirmation; only the positive button runs onResetConfirmed, so
            // dismissing the dialog keeps the current recording.
            new MaterialDialog.Builder(this.getActivity())
                    .content(getString(R.string.Sa))
                    .positiveText(getString(R.string.rx))
                    .negativeText(getString(R.string.mj))
                    .onPositive((dialog, which) -> onResetConfirmed(dialog, which))
                    .show();
        }
        else if (v.getId() == R.id.td) {
            // Ignored while a preview is already playing, so repeated presses don't restart the
            // player.
            if (!isBusy)
                startPreview();

        } else if (v.getId() == R.id.Cd){
            // Clears the limit flag and hands filePath back under the extra "path" with RESULT_OK.
            stopRequested=false;
            setResult(RESULT_OK,new Intent().putExtra("path",filePath));
            finish();
        }else if (v.getId() == R.id.Md||v.getId()==R.id.Jc){
            // Stops here on a null activity, before the permission check and dialog use it.
            if (getActivity()==null){
                return;
            }
            // With the permission already granted the press goes straight to toggleRecording;
            // otherwise the dialog's callback decides, through onPermissionResult.
            if (PermissionX.isGranted(getActivity(),Manifest.permission.RECORD_AUDIO)){
                toggleRecording();
            }
            else {
                new PermissionDialog(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, state-> this.onPermissionResult(state))
                        .show();
            }
        }
    }


    /**
     * Returns to state 0. It clears the limit flag, restores the recording panels, stops playback,
     * resets the old recorder and builds a fresh one on the same filePath, so a new take reuses
     * that file name.
     */
    private void onResetConfirmed(MaterialDialog dialog, DialogAction which) {
        stopRequested=false;
        showRecordingPanels();
        state =0;
        updateStatusText(state);
        AudioPlayer.getInstance().stop();
        recorder.reset();
        setupRecorder();
    }

    /**
     * Only a granted result goes on to toggleRecording; a denial leaves the state as it was.
     */
    private void onPermissionResult(Boolean state) {
          if (state){
              toggleRecording();
          }
    }

    /**
     * Marks the activity busy and gives the preview label, icon and panel their playing look, then
     * plays filePath through the AudioPlayer singleton. The listener restores the look and
     * releases the player on stop, error or release.
     */
    private void startPreview() {
           isBusy=true;
           recordLabel.setText(getString(R.string.Zv));
           recordLabel.setTextColor(getResources().getColor(R.color.N2));
           recordIcon.setBackgroundResource(R.drawable.n7);
           lowerRightPanel.setBackgroundResource(R.drawable.ve);
           AudioPlayer.getInstance().setSource(filePath)
                   .setListener(new DemoPlayerListener() {
                       @Override
                       public void onStarted(Object ctx, AudioPlayer p) {
                           isBusy=true;
                       }

                       @Override
                       public void onPrepared(Object ctx, AudioPlayer p) {

                       }

                       @Override
                       public void onResumed(Object ctx, AudioPlayer p) {
                          isBusy=true;
                       }

                       @Override
                       public void onStopped(Object ctx, AudioPlayer p) {
                          isBusy=false;
                          recordLabel.setText(getString(R.string.Yv));
                          recordLabel.setTextColor(getResources().getColor(R.color.E2));
                          recordIcon.setBackgroundResource(R.drawable.m7);
                          AudioPlayer.getInstance().release();
                          lowerRightPanel.setBackgroundResource(R.drawable.Bd);
                       }

                       @Override
                       public void onCompletion(Object ctx, AudioPlayer p) {
                            // Completion only clears isBusy; the label, icon and panel keep their
                            // playing look.
                            isBusy=false;
                       }

                       @Override
                       public void onError(Object ctx, AudioPlayer p) {
                           // Same restore as onStopped, preceded by a toast.
                           ToastHelper.showTimed(getActivity(),getString(R.string.nm));
                           isBusy=false;
                           recordLabel.setText(getString(R.string.Yv));
                           recordLabel.setTextColor(getResources().getColor(R.color.E2));
                           recordIcon.setBackgroundResource(R.drawable.m7);
                           AudioPlayer.getInstance().release();
                           lowerRightPanel.setBackgroundResource(R.drawable.Bd);
                       }

                       @Override
                       public void onBuffer(int percent, Object ctx, AudioPlayer p) {

                       }

                       @Override
                       public void onStop(int durationMs) {
                       }

                       @Override
                       public void onProgress(int po, AudioPlayer p) {

                       }

                       @Override
                       public void onRelease(Object ctx, AudioPlayer p) {
                              isBusy=false;
                              recordLabel.setText(getString(R.string.Yv));
                              recordLabel.setTextColor(getResources().getColor(R.color.E2));
                              recordIcon.setBackgroundResource(R.drawable.m7);
                              AudioPlayer.getInstance().release();
                              lowerRightPanel.setBackgroundResource(R.drawable.Bd);
                       }
                   }).start();
    }

    /**
     * Only states 0 and 1 set a text; for 2 and 3 the status text keeps whatever it last showed.
     */
    private void updateStatusText(int state) {
        switch (state) {
            case 0:
                statusText.setText(getString(R.string.Dn));
                break;
            case 1:
                statusText.setText(getString(R.string.Hn));
                break;
        }
    }
    private void setupRecorder() {
        AudioFocusSwitch.setEnabled(getApplicationContext(),false);
        // Each call replaces the recorder field; onResetConfirmed resets the old instance before
        // calling this.
        recorder = new Mp3Recorder()
                .setPath(filePath)
                .setMaxDuration(durationSeconds)
                .setListener(new Mp3Recorder.RecorderListener() {
                    @Override
                    public void onStart() {
                        LogUtil.log("onStart");
                    }

                    @Override
                    public void onTick() {

                    }

                    @Override
                    public void onStop(int totalDurationMs) {
                        LogUtil.log("onStop");
                    }

                    @Override
                    public void onPause() {
                        LogUtil.log("onPause");
                    }

                    @Override
                    public void onResume() {
                        LogUtil.log("onResume");
                    }

                    @Override
                    public void onReset() {
                        LogUtil.log("onReset");
                    }

                    @Override
                    public void onProgress(double currentMs, double totalMs) {
                        // pause once, just before the maximum duration is reached
                        if (currentMs < (durationSeconds * 1000 - 200) || stopRequested) return;
                        // With durationSeconds 600 the check above passes from currentMs 599,800
                        // on. Setting the flag first makes later progress ticks return early.
                        stopRequested = true;
                        ToastHelper.showTimed(getActivity(),getString(R.string.zn));
                        // Only an active recording (state 1 or 3) is paused; in state 0 or 2 just
                        // the toast appears.
                        if (state ==1) {
                            state =2;
                            updateStatusText(state);
                            recorder.pause();
                            showPausedPanels();
                        } else if (state ==3){
                            state =2;
                            updateStatusText(state);
                            recorder.pause();
                            showPausedPanels();
                        }
                    }

                });
    }
    private void showRecordingPanels() {
        // The left and right panels start 128 dp out and the lower ones 46 dp out, each to its own
        // side, and slide back to zero while fading out; the overlay fades in.
        animateSlideIn(leftPanel,  500, -DensityUtil.dpToPx(this.getActivity(),128));
        animateSlideIn(lowerLeftPanel, 500, -DensityUtil.dpToPx(this.getActivity(),46));
        animateSlideIn(rightPanel,  500, DensityUtil.dpToPx(this.getActivity(),128));
        animateSlideIn(lowerRightPanel, 500, DensityUtil.dpToPx(this.getActivity(),46));
        fadeOut(leftPanel, 500);
        fadeOut(rightPanel, 500);
        fadeOut(lowerRightPanel, 500);
        fadeOut(lowerLeftPanel, 500);
        fadeIn(overlayPanel, 500);
    }
    private void showPausedPanels() {
        // Reverse of showRecordingPanels. The overlay fades out faster (200 ms), and the four
        // panels move from where they are to their 128 dp and 46 dp offsets while fading in.
        fadeOut(overlayPanel, 200);
        slideTo(leftPanel, 500, -DensityUtil.dpToPx(this.getActivity(),128));
        slideTo(lowerLeftPanel, 500, -DensityUtil.dpToPx(this.getActivity(),46));
        slideTo(rightPanel, 500, DensityUtil.dpToPx(this.getActivity(),128));
        slideTo(lowerRightPanel, 500, DensityUtil.dpToPx(this.getActivity(),46));
        fadeIn(leftPanel, 500);
        fadeIn(lowerLeftPanel, 500);
        fadeIn(rightPanel, 500);
        fadeIn(lowerRightPanel, 500);

    }
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void fadeIn(View view, int duration) {
        // The fixed start value 0 makes the view jump to fully transparent before fading, whatever
        // its current alpha; fadeOut likewise starts from 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(duration);
        animator.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void fadeOut(View view, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setDuration(duration);
        animator.start();
    }
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void slideTo(View view, int duration, int translationX) {
        // A single value animates from the view's current translationX, unlike animateSlideIn,
        // which forces the start position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", translationX);
        animator.setDuration(duration);
        animator.start();
    }
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void animateSlideIn(View view, int duration, int fromX) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", fromX, 0);
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recorder.reset();
        AudioPlayer.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called in every state, including 0 before anything was recorded.
        recorder.pause();
        AudioPlayer.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes capture only for states 1 and 3; a recording the user paused (state 2) stays
        // paused when the activity comes back.
        if (state ==1 || state ==3) {
            recorder.resume();
        }
        AudioPlayer.getInstance().resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        recorder.stop(1);
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void initViews() {
        titleText = binding.label1;
        iconView = binding.icon1;
        statusText = binding.label3;
        overlayPanel = binding.panel5;
        leftPanel = binding.panel3;
        lowerLeftPanel = binding.panel1;
        recordIcon = binding.icon3;
        previewImage = binding.icon6;
        rightPanel = binding.panel4;
        actionButton = binding.actionButton;
        recordLabel = binding.label2;
        lowerRightPanel = binding.panel2;
        binding.actionButton.setOnClickListener(this);
        binding.panel3.setOnClickListener(this);
        binding.panel2.setOnClickListener(this);
        binding.panel4.setOnClickListener(this);
        binding.panel5.setOnClickListener(this);
        binding.panel1.setOnClickListener(this);
        setStatusBarStyle(false, R.color.P );
        Typeface typeface = Typeface.createFromAsset(getAssets(), "pingfangscbold.ttf");  //这行就是设置文字的字体
        titleText.setTypeface(typeface);
        // The "key" extra (default 0) picks the header icon; types 0 and 3 share one, and only
        // type 2 also changes the title.
        type=getIntent().getIntExtra("key",0);
        if (type==0){
            iconView.setBackgroundResource(R.drawable.zc);
        } else if (type==1){
            iconView.setBackgroundResource(R.drawable.xc);
        } else if (type==2){
            titleText.setText(getString(R.string.ut));
            iconView.setBackgroundResource(R.drawable.wc);
        } else if (type==3){
            iconView.setBackgroundResource(R.drawable.zc);
        }
        // A new file name on each run of initViews, a timestamp plus ".mp3" in the music
        // directory. filePath is set before setupRecorder, which passes it to the recorder.
        String fileName = DateUtils.getTimestamp() + ".mp3";
        String audioFolder = MediaFiles.getMusicDir(this);
        File audioFile = new File(audioFolder + "/" + fileName);
        this.filePath = audioFile.getAbsolutePath();
        setupRecorder();
    }
}
