/*
 * Builds and submits a tomato-timer task: the user picks a tag as the task name, may set a repeat,
 * and may change the work and rest periods. The periods start from built-in defaults, are replaced
 * in initViews by any stored TomatoSetting, and can later be replaced by the result of
 * TomatoSettingActivity. That result is also posted to the server and saved locally once the
 * server answers code "200". Submitting without a repeat goes through the inherited
 * checkCurrentTask, while submitting with a repeat posts an alarm task and closes the screen on
 * success; refreshTaskList opens TimerCountDownActivity with the current values.
 */
package com.telnovex.timer.activities.task;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.TomatoTaskBinding;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.TimerTag;
import com.telnovex.timer.model.TomatoSetting;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.NetRequestButton;
import com.telnovex.timer.views.dialog.SettingDialog;
import com.telnovex.timer.views.dialog.TagDialog;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TomatoTaskActivity extends TaskActivity<TomatoTaskBinding> implements View.OnClickListener {
    /**
     * Request code for TomatoSettingActivity; onActivityResult matches it to route the returned
     * periods into applySettingResult.
     */
    public static int settingRequestCode = 10001;

    public ImageView iconView;
    public TextView statusView;
    public TextView nameView;
    public TextView repeatView;
    public NetRequestButton submitButton;
    public ImageButton settingButton;

    public String selectTime;
    public String groupId;
    public String labelId;
    public String repeatTime;
    public String repeatType;
    public String defineRepeatType;
    /**
     * Defaults used when no TomatoSetting is stored; tomatoPeriod is shown as whole minutes, so 25
     * displays as "25:00".
     */
    public int tomatoPeriod = 25;
    public int shortRestPeriod = 5;
    public int longRestPeriod = 15;
    public int longRestIntervalNum = 4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tomato_task;
    }

    @Override
    public TomatoTaskBinding createBinding() {
        return TomatoTaskBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the label and periods unchanged.
        if (resultCode == RESULT_OK) {
            // Expects a non-null Intent carrying a serializable TimerTag.LabelsBean under "item";
            // its id becomes labelId and its name fills the name field.
            if (requestCode == 10000) {
                TimerTag.LabelsBean item = (TimerTag.LabelsBean) data.getSerializableExtra("item");
                labelId = item.getId();
                nameView.setText(item.getName());
            } else if (requestCode == settingRequestCode) {
                applySettingResult(data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.titleBar.ivBack) {
            finish();
        } else if (v == binding.layoutTag) {
            new TagDialog(TomatoTaskActivity.this, "task", labelId, nameView.getText().toString())
                    .setOnConfirmListener(this::applyLabel)
                    .show();
        } else if (v == binding.btnSubmit) {
            // Without a repeat setting the timer is started right away instead of saving a task
            if (repeatTime == null || repeatType == null) {
                if (nameView.getText().equals("")) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.task_name_empty));
                    return;
                }

                // Without a "group_id" extra in the launching Intent the tap does nothing, with no
                // message shown.
                if (groupId == null) {
                    return;
                }

                checkCurrentTask(groupId);
            } else {
                submitTask();
            }
        } else if (v == binding.titleBar.tvRight) {
            // The current values are sent under the same keys that applySettingResult reads back,
            // so the settings screen opens showing what this screen holds.
            Intent intent = new Intent();
            intent.setClass(TomatoTaskActivity.this, TomatoSettingActivity.class);
            intent.putExtra("period", tomatoPeriod);
            intent.putExtra("shortPeriod", shortRestPeriod);
            intent.putExtra("longPeriod", longRestPeriod);
            intent.putExtra("requestNum", longRestIntervalNum);
            startActivityForResult(intent, settingRequestCode);
        } else if (v == binding.btnRepeat) {
            // Confirming stores the chosen repeat and switches the button text and icon to save
            // mode; cancelling clears the repeat so the next submit takes the start-now path.
            new SettingDialog(TomatoTaskActivity.this, repeatTime, repeatType).setOnSettingListener(new SettingDialog.SettingListener() {
                @Override
                public void onConfirm(String time, String type, String defineType) {
                    repeatTime = time;
                    repeatType = type;
                    defineRepeatType = defineType;
                    submitButton.setText(getString(R.string.save_task));
                    repeatView.setTextColor(getResources().getColor(R.color.repeat_enabled));
                    settingButton.setBackgroundResource(R.drawable.repeat_on);
                }

                @Override
                public void onCancel() {
                    repeatTime = null;
                    repeatType = null;
                    submitButton.setText(getString(R.string.start_task));
                    repeatView.setTextColor(getResources().getColor(R.color.repeat_disabled));
                    settingButton.setBackgroundResource(R.drawable.repeat_off);
                }
            }).show();
        }
    }

    @Override
    public void initViews() {
        nameView = binding.tvName;
        iconView = binding.titleBar.ivBack;
        statusView = binding.titleBar.tvRight;
        repeatView = binding.tvRepeat;
        submitButton = binding.btnSubmit;
        settingButton = binding.btnRepeat;

        // Stored settings, when present, override the field defaults before the time label is
        // drawn.
        TomatoSetting setting = AppSettings.getTomatoSetting(TomatoTaskActivity.this);
        if (setting != null) {
            tomatoPeriod = setting.getPeriod();
            shortRestPeriod = setting.getShortPeriod();
            longRestPeriod = setting.getLongPeriod();
            longRestIntervalNum = setting.getLongRequestNum();
        }

        // Locale.CHINA fixes how the digits are formatted; for example, a period of 7 gives
        // "07:00".
        binding.tvTime.setText(String.format(Locale.CHINA, "%02d:00", tomatoPeriod));
        iconView.setImageResource(R.drawable.ic_back);
        statusView.setText(getString(R.string.tomato_settings));
        statusView.setTextColor(getResources().getColor(R.color.title_right_text));
        // Both extras may be null: groupId blocks the start-now path, and a null selectTime makes
        // submitTask fall back to the current date.
        groupId = getIntent().getStringExtra("group_id");
        selectTime = getIntent().getStringExtra("select_time");
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.layoutTag.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.titleBar.tvRight.setOnClickListener(this);
        binding.btnRepeat.setOnClickListener(this);
    }

    @Override
    public void refreshTaskList() {
        // Flag 2 and the period values go to the countdown screen; the interval count is sent one
        // higher, so a stored 4 arrives as 5.
        startActivity(new Intent()
                .putExtra("flag", 2)
                .putExtra("name", nameView.getText().toString())
                .putExtra("label_id", labelId)
                .putExtra("group_id", groupId)
                .putExtra("period", tomatoPeriod)
                .putExtra("shortPeriod", shortRestPeriod)
                .putExtra("longPeriod", longRestPeriod)
                .putExtra("requestNum", longRestIntervalNum + 1)
                .setClass(this, TimerCountDownActivity.class));
        // Closing this screen means back navigation from the countdown does not return to the
        // form.
        finish();
    }

    private void applyLabel(String newLabelId, String tag) {
        nameView.setText(tag);
        labelId = newLabelId;
    }

    private void applySettingResult(Intent data) {
        // Any missing extra becomes 0, and the displayed time and fields update right away, before
        // the server replies.
        tomatoPeriod = data.getIntExtra("period", 0);
        shortRestPeriod = data.getIntExtra("shortPeriod", 0);
        longRestPeriod = data.getIntExtra("longPeriod", 0);
        longRestIntervalNum = data.getIntExtra("requestNum", 0);
        binding.tvTime.setText(String.format(Locale.CHINA, "%02d:00", tomatoPeriod));

        // Settings are posted to the clock_setting endpoint for the current group, and
        // longRestIntervalNum travels under the key "long_rest_period".
        Map<String, String> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(this).getAccess_token());
        params.put("group_id", groupId);
        params.put("period", String.valueOf(tomatoPeriod));
        params.put("short_period", String.valueOf(shortRestPeriod));
        params.put("long_period", String.valueOf(longRestPeriod));
        params.put("long_rest_period", String.valueOf(longRestIntervalNum));
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).clock_setting(params);
        APIHttpClient<BaseModel> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel model = (BaseModel) response;
                // Only a "200" reply persists the new values through AppSettings; any other code
                // shows the server message, and the in-memory values stay changed.
                if (model.getCode().equals("200")) {
                    TomatoSetting setting = new TomatoSetting();
                    setting.setPeriod(tomatoPeriod);
                    setting.setShortPeriod(shortRestPeriod);
                    setting.setLongPeriod(longRestPeriod);
                    setting.setLongRequestNum(longRestIntervalNum);
                    AppSettings.saveTomatoSetting(getActivity(), setting);
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

    private void submitTask() {
        // NetRequestButton's rapid-click check drops quick repeat taps, and disabling the button
        // blocks further submits until a response arrives.
        if (submitButton.isRapidClick()) {
            return;
        }

        submitButton.recordClick();
        submitButton.setEnabled(false);

        // The task date is selectTime or, if none was passed, today; it joins repeatTime with one
        // space, such as date plus " " plus the chosen time.
        String time = selectTime == null ? DateUtils.getCurrentDate() : selectTime;
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(this).getAccess_token());
        params.put("group_id", groupId);
        // A chosen tag sends its label id as the name; otherwise the typed text is sent.
        params.put("name", labelId == null ? nameView.getText().toString() : labelId);
        params.put("create_time", DateUtils.getCurrentTime());
        params.put("datetime", time + " " + repeatTime);
        params.put("repeat_type", repeatType);
        // An unset custom repeat type is sent as an empty string, not omitted.
        params.put("define_repeat_type", defineRepeatType == null ? "" : defineRepeatType);
        // The four period values are sent as integers, unlike the string map used in
        // applySettingResult.
        params.put("tomato_period", tomatoPeriod);
        params.put("short_rest_period", shortRestPeriod);
        params.put("long_rest_period", longRestPeriod);
        params.put("long_rest_interval_num", longRestIntervalNum);
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).tomato_alarm_clock_task_add(params);
        APIHttpClient<BaseModel> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
                // Re-enables the button after a failure so the user can retry.
                submitButton.setEnabled(true);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                // Re-enabled before the code is checked, so a rejected submit can be sent again
                // after its message is shown.
                submitButton.setEnabled(true);

                BaseModel model = (BaseModel) response;
                if (model.getCode().equals("200")) {
                    // Success closes the screen without starting a countdown; the saved task runs
                    // on its repeat schedule.
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }
}
