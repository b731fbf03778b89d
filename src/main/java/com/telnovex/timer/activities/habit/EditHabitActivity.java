/*
 * Edits an existing habit's name and optional reminder time, then sends them through the server's
 * habit update call. The habit id, current name and current reminder time arrive as intent extras,
 * and the name and reminder prefill the form. The reminder switch and WaitDialogCallback share
 * clockEnabled and clockTime. Turning the switch on opens a time picker whose confirm fills both,
 * while turning it off or dismissing the picker clears them. saveHabit reads that state; a "200"
 * reply closes the screen, and any other code shows the server's message.
 */
package com.telnovex.timer.activities.habit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import app.binding.SwitchSettingBinding;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class EditHabitActivity extends BaseActivity<SwitchSettingBinding> {

    public ImageView backButton;
    public TextView titleText;
    public ImageView saveButton;
    public EditText nameInput;
    public Switch clockSwitch;
    public TextView clockText;
    /**
     * Reminder time as returned by the picker, or null when no reminder is set; it is sent only
     * while clockEnabled is true.
     */
    public String clockTime;
    public boolean clockEnabled = false;

    @Override
    public int getLayoutId() {
        return R.layout.W;
    }

    @Override
    public void onCreate(Bundle nativeBundle) {
        super.onCreate(nativeBundle);


    }

    @Override
    public void initViews() {
        titleText = binding.includedRow.titleText;
        saveButton = binding.includedRow.saveIcon;
        backButton = binding.includedRow.backIcon;
        nameInput = binding.input;
        clockSwitch = binding.switchControl;
        clockText = binding.label;

        backButton.setOnClickListener(this::onBackClick);
        saveButton.setOnClickListener(this::onSaveClick);
        backButton.setImageResource(R.drawable.D6);
        titleText.setText(R.string.b9);
        saveButton.setBackgroundResource(R.drawable.O0);

        String habitName = getIntent().getStringExtra("habit_name");
        nameInput.setText(habitName);

        clockTime = getIntent().getStringExtra("time_clock");
        // A non-null reminder extra means the habit already has a reminder, so the switch starts
        // on and the stored time is sent again unchanged on save.
        if (clockTime != null) {
            clockSwitch.setChecked(true);
            clockText.setText(clockTime);
            clockEnabled = true;
        }

        // The listener is attached only after the initial setChecked call, so prefilling the
        // switch does not pop up the time picker.
        clockSwitch.setOnCheckedChangeListener(this::onClockCheckedChanged);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        saveHabit();
    }

    private void onClockCheckedChanged(
            CompoundButton buttonView,
            boolean isChecked
    ) {
        // Checking the switch does not itself enable the reminder; clockEnabled becomes true only
        // when the picker confirms a time.
        if (isChecked) {
            new WaitDialog(getActivity(), getString(R.string.Js))
                    .setOnTimeSelectedListener(new WaitDialogCallback(this, buttonView))
                    .show();
        } else {
            clockEnabled = false;
            clockTime = null;
            clockText.setText("");
        }
    }

    /**
     * 保存
     */
    public void saveHabit() {
        String name = nameInput.getText().toString();
        // An empty name stops the save with a toast, and no request is sent.
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showTimed(this, getString(R.string.Yh));
            return;
        }
        String habitId = getIntent().getStringExtra("habit_id");
        Map paramsMap = new HashMap<>();
        paramsMap.put("access_token", AppSettings.getUser(this).getAccess_token());
        paramsMap.put("habit_id", habitId);
        paramsMap.put("name", name);
        if (clockEnabled) {
            // Joins today's date, the picked time and zero seconds, so a picked "08:30" is sent as
            // today's date followed by " 08:30:00".
            paramsMap.put("time_manage_clock_datetime", DateUtils.getToday() + " " + clockTime + ":00");
        }
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .habit_update(paramsMap);
        new APIHttpClient<>(getActivity(), call)
                .doRequest(new APIHttpResponseHandler() {
                    @Override
                    public void onFailure(ResultError error, int statusCode) {
                        super.onFailure(error, statusCode);
                    }

                    @Override
                    public void onSYouSuccess(Object object) {
                        super.onSYouSuccess(object);
                        BaseModel baseModel = (BaseModel) object;
                        // Only a "200" code closes the editor; for any other code the screen stays
                        // open and shows the message as a toast.
                        if (baseModel.getCode().equals("200")) {
                            finish();
                        } else {
                            ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                        }
                    }
                });
    }

    @Override
    public SwitchSettingBinding createBinding() {
        return SwitchSettingBinding.inflate(getLayoutInflater());
    }

}
