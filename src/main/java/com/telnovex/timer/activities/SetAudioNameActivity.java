/*
 * Lets the user name a recording and save it. In edit mode it renames an existing audio or
 * collection row through AudioDao on the UI thread and returns the id and new name. Otherwise it
 * copies the recorded file into app storage on a worker thread, inserts a new Audio row, and
 * reports back through onSaveFinished on the UI thread. The saving flag, the disabled button and
 * progressDialog are shared across onClick, onSaveFinished and onDestroy so that a second tap
 * cannot start another save.
 */
package com.telnovex.timer.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.model.Audio;

import app.binding.TimerInputBinding;
import app.db.AudioDao;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.RecordingCopier;
import app.util.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SetAudioNameActivity extends BaseActivity<TimerInputBinding> implements View.OnClickListener {

    /**
     * Set only in new mode, from the "audio_path" extra; edit mode never reads it.
     */
    public String audioPath;
    /**
     * Units differ by mode: seconds in edit mode (from the audio or
     * "collection_duration_seconds"), milliseconds in new mode (from "duration").
     */
    public long duration;
    /**
     * True from the moment a background save starts until onSaveFinished runs; onClick ignores the
     * save button while it is set.
     */
    public boolean saving;
    public ProgressDialog progressDialog;
    public boolean isEdit = false;
    public int audioId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_audio_name;
    }

    @Override
    public void initView() {
        binding.includedLayout.backButton.setImageResource(R.drawable.ic_back);
        binding.includedLayout.titleText.setText(getString(R.string.title_set_audio_name));
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        // The generated default name is written first, so it stays in the field when no usable
        // extra replaces it.
        binding.editText.setText(DateUtils.getDefaultName());
        if (isEdit){
            Audio audio = (Audio) getIntent().getSerializableExtra("audio");
            if (audio != null){
                duration = audio.getAudioDuration();
                binding.editText.setText(audio.getAudioName());
                audioId = audio.getId();
            }
            // An intent with neither an audio nor "collection_id" leaves audioId at 0 and duration
            // at 0.
            if (audio == null && getIntent().hasExtra("collection_id")) {
                duration = getIntent().getIntExtra("collection_duration_seconds", 0);
                binding.editText.setText(getIntent().getStringExtra("collection_name"));
                audioId = getIntent().getIntExtra("collection_id", 0);
            }
            // duration is already in seconds here, so it is formatted without dividing.
            binding.textView.setText(DateUtils.formatDuration((int) duration));
        }else {
            String name = getIntent().getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                binding.editText.setText(name);
            }
            audioPath = getIntent().getStringExtra("audio_path");
            duration = getIntent().getLongExtra("duration", 0);
            // Milliseconds are converted to seconds for display, e.g. 65000 ms shows as 65
            // seconds.
            binding.textView.setText(DateUtils.formatDuration((int) (duration / 1000)));
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.includedLayout.backButton.setOnClickListener(this);
        binding.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.includedLayout.backButton) {
            finish();
        } else if (v == binding.button) {
            if (saving) {
                return;
            }
            String name = binding.editText.getText().toString();
            if (name.equals("")) {
                ToastHelper.showTimed(this, getString(R.string.hint_name_empty));
                return;
            }
            String userId = AppSettings.getUser(this).getUser_id();
            // Each branch closes this DAO exactly once: directly after the rename, or in the
            // background thread's finally block.
            AudioDao audioDao = new AudioDao(this, userId);
            if (isEdit){
                // The rename runs synchronously on the UI thread, with no progress dialog or
                // saving flag.
                boolean ok = audioDao.updateAudioName(audioId,name);
                audioDao.close();
                if (ok){
                    setResult(Activity.RESULT_OK,new Intent().putExtra("id",audioId).putExtra("name",name));
                    finish();
                }else {
                    ToastHelper.showTimed(this, getString(R.string.save_failed));
                }
            }else {
                // The flag and disabled button are set before the thread starts, so no second save
                // can begin in between.
                saving = true;
                binding.button.setEnabled(false);
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(getString(R.string.saving_in_progress));
                progressDialog.show();
                new Thread(() -> saveAudioInBackground(name, audioDao)).start();
            }
        }
    }

    /**
     * 在后台将录音复制到应用目录并写入数据库，完成后回到主线程通知结果。
     */
    public final void saveAudioInBackground(String name, AudioDao audioDao) {
        // External storage can return null when unavailable, so internal storage is used instead.
        File outputDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (outputDir == null) {
            outputDir = getFilesDir();
        }
        boolean success = false;
        File destFile = null;
        try {
            destFile = RecordingCopier.copyRecording(audioPath != null ? new File(audioPath) : null, outputDir);
            Audio audio = new Audio();
            audio.setAudioName(name);
            // Stored in seconds: 65000 ms becomes 65.
            audio.setAudioDuration((int) (duration / 1000));
            audio.setAudioUrl(destFile.getAbsolutePath());
            audio.setAudioType(Audio.AudioType_Audio);
            audio.setCreatedAt(DateUtils.getCurrentTime());
            List<Audio> list = new ArrayList<>();
            list.add(audio);
            success = audioDao.insertAudios(list);
        } catch (IOException | RuntimeException e) {
            // Any copy or insert failure becomes a failed save instead of killing the worker
            // thread.
            success = false;
        } finally {
            audioDao.close();
        }
        // Removes a copied file that has no database row, including when the insert returned
        // false.
        if (!success && destFile != null) {
            //noinspection ResultOfMethodCallIgnored
            destFile.delete();
        }
        // The lambda needs an effectively final copy because success is reassigned above.
        final boolean finalSuccess = success;
        runOnUiThread(() -> onSaveFinished(finalSuccess));
    }

    public final void onSaveFinished(boolean success) {
        saving = false;
        // saving is cleared before this check, so the flag is reset even when the screen is
        // already gone.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        binding.button.setEnabled(true);
        dismissProgressDialog();
        if (success) {
            // Unlike the rename path, no extras are returned; the caller only learns that a save
            // succeeded.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            ToastHelper.showTimed(this, getString(R.string.save_failed));
        }
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes repeated calls from here and onDestroy a no-op.
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    @Override
    public TimerInputBinding createBinding() {
        return TimerInputBinding.inflate(getLayoutInflater());
    }
}
