/*
 * Shows a habit contract built from the HabitIntentModel passed as "data_model", records a voice
 * pledge, and submits the habit as a multipart form. initViews fills the texts by single or group
 * mode and by whether the contract is being created or only viewed. One button opens
 * SeaSnailActivity, whose result path lands in audioPath through onActivityResult. A title click
 * calls uploadVoice once that path exists. When viewing, the play row streams the stored contract
 * audio through the shared AudioPlayer. The SoundPool loaded in initViews is played when an upload
 * starts, and both players are released in onDestroy.
 */
package com.telnovex.timer.activities.habit;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.HabitIntentModel;
import com.telnovex.timer.views.LoadDialog;


import app.util.ClickThrottle;
import app.util.DateUtils;
import app.util.ToastHelper;

import app.prefs.AppSettings;

import app.binding.TimerLayoutBinding;

import player.AudioPlayer;
import player.DemoPlayerListener;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ContractActivity extends BaseActivity<TimerLayoutBinding> implements View.OnClickListener {

    /**
     * titleText does double duty as the submit control; its click handler is set at the end of
     * initViews.
     */
    public TextView
            titleText,
            partyNameText,
            partyNamesText,
            summaryText,
            detailText,
            extraText,
            amountRow,
            dateText,
            createDateText,
            roleText,
            playStateText,
            termRow,
            time_yes;

    public ImageView
            avatarImage,
            groupBanner,
            sign,
            rs,
            statusTextView;

    public ImageButton rightIcon;
    public View divider3, divider4;
    public RelativeLayout playLayout;
    public HabitIntentModel model;
    /**
     * Sample id returned by soundPool.load in initViews and played at the start of uploadVoice.
     */
    public int soundId;
    /**
     * Null until the recorder returns RESULT_OK; the title click refuses to upload while it is
     * null.
     */
    public String audioPath;
    /**
     * Request code passed to the recorder and matched in onActivityResult.
     */
    public static final int RC_AUDIO = 1000;
    public SoundPool soundPool;
    public ConstraintLayout root;

    @Override
    public int getLayoutId() {
        return R.layout.F;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled recording or another request leaves the earlier
        // audioPath in place.
        if(resultCode == RESULT_OK && requestCode == RC_AUDIO) {
            audioPath = data.getStringExtra("path");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.C7) {
            finish();
        } else if (v.getId() == R.id.V4) {
            // The recorder receives 1 for a single-person habit and 2 for a group one, together
            // with RC_AUDIO, so its result comes back to onActivityResult.
            if(model.getIsGroup() == 0) {
                //单人
                presenter.launchForResultWithInt(1, SeaSnailActivity.class, RC_AUDIO);
            } else {
                //多人
                presenter.launchForResultWithInt(2, SeaSnailActivity.class, RC_AUDIO);
            }
        } else if(v.getId() == R.id.jd) {
            // Playback is only attempted when the model carries a contract url; initViews also
            // shows the play row only in that case.
            if(model.getContractUrl() != null) {
                loadContract(model.getContractUrl());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // soundPool is null if the screen is destroyed before initViews ran; the AudioPlayer
        // singleton is released in every case, so any contract playback stops with the screen.
        if(soundPool != null) {
            soundPool.release();
        }
        AudioPlayer.getInstance().release();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        avatarImage = binding.includedState.button;
        titleText = binding.includedState.rightText;
        groupBanner = binding.iconView7;
        partyNameText = binding.partyLabel;
        partyNamesText = binding.labelText2;
        summaryText = binding.labelText20;
        roleText = binding.labelText4;
        detailText = binding.labelText5;
        extraText = binding.labelText17;
        divider3 = binding.divider3;
        amountRow = binding.labelText18;
        divider4 = binding.divider4;
        termRow = binding.labelText19;
        rightIcon = binding.actionButton;
        time_yes = binding.iconView;
        dateText = binding.labelText7;
        createDateText = binding.labelText9;
        sign = binding.iconView4;
        rs = binding.iconView5;
        root = binding.footerLayout;
        statusTextView = binding.iconView8;
        playStateText = binding.labelText21;
        playLayout = binding.playLayout;
        binding.includedState.button.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.playLayout.setOnClickListener(this);
        avatarImage.setImageResource(R.drawable.D6);
        titleText.setText(getString(R.string.kp));
        titleText.setTextColor(getResources().getColor(R.color.C2));
        model = getIntent().getParcelableExtra("data_model");
        // Only isGroup 0 is treated as single; any other value is group mode, which also hides the
        // amount and term rows and their dividers.
        if(model.getIsGroup() == 0) {
            groupBanner.setBackgroundResource(R.drawable.E5);
            roleText.setText(getString(R.string.k9));
            detailText.setText(getString(R.string.ua));
            extraText.setText(getString(R.string.va));
        } else {
            groupBanner.setBackgroundResource(R.drawable.u5);
            roleText.setText(getString(R.string.i9));
            detailText.setText(getString(R.string.Mb));
            extraText.setText(getString(R.string.Nb));
            divider3.setVisibility(View.GONE);
            amountRow.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);
            termRow.setVisibility(View.GONE);
        }
        // Defaults to today's date, in a year-month-day pattern with Chinese unit characters when
        // the app language is Chinese and slash-separated otherwise.
        String date = DateUtils.formatCurrentDate(AppSettings.isChineseLanguage(this) ? "yyyy\u5e74MM\u6708dd\u65e5" : "yyyy/MM/dd");
        // A contract that is only being viewed shows the two signature images, hides the action
        // button and time_yes, clears the title and uses the model's creation time as the date.
        if(!model.isCreate()) {
            sign.setVisibility(View.VISIBLE);
            rs.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.INVISIBLE);
            time_yes.setVisibility(View.INVISIBLE);
            if(model.getContractUrl() != null) {
                playLayout.setVisibility(View.VISIBLE);
            }
            titleText.setText("");
            date = model.getCreateTime();
        }
        String partyName = model.getPartyName();
        // A null party name becomes "" so the replace and concatenation below still work, and its
        // label is hidden.
        if(partyName == null) {
            partyName = "";
            partyNameText.setVisibility(View.GONE);
        }
        // Comma-separated party names are shown one per line.
        partyNamesText.setText(partyName.replace(",", "\n"));
        // The summary is the party name followed by a formatted string that takes the date, the
        // day count and the habit name.
        String value = partyName + " " + getString(R.string.Xc, date, model.getDay(), model.getName());
        summaryText.setText(value);
        dateText.setText(date);
        createDateText.setText(date);
        // The bold asset typeface is applied only to direct TextView children of the footer
        // layout; nested views keep their font.
        Typeface face = Typeface.createFromAsset(getAssets(), "pingfangscbold.ttf");
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TextView) {
                ((TextView) root.getChildAt(i)).setTypeface(face);
            }
        }
        // A single-stream pool is enough because only one short sound is ever played.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(getActivity(), R.raw.W4, 1);
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickThrottle(2000L)
            public void onClick(View v) {
                // When the title shows the y3 string, a click just closes the screen. Otherwise a
                // recording must exist before the upload starts; without one a toast is shown.
                if (titleText.getText().toString().equals(getString(R.string.y3))) {
                    finish();
                } else {
                    if (audioPath == null) {
                        ToastHelper.showTimed(getActivity(), getString(R.string.Im));
                    } else {
                        //正式提交上去
                        uploadVoice();
                    }
                }
            }
        });
    }

    public final void uploadVoice() {
        // Plays the confirmation sound and shows the loading dialog, which both network callbacks
        // dismiss.
        soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
        LoadDialog.show(getActivity(), getString(R.string.G6));
        MediaType type = MediaType.parse("application/octet-stream");
        OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The alarm audio is attached only when the clock is open and the compound-audio flag is
        // 1, and getAudioUrl is read as a local file path.
        if(model.isClockOpen()) {
            if(model.getIsCompoundAudio() == 1) {
                //添加音频
                File audioFile = new File(model.getAudioUrl());
                builder.addFormDataPart("audio_data", audioFile.getName(), RequestBody.create(type, audioFile));
                //闹铃
            }
        }
        // audioPath is non-null here because the title click checks it before calling this method.
        File file = new File(audioPath);
        builder.addFormDataPart("voice_data_file", file.getName(), RequestBody.create(type, file));
        builder.addFormDataPart("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        builder.addFormDataPart("group_id", model.getTimePalaceId());
        builder.addFormDataPart("name", model.getName());
        // Numeric model values are sent as decimal strings through concatenation with "".
        builder.addFormDataPart("days", model.getDay() + "");
        builder.addFormDataPart("create_time", DateUtils.getCurrentDateTime());
        builder.addFormDataPart("single_reward", model.getSingleReward() + "");
        // The clock time is sent only for habits with the clock open, matching the audio check
        // above.
        if (model.isClockOpen()) {
            builder.addFormDataPart("time_manage_clock_datetime", model.getClockTime());
        }
        // timer_type is sent whenever a task type is set; the period fields follow only for the
        // TIMER and TOMATOCLOCK values, and any other type sends the type alone.
        if (model.getTaskType() != null) {
            builder.addFormDataPart("timer_type", model.getTaskType());
            if (model.getTaskType().equals(Constant.TASK_TYPE.TIMER.getValue())) {
                //正计时
                builder.addFormDataPart("timer_period", model.getTimerTime()+"");
            } else if (model.getTaskType().equals(Constant.TASK_TYPE.TOMATOCLOCK.getValue())) {
                //番茄钟
                builder.addFormDataPart("tomato_period", model.getPeriod() + "");
                builder.addFormDataPart("tomato_short_rest_period", model.getShortPeriod() + "");
                builder.addFormDataPart("tomato_long_rest_period", model.getLongPeriod() + "");
                builder.addFormDataPart("tomato_long_rest_interval_num", model.getLongRequestNum() + "");
            }
        }
        // Tool binding JSON is skipped when it is null or empty.
        if (!TextUtils.isEmpty(model.getToolBinding())) {
            //绑定工具
            builder.addFormDataPart("tool_binding_json", model.getToolBinding());
        }
        // 判断是单人还是多人任务
        builder.addFormDataPart("is_group", model.getIsGroup() + "");
        //新增时传保证金
        builder.addFormDataPart("deposit", model.getDeposit() + "");

        builder.addFormDataPart("is_component_audio", model.getIsCompoundAudio() + "");
        // user_ids and party_b_name are omitted entirely when null, not sent as empty fields.
        if (model.getUserIds() != null) {
            builder.addFormDataPart("user_ids", model.getUserIds());
        }
        if (model.getPartyName() != null) {
            builder.addFormDataPart("party_b_name", model.getPartyName());
        }
        MultipartBody body = builder.build();
        // enqueue runs the request off the main thread, so every UI change in the callbacks goes
        // through runOnUiThread.
        Request request = new Request.Builder().url("https://habit-api.example:5010/tm_api/v5/app/good_habit_add/").post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    LoadDialog.dismiss(getActivity());
                    ToastHelper.showTimed(getActivity(), getString(R.string.Ji));
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status and message are copied and the response is closed on the network
                // thread, so the UI lambda needs only these two values.
                boolean successful = response.isSuccessful();
                String message = response.message();
                response.close();
                runOnUiThread(() -> {
                    LoadDialog.dismiss(getActivity());
                    if (successful) {
                        LoadDialog.dismiss(getActivity());
                        // On success the local recording is deleted, the "habit_can_not_create"
                        // flag is set, "updateHabit" is posted on the default EventBus, and
                        // RESULT_OK is returned to the caller.
                        new File(audioPath).delete();
                        AppSettings.saveBoolean(getActivity(), "habit_can_not_create", true);
                        org.greenrobot.eventbus.EventBus.getDefault().post(EventBusMessage.getInstance("updateHabit"));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // A non-2xx reply shows the HTTP status message and keeps the screen and
                        // the recording for another try.
                        ToastHelper.showTimed(getActivity(), message);
                    }
                });
            }
        });
    }

    @Override
    public TimerLayoutBinding createBinding() {
        return TimerLayoutBinding.inflate(getLayoutInflater());
    }

    /**
     * Switches the play row to its playing look and starts the singleton player on the url.
     * Completion, stop and error each restore the idle look and release the player; error also
     * shows a toast.
     */
    public final void loadContract(String url) {
        playStateText.setText(getString(R.string.om));
        playStateText.setTextColor(getResources().getColor(R.color.N2));
        statusTextView.setBackgroundResource(R.drawable.n7);
        playLayout.setBackgroundResource(R.drawable.ve);
        AudioPlayer.getInstance().setUrl(url).setListener(new DemoPlayerListener() {
            @Override
            public void onPrepared(Object source, AudioPlayer player) {

            }

            @Override
            public void onCompletion(Object source, AudioPlayer player) {
                playStateText.setText(getString(R.string.Yv));
                playStateText.setTextColor(getResources().getColor(R.color.E2));
                statusTextView.setBackgroundResource(R.drawable.m7);
                AudioPlayer.getInstance().release();
                playLayout.setBackgroundResource(R.drawable.Bd);
            }

            @Override
            public void onStarted(Object source, AudioPlayer player) {

            }

            @Override
            public void onInfo(int i, Object source, AudioPlayer player) {

            }

            @Override
            public void onBufferingUpdate(int i, AudioPlayer player) {

            }

            @Override
            public void onPaused(Object source, AudioPlayer player) {

            }

            @Override
            public void onResumed(Object source, AudioPlayer player) {

            }

            @Override
            public void onError(Object source, AudioPlayer player) {
                ToastHelper.showTimed(getActivity(), getString(R.string.nm));
                playStateText.setText(getString(R.string.Yv));
                playStateText.setTextColor(getResources().getColor(R.color.E2));
                statusTextView.setBackgroundResource(R.drawable.m7);
                AudioPlayer.getInstance().release();
                playLayout.setBackgroundResource(R.drawable.Bd);
            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onStopped(Object source, AudioPlayer player) {
                playStateText.setText(getString(R.string.Yv));
                playStateText.setTextColor(getResources().getColor(R.color.E2));
                statusTextView.setBackgroundResource(R.drawable.m7);
                AudioPlayer.getInstance().release();
                playLayout.setBackgroundResource(R.drawable.Bd);
            }
        }).start();
    }
}
