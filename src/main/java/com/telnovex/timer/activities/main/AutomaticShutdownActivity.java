/*
 * Edits a device's automatic off/on schedule. titleText holds the off time and subtitleText the on
 * time, both loaded from a DeviceManage passed in the intent, and a switch turns the schedule on
 * or off. Each change, whether toggling the switch or confirming a time in a WaitDialog from
 * either pane, ends in saveSchedule. That sends the switch state and an "off,on" string to
 * manageSet with modify_type 9. The time panes refuse to open while the switch is off.
 * saveSchedule reads device, so the intent bundle has to supply it first.
 */
package com.telnovex.timer.activities.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.DeviceManage;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.WaitDialog;

import app.binding.SwitchRowBinding2;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import retrofit2.Call;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AutomaticShutdownActivity extends BaseActivity<SwitchRowBinding2> implements View.OnClickListener {

    /**
     * Set from the intent bundle; saveSchedule dereferences it.
     */
    public Device device;

    private void onBackClick(View view) {
        this.finish();
    }

    /**
     * Turning the switch on writes the defaults 22:00 off and 6:30 on; turning it off sends "," so
     * both times are blank. saveSchedule reads the switch itself, so the value it sends matches
     * the new position.
     */
    private void onAutoShutdownToggled(CompoundButton view, boolean toggled) {
        LogUtils.e("automaticShutdownSwitch:" + toggled);
        if (toggled) {
            this.saveSchedule("22:00,6:30");
            this.binding.titleText.setText("22:00");
            this.binding.subtitleText.setText("6:30");
        } else {
            this.saveSchedule(",");
            this.binding.titleText.setText("");
            this.binding.subtitleText.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_automatic_shutdown;
    }

    @Override
    public SwitchRowBinding2 createBinding() {
        return SwitchRowBinding2.inflate(getLayoutInflater());
    }

    public final void saveSchedule(String schedule) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(this.getActivity()).getAccess_token());
        params.put("time_palace_id", device.getTime_palace_id());
        params.put("modify_type", 9);
        // value is 1 when the switch is on and 0 when it is off. value_str is the off time, a
        // comma, then the on time, for example "22:00,6:30".
        params.put("value", this.binding.toggleSwitch.isChecked() ? 1 : 0);
        params.put("value_str", schedule);


        Call call = RetrofitUtil.createApi(ClientService.class, this.getActivity()).manageSet(params);

        APIHttpClient<BaseModel> client = new APIHttpClient<>(this.getActivity(), call);
        // The handler adds nothing, so the reply and any failure go to the base handler. The texts
        // have already been updated, so the screen keeps its new values whatever the server
        // answers.
        client.doRequest(new APIHttpResponseHandler() {
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (view == binding.leftPane) {

            // Picking a time is blocked while the schedule is off, so saves from the panes always
            // go out with value 1.
            if (!this.binding.toggleSwitch.isChecked()) {
                ToastHelper.showTimed(this.getActivity(), this.getString(R.string.begin_time_hint));
                return;
            }

            WaitDialog waitDialog = new WaitDialog(this.getActivity(), this.getString(R.string.start_up_time));
            waitDialog.setOnTimeSelectedListener(new WaitDialog.OnTimeSelectedListener() {
                @Override
                public void onConfirm(String selectedTime) {
                    binding.titleText.setText(selectedTime);
                    // The full string is rebuilt from both text views, so the other pane's current
                    // time is kept.
                    saveSchedule(binding.titleText.getText().toString() + "," + binding.subtitleText.getText().toString());
                }

                @Override
                public void onDismiss() {

                }

            });
            waitDialog.show();
        }else if (view == binding.rightPane) {

            if (!this.binding.toggleSwitch.isChecked()) {
                ToastHelper.showTimed(this.getActivity(), this.getString(R.string.begin_time_hint));
                return;
            }


            WaitDialog waitDialog = new WaitDialog(this.getActivity(), this.getString(R.string.arrear_start));
            waitDialog.setOnTimeSelectedListener(new WaitDialog.OnTimeSelectedListener() {
                @Override
                public void onConfirm(String selectedTime) {
                    binding.subtitleText.setText(selectedTime);

                    // Same rebuild as the left pane, with the newly chosen on time after the
                    // comma.
                    saveSchedule(binding.titleText.getText().toString() + "," + binding.subtitleText.getText().toString());
                }

                @Override
                public void onDismiss() {

                }
            });
            waitDialog.show();
        }

    }

    // True when both HH:mm times parse and the start lies before the end.
    public final boolean isValidTimeRange(String startTimeStr, String endTimeStr) {

        // Example: "22:00" and "6:30" give false, since 22:00 is not before 06:30 on the same day;
        // equal times also give false.
        if (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr)) {
            return false;
        }

        DateFormat dateFormat = TimeUtils.getSafeDateFormat("HH:mm");


        try {
            Date startTime = dateFormat.parse(startTimeStr);
            Date endTime = dateFormat.parse(endTimeStr);

            if (startTime == null || endTime == null) {
                return false;
            }

            if (startTime.before(endTime)) {
                return true;
            }

        } catch (ParseException e) {
            // A parse failure is only logged and falls through to false.
            e.printStackTrace();
        }

        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {

        this.binding.rowBinding.backButton.setImageResource(R.drawable.ic_back);
        this.binding.rowBinding.backButton.setOnClickListener(this::onBackClick);
        this.binding.rowBinding.title.setText(R.string.auto_off);


        Bundle bundle = this.getIntent().getBundleExtra("device");
        if (bundle != null) {
            device = (Device) bundle.getSerializable("timePalace");
            // DeviceManage is optional; without it the texts and switch keep their layout
            // defaults.
            DeviceManage deviceManage = (DeviceManage) bundle.getSerializable("deviceManage");
            if (deviceManage != null) {

                LogUtils.e("manage:" + deviceManage);
                binding.titleText.setText(deviceManage.getTurn_off_time());
                binding.subtitleText.setText(deviceManage.getTurn_on_time());

                // The switch state comes from the on time alone: an empty turn_on_time means off.
                if (TextUtils.isEmpty(deviceManage.getTurn_on_time())) {
                    binding.toggleSwitch.setChecked(false);
                } else {
                    binding.toggleSwitch.setChecked(true);
                }
            }
        }

        // Attached after setChecked above, so loading the saved state does not call
        // onAutoShutdownToggled and send a save.
        this.binding.toggleSwitch.setOnCheckedChangeListener(this::onAutoShutdownToggled);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        this.binding.leftPane.setOnClickListener(this);
        this.binding.rightPane.setOnClickListener(this);
    }
}
