/*
 * Checks whether a device has firmware to install and, if so, shows a dialog that starts the
 * update. startCheck caches the user, token and device code, asks the server for the device's
 * management state and then requests the firmware info. During this step the dialog is not shown
 * and busy is set, so any results appear as toasts. Once the firmware info passes its checks, the
 * dialog is shown and onCreate binds that info, optionally checking the battery through
 * requestAbout before the button is enabled. The button reruns the management request and then
 * calls startUpdate with the token held by updateChecker. Callbacks check isSessionValid against
 * the cached account and device, and dismiss cancels pending calls and ends the dialog for good.
 */
package com.telnovex.timer.views.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telnovex.timer.R;
import com.telnovex.timer.model.AboutDevice;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.DeviceManage;
import com.telnovex.timer.model.FirmwareInfo;
import com.telnovex.timer.model.FirmwareUpdateResult;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.OneTimeToken;


import app.prefs.AppSettings;

import app.util.DensityUtil;
import app.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.binding.ButtonPanelBinding;

public class SysUpdateDialog extends BaseDialog<ButtonPanelBinding> implements View.OnClickListener {


    /**
     * True from startCheck until a status is shown or the dialog is about to be shown. While it is
     * set, startCheck does nothing and firmware results are handled as a background check.
     */
    public boolean busy;
    /**
     * Each field holds the current request. The manageCall and firmwareCall callbacks compare the
     * call against it to drop responses from calls that have been cleared.
     */
    public Call<BaseModel<DeviceManage>> manageCall;
    public Call<BaseModel<FirmwareInfo>> firmwareCall;
    public Call<BaseModel<AboutDevice>> aboutCall;
    /**
     * These values are a snapshot taken by loadUserAndDevice; isSessionValid fails if any of them
     * is empty or no longer matches the stored settings.
     */
    public String userId;
    public String accessToken;
    public String deviceCode;
    public final Context context;

    public final String deviceId;
    /**
     * Holds the value passed to startUpdate. It is filled by validateAndStore and read with
     * hasValue and takeValue.
     */
    public final OneTimeToken updateChecker = new OneTimeToken();
    public String titleText, messageText, buttonText;
    /**
     * Set in dismiss and never cleared, so a dismissed instance ignores startCheck and fails
     * isSessionValid.
     */
    public boolean dismissed;
    /**
     * showMessage sets updateStarted. After that, refreshUpdateInfo does nothing and the main
     * button closes the dialog. markForceRemote sets forceRemote, which adds the requestAbout
     * battery check before the button can be enabled.
     */
    public boolean updateStarted,forceRemote;
    public FirmwareInfo firmwareInfo;
    /**
     * Set true only when bindFirmwareInfo passes its checks or the battery check in requestAbout
     * passes; checkAndStart and startUpdate both require it.
     */
    public boolean canStartUpdate;

    public SysUpdateDialog(@NonNull Context context, String deviceId) {
        super(context, R.style.b);
        this.context = context;
        this.deviceId=deviceId;
    }
    /**
     * An empty title, message or button text keeps the layout's own text in onCreate. An empty
     * title also lets bindFirmwareInfo write the system version into secondText.
     */
    public SysUpdateDialog(@NonNull Context context,String deviceId, String titleText, String messageText, String buttonText) {
        this(context,deviceId);
        this.titleText = titleText;
        this.messageText = messageText;
        this.buttonText = buttonText;
    }

    /**
     * Needs firmwareInfo to be set and the binding to exist. The checks run in order: a missing
     * online status wins over offline, and offline wins over a missing token. For example, an
     * online device with no stored token shows ga even when forceRemote is set.
     */
    public final void bindFirmwareInfo() {
        if (TextUtils.isEmpty(titleText)) {
            binding.secondText.setText(context.getString(R.string.pu, firmwareInfo.getSys_ver()));
        }

        updateChecker.validateAndStore(
                firmwareInfo.getFile_id(),
                firmwareInfo.getNeed_update(),
                firmwareInfo.is_online(),
                forceRemote,
                firmwareInfo.getSys_ver()
        );

        if (!firmwareInfo.hasOnlineStatus()) {
            showStatusRes(R.string.b5);
        } else if (!firmwareInfo.is_online()) {
            showStatusRes(R.string.ea);
        }
        else if(!updateChecker.hasValue()){
            showStatusRes(R.string.ga);
        }
        else if(forceRemote){
            requestAbout(RetrofitUtil.createApi(ClientService.class,context));
        }
        else {
            canStartUpdate=true;
            refreshUpdateInfo();
        }
    }

    public final void loadUserAndDevice() {
        User user = AppSettings.getUser(context);
        Device device = AppSettings.getDeviceById(context, deviceId);
        // A missing user or device leaves empty strings, which isSessionValid then rejects.
        userId = user == null ? "" : user.getUser_id();
        accessToken = user == null ? "" : user.getAccess_token();
        deviceCode = device == null ? "" : device.getDevice_code();
    }

    public final void requestAbout(ClientService api){
        aboutCall = api.about(accessToken,deviceId);
        aboutCall.enqueue(new Callback<BaseModel<AboutDevice>>() {
            @Override
            public void onResponse(Call<BaseModel<AboutDevice>> call, Response<BaseModel<AboutDevice>> response) {
                // A late response after the dialog has closed, or after the account or device has
                // changed, is dropped without touching the views.
                if (!isShowing() || !isSessionValid()) return;
                BaseModel<AboutDevice> body = response.body();
                AboutDevice data = body == null ? null : body.getData();

                if (response.isSuccessful()
                        && body != null
                        && "200".equals(body.getCode())
                        &&data!=null
                ) {
                    // The reported code is matched against the cached device code without regard
                    // to case; a different device shows Ri.
                    if(data.getCode()!=null && data.getCode().equalsIgnoreCase(deviceCode)){
                        // -1 or a level from 30 to 100 allows the update
                        int battery_status = data.getBattery_status();
                        // For example, 29 or 101 sets canStartUpdate to false and shows da, while
                        // 30 or -1 goes on to refreshUpdateInfo.
                        canStartUpdate=(battery_status==-1||(battery_status >= 30 && battery_status <= 100));
                        if(canStartUpdate)refreshUpdateInfo();
                        else binding.firstText.setText(R.string.da);
                    }
                    else {
                        binding.firstText.setText(R.string.Ri);
                    }
                }
                else {
                    binding.firstText.setText(R.string.b5);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<AboutDevice>> call, Throwable t) {
                if (!isShowing() || !isSessionValid()) return;
                binding.firstText.setText(R.string.b5);
            }
        });
    }
    /**
     * With thenStartUpdate false this is the first step of startCheck and leads to
     * requestFirmwareUpdate. With true it is the button path from checkAndStart and leads to
     * startUpdate once the device reports online.
     */
    public final void requestDeviceManage(boolean thenStartUpdate) {
        ClientService api = RetrofitUtil.createApi(ClientService.class, context);
        manageCall = api.deviceManage(accessToken, deviceId);
        manageCall.enqueue(new Callback<BaseModel<DeviceManage>>() {
            @Override
            public void onResponse(Call<BaseModel<DeviceManage>> call, Response<BaseModel<DeviceManage>> response) {
                // Ignore responses of a call that is no longer the current one
                if (call != manageCall) return;
                // Cleared before the response is handled, so checkAndStart can issue a new request
                // afterwards.
                manageCall = null;
                if (!isSessionValid()) {
                    dismiss();
                    return;
                }

                BaseModel<DeviceManage> body = response.body();
                DeviceManage data = body == null ? null : body.getData();

                if (response.isSuccessful()
                        && body != null && "200".equals(body.getCode())
                        &&data!=null && data.hasOnlineStatus()
                ) {
                    // online must be exactly 1; any other value shows ea before thenStartUpdate is
                    // even checked.
                    if(data.getOnline()!=1){
                        showStatusRes(R.string.ea);
                    }
                    else if(thenStartUpdate){
                        startUpdate();
                    }
                    else if(data.getIs_system_update()==0){
                        showStatusRes(R.string.Ef);
                    }
                    else {
                        requestFirmwareUpdate();
                    }
                } else {
                    showStatusRes(R.string.b5);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<DeviceManage>> call, Throwable t) {
                if (call != manageCall) return;
                manageCall = null;
                if (!isSessionValid()) dismiss();
                else showStatusRes(R.string.b5);
            }
        });
    }

    /**
     * Returns false once dismissed, while an activity context is finishing or destroyed, when
     * logged out, or when the stored user or device no longer matches the snapshot from
     * loadUserAndDevice. It rereads AppSettings on every call.
     */
    public final boolean isSessionValid() {
        if (dismissed) return false;
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) return false;
        }

        User user = AppSettings.getUser(context);
        Device device = AppSettings.getDeviceById(context, deviceId);
        return AppSettings.isLoggedIn(context)
                && user != null
                && device != null
                && !TextUtils.isEmpty(userId)
                && userId.equals(user.getUser_id())
                && !TextUtils.isEmpty(accessToken)
                && accessToken.equals(user.getAccess_token())
                && !TextUtils.isEmpty(deviceCode)
                && deviceCode.equals(device.getDevice_code());
    }

    @Override
    public ButtonPanelBinding inflateBinding() {
        return ButtonPanelBinding.inflate(getLayoutInflater());
    }


    /**
     * startCheck uses this so a second check cannot start while one is running or while the dialog
     * is up.
     */
    public boolean isBusyOrShowing() {
        return busy || isShowing();
    }



    /**
     * Called from requestDeviceManage during a background check, and from onCreate when the dialog
     * is shown without firmwareInfo. The loading text is set only when a binding exists.
     */
    public final void requestFirmwareUpdate() {
        ClientService api = RetrofitUtil.createApi(ClientService.class, getContext());

        if (binding != null) {
            binding.firstText.setText(R.string.fa);
        }

        firmwareCall = api.firmwareUpdate(accessToken, deviceId);
        firmwareCall.enqueue(new Callback<BaseModel<FirmwareInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<FirmwareInfo>> call,
                                   Response<BaseModel<FirmwareInfo>> response) {
                if (call != firmwareCall) return;
                firmwareCall = null;
                if (!isSessionValid()) {
                    dismiss();
                    return;
                }
                // If busy has been cleared and the dialog is not up, nothing is waiting for this
                // result, so it is dropped.
                if (!busy && !isShowing()) return;
                BaseModel<FirmwareInfo> body = response.body();
                // Stored before the checks so that the onCreate that follows show binds this same
                // info.
                firmwareInfo = body == null ? null : body.getData();

                if (response.isSuccessful()
                        && body != null
                        && "200".equals(body.getCode())
                        && firmwareInfo != null) {

                    // When busy is set, this is the background check from startCheck; otherwise
                    // the dialog is already showing and bindFirmwareInfo handles the result.
                    if (busy) {
                        if (!firmwareInfo.hasOnlineStatus()) {
                            showStatusRes(R.string.b5);
                        } else if (!firmwareInfo.is_online()) {
                            showStatusRes(R.string.ea);
                        }
                        else if("false".equalsIgnoreCase(firmwareInfo.getNeed_update())) {
                            showStatusRes(R.string.Ef);
                        }
                        else {
                            updateChecker.validateAndStore(
                                    firmwareInfo.getFile_id(),
                                    firmwareInfo.getNeed_update(),
                                    true,forceRemote,
                                    firmwareInfo.getSys_ver()
                            );
                            if(!updateChecker.hasValue())showStatusRes(R.string.ga);
                            else {
                                // Clearing busy before show ends the background check, and
                                // onCreate then finds firmwareInfo set and calls bindFirmwareInfo.
                                busy = false;
                                show();
                            }
                        }
                    } else {
                        bindFirmwareInfo();
                    }
                } else {
                    showStatusRes(R.string.ga);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<FirmwareInfo>> call, Throwable t) {
                if (call != firmwareCall) return;
                firmwareCall = null;
                if (!isSessionValid()) {
                    dismiss();
                    return;
                }

                showStatusRes(R.string.b5);
            }
        });
    }

    /**
     * Requiring manageCall to be null keeps a second tap from starting another request while one
     * is pending. The button is also disabled before the request is sent.
     */
    public final void checkAndStart(){
        if(!updateStarted
                &&isSessionValid()
                &&canStartUpdate
                &&updateChecker.hasValue()
                &&manageCall==null){
            disableButton(R.string.aa);
            requestDeviceManage(true);
        }
    }

    public void markForceRemote() {
        forceRemote=true;
    }

    /**
     * Alpha 0.6 dims the button while it is disabled; showMessage restores alpha 1.
     */
    public final void disableButton(int resId){
        binding.myButton.setText(resId);
        binding.myButton.setAlpha(0.6f);
        binding.myButton.setEnabled(false);
    }

    /**
     * Clears busy so a later startCheck can run. When the dialog is not up, the status becomes a
     * toast, but only while the session is still valid.
     */
    public final void showStatusRes(int resId) {
        busy = false;

        if (isShowing()) {
            showMessage(context.getString(resId));
        } else if (isSessionValid()) {
            ToastHelper.showTimed(context,context.getString(resId));
        }
    }



    /**
     * Setting updateStarted turns the main button into a close button and stops refreshUpdateInfo
     * from replacing this message.
     */
    public final void showMessage(CharSequence message) {
        updateStarted = true;
        binding.firstText.setText(message);
        binding.myButton.setText(R.string.ba);
        binding.myButton.setAlpha(1f);
        binding.myButton.setEnabled(true);
    }

    public final void refreshUpdateInfo() {
        if (updateStarted) return;
        String info = firmwareInfo.getUpdate_info();
        binding.firstText.setText(info == null ? "" : info);
        // The button is enabled only when a token is held and canStartUpdate is true.
        binding.myButton.setEnabled(updateChecker.hasValue()&&canStartUpdate);
    }

    /**
     * Entry point for the background check; requestFirmwareUpdate shows the dialog later if
     * firmware is available.
     */
    public void startCheck() {
        if(dismissed||isBusyOrShowing()){
            return;
        }
        loadUserAndDevice();
        if (!isSessionValid()) {
            ToastHelper.showTimed(context,context.getString(R.string.b5));
            return;
        }
        busy = true;
        ToastHelper.showTimed(context,context.getString(R.string.fa));
        requestDeviceManage(false);
    }



    /**
     * Reached only through requestDeviceManage(true). A null token from takeValue ends the call
     * before the button changes.
     */
    public final void startUpdate() {
        if(!isShowing()||!isSessionValid()||!canStartUpdate){
            return;
        }

        String token = updateChecker.takeValue();
        if (token == null) return;
        disableButton(R.string.ca);
        // The start request goes through createNonRetryingApi, unlike the other requests here.
        RetrofitUtil.createNonRetryingApi(ClientService.class, getContext())
                .startUpdate(accessToken, deviceId,token)
                .enqueue(new Callback<BaseModel<FirmwareUpdateResult>>() {
                    @Override
                    public void onResponse(Call<BaseModel<FirmwareUpdateResult>> call,
                                           Response<BaseModel<FirmwareUpdateResult>> response) {
                        if (!isShowing() || !isSessionValid()) {

                            return;
                        }

                        BaseModel<FirmwareUpdateResult> body = response.body();
                        if (response.isSuccessful()
                                && body != null
                                && "200".equals(body.getCode())
                        ) {
                            dismiss();
                            // The toast uses the application context because the dialog has just
                            // been dismissed.
                            ToastHelper.showTimed(context.getApplicationContext(), context.getString(R.string.ja));
                        } else if(response.isSuccessful()&&body!=null){
                            showMessage(context.getString(R.string.ha, body.getMsg() == null ? "" : body.getMsg()));
                        }
                        else {
                            showMessage(context.getString(R.string.ka));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel<FirmwareUpdateResult>> call, Throwable t) {
                        if (!isShowing() || !isSessionValid()) {
                            return;
                        }
                        showMessage(context.getString(R.string.ka));
                    }
                });
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.button.setOnClickListener(this);
        binding.myButton.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // dismissed is set first, so callbacks still in flight fail isSessionValid or the
        // isShowing check and leave the views alone.
        dismissed = true;
        busy = false;

        if (manageCall != null) manageCall.cancel();
        manageCall = null;
        if (firmwareCall != null) firmwareCall.cancel();
        firmwareCall = null;
        if (aboutCall != null) aboutCall.cancel();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // R.id.F always closes the dialog. R.id.F0 closes it once a message has been shown, and
        // otherwise tries to start the update.
        if (v.getId() == R.id.F) {
            dismiss();
        } else if (v.getId() == R.id.F0) {
            if (updateStarted) {
                dismiss();
            } else {
                checkAndStart();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the smaller of the 315 size and the screen width minus the 32 margin. For
        // example, if dp2px gives 945 for 315 and 96 for 32 on a screen 1000 px wide, the width is
        // min(945, 904), which is 904.
        lp.width = Math.min(
                DensityUtil.dp2px(getContext(), 315f),
                getContext().getResources().getDisplayMetrics().widthPixels
                        - DensityUtil.dp2px(getContext(), 32f)
        );
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        if (!TextUtils.isEmpty(titleText)) binding.secondText.setText(titleText);
        if (!TextUtils.isEmpty(messageText)) binding.thirdText.setText(messageText);
        if (!TextUtils.isEmpty(buttonText)) binding.myButton.setText(buttonText);

        // The snapshot is loaded here only when startCheck has not already taken it.
        if (userId == null) loadUserAndDevice();

        // The button stays disabled until refreshUpdateInfo or showMessage enables it.
        binding.myButton.setEnabled(false);
        binding.firstText.setMovementMethod(new ScrollingMovementMethod());
        // When the background check has already supplied firmwareInfo, the info is bound at once.
        // Otherwise it is fetched now, and an invalid session shows Ri.
        if (isSessionValid()&&firmwareInfo!=null) {
            bindFirmwareInfo();
        }
        else if(isSessionValid()){
            requestFirmwareUpdate();
        }
        else {
            binding.firstText.setText(R.string.Ri);
        }
    }
}
