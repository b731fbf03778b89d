/*
 * Edits a device's tomato timing and its timer mode. initViews reads the device and its
 * DeviceManage from the "device" bundle extra and copies the four tomato values and the timer mode
 * into fields, which keep 25/5/15/4 and mode 0 when no record arrives. The right panel opens
 * TomatoSettingActivity with the current values; an OK result is posted as modify_type 8 and, on a
 * "200" reply, also cached locally as a TomatoSetting. The left panel opens TimerModeDialog, and a
 * pick is posted as modify_type 7. A successful save closes the screen; a non-200 reply shows the
 * server message and keeps it open.
 */
package com.telnovex.timer.activities.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.MainPanelBinding3;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.manager.VideoPlayManager;
import com.telnovex.timer.activities.task.TomatoSettingActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.DeviceManage;
import com.telnovex.timer.model.TomatoSetting;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.dialog.TimerModeDialog;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class DeviceTomatoSettingActivity extends BaseActivity<MainPanelBinding3> implements View.OnClickListener {

    /**
     * Defaults used when the intent carries no DeviceManage; TomatoSettingActivity then receives
     * these values.
     */
    public int period = 25;
    public int shortPeriod = 5;
    public int longPeriod = 15;
    public int requestNum = 4;

    /**
     * Set only when the bundle holds a device; both save requests read the id from device directly
     * instead.
     */
    public String timePalaceId;
    public Device device;
    /**
     * Only 1 selects the first label in getTimerModeText; 0, the default, and any other value
     * select the second.
     */
    public int timerMode;

    /**
     * Matches the TomatoSettingActivity result in onActivityResult; it is static but not final.
     */
    public static int TOMATO_REQUEST_CODE = 10001;

    @Override
    public int getLayoutId() {
        return R.layout.S;
    }

    @Override
    public MainPanelBinding3 createBinding() {
        return MainPanelBinding3.inflate(getLayoutInflater());
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Both panels share onClick, which tells them apart by comparing the view with each panel.
        this.binding.rightPanel.setOnClickListener(this);
        this.binding.leftPanel.setOnClickListener(this);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        binding.controlPanel.backImage.setImageResource(R.drawable.D6);
        binding.controlPanel.backImage.setOnClickListener(this::onBackClicked);
        binding.controlPanel.titleText.setText(R.string.Os);
        // 从 Intent 获取 device 和 deviceManage
        Bundle bundle = getIntent().getBundleExtra("device");
        if (bundle != null) {
            device = (Device) bundle.getSerializable("timePalace");
            if (device != null)
                timePalaceId = device.getTime_palace_id();
            DeviceManage manage = (DeviceManage) bundle.getSerializable("deviceManage");
            if (manage != null) {
                period = manage.getTomato_period();
                shortPeriod = manage.getTomato_short_rest_period();
                longPeriod = manage.getTomato_long_rest_period();
                requestNum = manage.getTomato_long_rest_num();
                // Footer shows work period and long-rest count, e.g. 25 and 4 give "25/4".
                binding.footerView.setText(period + "/" + requestNum);
                // 显示计时模式
                timerMode = manage.getTimer_mode();
                binding.titleView.setText(getTimerModeText(timerMode));
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == binding.rightPanel) { // 打开番茄设置页面
            Intent intent = new Intent();
            intent.setClass(this, TomatoSettingActivity.class);
            // These keys must match those read back in handleTomatoResult.
            intent.putExtra("period", period);
            intent.putExtra("shortPeriod", shortPeriod);
            intent.putExtra("longPeriod", longPeriod);
            intent.putExtra("requestNum", requestNum);
            startActivityForResult(intent, TOMATO_REQUEST_CODE);
        } else if (v == binding.leftPanel) { // 打开计时模式弹窗
            new TimerModeDialog(getActivity())
                .setMode(timerMode)
                .setListener(new TimerModeDialog.TimerModeListener() {
                    @Override
                    public void onModeSelected(int mode) {
                        // Field and label change before the request, so a failed save still shows
                        // the new mode while the screen stays open.
                        timerMode = mode;
                        binding.titleView.setText(getTimerModeText(timerMode));
                        // Type 7 carries the timer mode as an int value; the tomato values use
                        // type 8 with value_str instead.
                        saveSetting(timerMode, 7);
                    }

                    @Override
                    public void onExtraClicked() {
                        new VideoPlayManager(getActivity()).openVideoLink("timerMode");
                    }

                })
                .show();
        }
    }

    public final String getTimerModeText(int mode) {
        return getString(mode == 1 ? R.string.rn : R.string.T6);
    }

    /**
     * Single-value update: sends token, device id, modify_type and value through manageSet. Any
     * "200" reply closes the screen, but only type 7 shows a confirmation toast first.
     */
    public final void saveSetting(int value, int modifyType) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        params.put("time_palace_id", device.getTime_palace_id());
        params.put("modify_type", modifyType);
        params.put("value", value);
        Call<BaseModel> responseCall = RetrofitUtil.createApi(
            ClientService.class, getActivity()
        ).manageSet(params);
        APIHttpClient<BaseModel> client = new APIHttpClient<>(getActivity(), responseCall);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel body = (BaseModel) response;
                if (body.getCode().equals("200")) {
                    if (modifyType == 7) {
                        ToastHelper.show(getActivity(), getString(R.string.q6));
                    }
                    finish();
                } else {
                    ToastHelper.show(getActivity(), body.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                // Nothing beyond the base handler: the screen stays open with the changed fields.
                super.onFailure(resultError, statusCode);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or another request code skips the save, so the fields keep their
        // previous values.
        if (resultCode == RESULT_OK && requestCode == TOMATO_REQUEST_CODE)
            handleTomatoResult(data);
    }

    public final void handleTomatoResult(Intent data) {
        // A missing extra reads as 0.
        period = data.getIntExtra("period", 0);
        shortPeriod = data.getIntExtra("shortPeriod", 0);
        longPeriod = data.getIntExtra("longPeriod", 0);
        requestNum = data.getIntExtra("requestNum", 0);
        // 保存设置
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        params.put("time_palace_id", device.getTime_palace_id());
        params.put("modify_type", 8);
        // The four values are joined in the order period, short rest, long rest, count, e.g.
        // "25,5,15,4".
        params.put("value_str", period + "," + shortPeriod + "," + longPeriod + "," + requestNum);
        Call<BaseModel> responseCall = RetrofitUtil.createApi(
            ClientService.class, getActivity()
        ).manageSet(params);
        APIHttpClient<BaseModel> client = new APIHttpClient<>(getActivity(), responseCall);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel body = (BaseModel) response;
                if (body.getCode().equals("200")) {
                    // Model保存设备设置
                    TomatoSetting setting = new TomatoSetting();
                    setting.setPeriod(period);
                    setting.setShortPeriod(shortPeriod);
                    setting.setLongPeriod(longPeriod);
                    setting.setLongRequestNum(requestNum);
                    AppSettings.saveTomatoSetting(getActivity(), setting);

                    finish();
                } else {
                    ToastHelper.show(getActivity(), body.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
            }
        });

    }

}
