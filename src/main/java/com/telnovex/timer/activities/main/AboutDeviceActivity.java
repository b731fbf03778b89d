/*
 * Shows details for one device passed in the intent bundle "device" under "timePalace". initData
 * reads the Device, sets the header to its nickname, labels the model type and calls
 * loadDeviceDetails. That reply fills in the battery, firmware, update badge and warranty texts
 * and stores the AboutDevice. Row clicks branch in onClick: most rows need that reply to have
 * arrived, the first row needs only the Device and goes through a confirmation dialog to
 * resetDevice, and the sixth row starts a system-update check. The SysUpdateDialog is kept in a
 * field so that repeated taps don't start overlapping checks and onDestroy can dismiss it.
 */
package com.telnovex.timer.activities.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.AboutDevice;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.QrCodeDialog;
import com.telnovex.timer.views.dialog.SysUpdateDialog;

import app.binding.MainPanelBinding;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class AboutDeviceActivity extends BaseActivity<MainPanelBinding> implements View.OnClickListener {
    /**
     * Null until loadDeviceDetails receives a 200 reply; the rows that depend on it do nothing
     * until then.
     */
    public AboutDevice aboutDevice;

    /**
     * Device from the intent; it is null when the bundle or its entry is missing. In that case
     * every row action returns early, because aboutDevice is only loaded for a non-null device.
     */
    public Device device;
    /**
     * The most recent update dialog. It is kept so that a tap while it is busy or showing is
     * ignored, and so that onDestroy can dismiss it.
     */
    public SysUpdateDialog sysUpdateDialog;

    private void onBackClick(View view) {
        this.finish();
    }

    /**
     * Positive-button callback; the dialog and action arguments are ignored.
     */
    public final void onResetConfirmed(MaterialDialog dialog, DialogAction action) {
        resetDevice();
    }

    public final void showResetDialog() {
        // Only the positive button is wired to resetDevice; the negative button has no callback.
        new MaterialDialog.Builder(this.getActivity())
                .content(getString(R.string.me_time_reset))
                .positiveText(getString(R.string.me_time_reset_message))
                .negativeText(getString(R.string.yes))
                .onPositive(this::onResetConfirmed)
                .show();
    }

    public final void showSysUpdateDialog() {
        if (device == null) {
            return;
        }
        // A new dialog replaces the field only when there is none yet or the previous one is
        // neither busy nor showing.
        if (sysUpdateDialog != null && sysUpdateDialog.isBusyOrShowing()) {

            return;
        }
        sysUpdateDialog = new SysUpdateDialog(AboutDeviceActivity.this, device.getTime_palace_id());
        sysUpdateDialog.startCheck();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_device;
    }

    @Override
    public MainPanelBinding createBinding() {
        return MainPanelBinding.inflate(this.getLayoutInflater());
    }

    /**
     * Expects device to be non-null. firstRow checks it before showing the dialog.
     */
    public final void resetDevice() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(this.getActivity()).getAccess_token());
        params.put("time_palace_id", device.getTime_palace_id());
        // The manageSet endpoint takes other settings as well. modify_type 10 is what this reset
        // sends, while the automatic shutdown screen sends 9.
        params.put("modify_type", 10);


        Call call = RetrofitUtil.createApi(ClientService.class, this.getActivity()).manageSet(params);
        APIHttpClient<BaseModel> client = new APIHttpClient<>(this.getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);

            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel res = (BaseModel) response;
                // Only code 200 shows the reset-success text; any other code shows the server
                // message.
                if (res.getCode().equals("200")) {
                    ToastHelper.showTimed(AboutDeviceActivity.this.getActivity(), getString(R.string.me_time_reset_success));
                } else {
                    ToastHelper.showTimed(AboutDeviceActivity.this.getActivity(), res.getMsg());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The second to fifth rows check aboutDevice, so they do nothing until the details reply
        // has arrived. The next screen receives either the device ID or the AboutDevice itself.
        if (view == this.binding.secondRow) {

            if (aboutDevice == null) {
                return;
            }
            this.presenter.launchWithString(device.getTime_palace_id(), ResetDeviceActivity.class);
        }else if (view == this.binding.thirdRow) {
            if (aboutDevice == null) {
                return;
            }

            this.presenter.launchWithString(device.getTime_palace_id(), WarrantyActivity.class);
        }else if (view == this.binding.sixthRow) {
            // The sixth row relies on showSysUpdateDialog's own null and busy checks.
            showSysUpdateDialog();
        }
        else if(view == this.binding.fourthRow){
            if (aboutDevice == null) {
                return;
            }
            this.presenter.launchWithParcelable(aboutDevice, BatteryStateActivity.class);
        }else if(view == this.binding.fifthRow){
            if (aboutDevice == null) {
                return;
            }
            QrCodeDialog dialog = new QrCodeDialog(AboutDeviceActivity.this);
            // The QR dialog receives the code from the details reply together with the device
            // nickname.
            dialog.setData(aboutDevice.getCode(), device.getNick_name());
            dialog.show();
        }else if( view == this.binding.firstRow){//reset
            if (device == null) {
                return;
            }
            showResetDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity window.
        if (sysUpdateDialog != null) {
            sysUpdateDialog.dismiss();
        }
        super.onDestroy();
    }

    public final void loadDeviceDetails(String timeid) {

        Log.d("AboutDevice", "loading device details");
        Call call = RetrofitUtil.createApi(ClientService.class, this.getActivity())
                .about(AppSettings.getUser(this.getActivity()).getAccess_token(), timeid);

        APIHttpClient<BaseModel> client = new APIHttpClient<>(this.getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onSYouSuccess(Object object) {
                super.onSYouSuccess(object);
                BaseModel res = (BaseModel) object;
                Log.d("AboutDevice", "device details received");
                if (res.getCode().equals("200")) {
                    // Assigned before the null check, so a 200 reply without data sets aboutDevice
                    // back to null and the dependent rows stop responding.
                    aboutDevice = (AboutDevice) res.getData();
                    if (aboutDevice != null) {

                        // -1 marks charging; any other value is shown as a percentage, so 57
                        // becomes "57%".
                        if(aboutDevice.getBattery_status() == -1){
                            binding.firstText.setText(getString(R.string.charging));
                        }
                        else {
                            binding.firstText.setText(aboutDevice.getBattery_status() + "%");
                        }

                        binding.thirdText.setText(getString(R.string.version) + aboutDevice.getFirmware_version());

                        // Only is_system_update equal to 1 shows the update icon; every other
                        // value hides it.
                        if (aboutDevice.getIs_system_update() == 1) {
                            binding.icon.setVisibility(View.VISIBLE);
                        } else {
                            binding.icon.setVisibility(View.GONE);
                        }

                        // The warranty date is formatted into the warranty_due string.
                        binding.fifthText.setText(getString(R.string.warranty_due, aboutDevice.getWarranty_date()));
                    }
                } else {
                    ToastHelper.showTimed(AboutDeviceActivity.this.getActivity(), res.getMsg());
                }
            }
        });
    }

    @Override
    public void initData() {

        // The header gets the generic about title first; a Device from the intent replaces it with
        // the device nickname.
        this.binding.header.title.setText(this.getString(R.string.about));
        this.binding.header.backButton.setImageResource(R.drawable.ic_back);
        this.binding.header.backButton.setOnClickListener(this::onBackClick);
        // The device is read from a Bundle extra named "device" that holds a Serializable Device
        // under "timePalace".
        Bundle bundle = this.getIntent().getBundleExtra("device");
        if (bundle != null) {
            device = (Device) bundle.getSerializable("timePalace");
            if (device != null) {
                this.binding.header.title.setText(device.getNick_name());
                loadDeviceDetails(device.getTime_palace_id());

                // The checks run in order xct190, T2, T1 and the first match wins; if none
                // matches, secondText keeps its layout text.
                if (device.isXct190()) {
                    binding.secondText.setText(getString(R.string.anysis));
                } else if (device.isT2()) {
                    binding.secondText.setText(getString(R.string.device_t2));
                } else if (device.isT1()) {
                    binding.secondText.setText(getString(R.string.device_t1));
                }
            }
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        // All six rows go through onClick; the header back button is wired separately in initData.
        this.binding.secondRow.setOnClickListener(this);
        this.binding.thirdRow.setOnClickListener(this);
        this.binding.sixthRow.setOnClickListener(this);
        this.binding.fourthRow.setOnClickListener(this);
        this.binding.fifthRow.setOnClickListener(this);
        this.binding.firstRow.setOnClickListener(this);
    }

}
