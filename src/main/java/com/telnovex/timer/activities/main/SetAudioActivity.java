/*
 * Edits a device's audio settings: the AI audio name, the loop count, and the volume with its
 * sound lock. initData takes a Device and its DeviceManage from the "device" bundle and closes at
 * once if either is missing, then builds one of two fixed sets of volume labels depending on
 * isT1OrT2. Each loop or volume choice sends one manageSet request, with modify_type 5 for the
 * loop and 4 for the volume, and a "200" reply closes the screen. The AI row opens
 * SetAudioAiActivity for a result and shows the name it returns.
 */
package com.telnovex.timer.activities.main;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.RelativeMultiBinding;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.DeviceManage;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.SelectCommonDialog;
import com.telnovex.timer.views.SelectVolumeDialog;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SetAudioActivity extends BaseActivity<RelativeMultiBinding> implements View.OnClickListener {
    /**
     * Request code for SetAudioAiActivity, checked in onActivityResult.
     */
    public static final int REQUEST_AUDIO_AI = 1007;
    public Device device;
    /**
     * Holds the loop label shown by initData and, after a selection, the plain number sent to the
     * server.
     */
    public String loopText;
    public DeviceManage deviceManage;
    /**
     * For T1/T2 devices this is a raw value listed in volume_index. For other devices it is the
     * 1-based option position, from 1 to 10.
     */
    public int volume = 1;
    public ArrayList<String> volumeOptions;
    /**
     * Sound lock value shown in the volume dialog and sent as "value_str".
     */
    public int soundLock;

    public SetAudioActivity() {
        this.volumeOptions = new ArrayList<String>();
        this.soundLock = 0;
    }

    /**
     * Maps volume back to its position in the comma-separated volume_index, parsing each entry as
     * an int. Example: volume_index "1,3,5,7,9" with volume 5 gives 2. Returns 0 when there is no
     * DeviceManage, no list or no match.
     */
    public final int currentVolumeIndex() {
        if (this.deviceManage != null && this.deviceManage.getVolume_index() != null) {
            final String[] split = this.deviceManage.getVolume_index().split(",");
            for (int i = 0; i < split.length; ++i) {
                if (Integer.parseInt(split[i]) == this.volume) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Five labels for T1/T2 devices; initData joins each with the numbers 1 to 5 through a format
     * string.
     */
    public final String[] defaultVolumeLevels() {
        return new String[]{"40DB", "50DB", "60DB", "72DB", "82DB"};
    }

    private void onBackPressedClick(final View view) {
        this.finish();
    }

    /**
     * Position 0 sends 0. Otherwise the number is cut from the label. In Chinese the last
     * character is dropped; in other languages the text before "time" minus one character is kept,
     * so "3 times" gives indexOf 2 and then "3". The result must parse as an int.
     */
    public final void onLoopSelected(final List list, final int position) {
        this.binding.subtitleText.setText((CharSequence) list.get(position));
        if( position == 0)
        {
            loopText = "0";
        }else
        if (AppSettings.isChineseLanguage(this.getActivity())) {
            this.loopText = ((String) list.get(position)).substring(0, ((String) list.get(position)).length() - 1);
        } else {
            final int index = ((String) list.get(position)).indexOf("time");
            this.loopText = ((String) list.get(position)).substring(0, index - 1).trim();
        }
        this.sendSetting(Integer.parseInt(this.loopText), 5);
    }

    /**
     * T1/T2 devices send the volume_index entry at the chosen position, and send nothing if that
     * list is null. Other devices send position + 1, so position 0 sends 1.
     */
    public final void onVolumeSelected(final int position, final int soundLock) {
        this.binding.footerText.setText(this.volumeOptions.get(position));
        if (this.deviceManage.isT1OrT2()) {
            if (this.deviceManage.getVolume_index() == null) {
                return;
            }
            this.volume = Integer.parseInt(this.deviceManage.getVolume_index().split(",")[position]);
        } else {
            this.volume = position + 1;
        }
        this.soundLock = soundLock;
        this.sendVolumeSetting(this.volume, 4, soundLock);
    }

    /**
     * Sends one setting with the user's token and the device id. On "200" the screen closes;
     * otherwise the server message is shown and the screen stays.
     */
    private void sendSetting(final int value, final int modifyType) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("access_token", AppSettings.getUser(this.getActivity()).getAccess_token());
        hashMap.put("time_palace_id", this.device.getTime_palace_id());
        hashMap.put("modify_type", modifyType);
        hashMap.put("value", value);
        new APIHttpClient(this.getActivity(), RetrofitUtil.createApi(ClientService.class, this.getActivity()).manageSet(hashMap)).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(final ResultError resultError, final int code) {
                super.onFailure(resultError, code);
            }

            @Override
            public void onSYouSuccess(final Object response) {
                super.onSYouSuccess(response);
                final BaseModel baseModel = (BaseModel) response;
                if (baseModel.getCode().equals("200")) {
                    SetAudioActivity.this.finish();
                } else {
                    ToastHelper.showTimed(SetAudioActivity.this.getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    /**
     * Same request as sendSetting, plus the sound lock under "value_str".
     */
    public final void sendVolumeSetting(final int value, final int modifyType, final int soundLock) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("access_token", AppSettings.getUser(this.getActivity()).getAccess_token());
        hashMap.put("time_palace_id", this.device.getTime_palace_id());
        hashMap.put("modify_type", modifyType);
        hashMap.put("value", value);
        hashMap.put("value_str", soundLock);
        new APIHttpClient(this.getActivity(), RetrofitUtil.createApi(ClientService.class, this.getActivity()).manageSet(hashMap)).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(final ResultError resultError, final int code) {
                super.onFailure(resultError, code);
            }

            @Override
            public void onSYouSuccess(final Object response) {
                super.onSYouSuccess(response);
                final BaseModel baseModel = (BaseModel) response;
                if (baseModel.getCode().equals("200")) {
                    SetAudioActivity.this.finish();
                } else {
                    ToastHelper.showTimed(SetAudioActivity.this.getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    public final void showLoopDialog() {
        final String[] stringArray = this.getResources().getStringArray(R.array.h);
        // Preselects the label equal to loopText and falls back to the first item when it is not
        // found.
        int index = Arrays.asList(stringArray).indexOf(this.loopText);
        if (index == -1) {
            index = 0;
        }
        final List<String> list = Arrays.asList(stringArray);
        new SelectCommonDialog(this, this.getString(R.string.ss), list, 27, 18, R.color.C2, R.color.X1, index).setOnItemSelectListener(position -> onLoopSelected(list, position)).show();
    }

    public final void showVolumeDialog() {
        // Opens on the current volume position and sound lock, and the dialog returns both.
        new SelectVolumeDialog(this, this.getString(R.string.us), this.volumeOptions, 24, 20, R.color.X1, R.color.X1, this.currentVolumeIndex(), this.soundLock).setOnVolumeSelectListener((position, soundLock) -> onVolumeSelected(position, soundLock)).show();
    }

    @Override
    public RelativeMultiBinding createBinding() {
        return RelativeMultiBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.i;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return with a non-empty "audio_name" updates the title and the cached
        // DeviceManage. The name is not sent to the server here.
        if (requestCode == REQUEST_AUDIO_AI && resultCode == RESULT_OK && intent != null) {
            final String stringExtra = intent.getStringExtra("audio_name");
            if (stringExtra != null && stringExtra.length() > 0) {
                this.binding.titleText.setText(stringExtra);
                if (this.deviceManage != null) {
                    this.deviceManage.setAi_name(stringExtra);
                }
            }
        }
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        // Each registered row has its own editor: one id opens SetAudioAiActivity with the device
        // id under "key", and the other two open the loop and volume dialogs.
        if (id == R.id.Dd) {
            final Intent intent = new Intent(this, SetAudioAiActivity.class);
            intent.putExtra("key", this.device.getTime_palace_id());
            this.startActivityForResult(intent, REQUEST_AUDIO_AI);
        } else if (id == R.id.ve) {
            this.showLoopDialog();
        } else if (id == R.id.we) {
            this.showVolumeDialog();
        }
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void initData() {
        this.binding.includedPanel.backButton.setImageResource(R.drawable.D6);
        this.binding.includedPanel.backButton.setOnClickListener(v -> SetAudioActivity.this.onBackPressedClick(v));
        final Bundle bundleExtra = this.getIntent().getBundleExtra("device");
        if (bundleExtra != null) {
            this.device = (Device) bundleExtra.getSerializable("timePalace");
            // A missing bundle or DeviceManage closes the screen, so later methods can assume both
            // device and deviceManage are set.
            if ((this.deviceManage = (DeviceManage) bundleExtra.getSerializable("deviceManage")) != null) {
                if (this.deviceManage.isT1OrT2()) {
                    final String[] defaultVolumeLevels = this.defaultVolumeLevels();
                    for (int i = 0; i < defaultVolumeLevels.length; ++i) {
                        this.volumeOptions.add(this.getString(R.string.r7, String.valueOf(i + 1), defaultVolumeLevels[i]));
                    }
                } else {
                    this.volumeOptions.add("1（20DB）");
                    this.volumeOptions.add("2（25DB）");
                    this.volumeOptions.add("3（30DB）");
                    this.volumeOptions.add("4（40DB）");
                    this.volumeOptions.add("5（50DB）");
                    this.volumeOptions.add("6（60DB）");
                    this.volumeOptions.add("7（72DB）");
                    this.volumeOptions.add("8（75DB）");
                    this.volumeOptions.add("9（80DB）");
                    this.volumeOptions.add("10（82DB）");
                }
                this.volume = this.deviceManage.getVolume();
                // For other devices the volume is used as a 1-based index into the ten options, so
                // it is expected in 1..10. T1/T2 devices use the position from currentVolumeIndex.
                if (deviceManage.isT1OrT2()) {
                    this.binding.footerText.setText(this.volumeOptions.get(this.currentVolumeIndex()));
                } else {
                    this.binding.footerText.setText(this.volumeOptions.get(this.volume - 1));
                }
                // A loop count of 0 shows a separate label; other counts are formatted into a
                // string resource.
                if (this.deviceManage.getLoop_num() == 0) {
                    this.loopText = this.getString(R.string.zh);
                } else {
                    this.loopText = this.getString(R.string.Yw, this.deviceManage.getLoop_num());
                }
                this.binding.subtitleText.setText(this.loopText);
                this.binding.titleText.setText(this.deviceManage.getAi_name());
                this.soundLock = this.deviceManage.getSound_lock();
            } else {
                this.finish();
            }
        } else {
            this.finish();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Clicks go to onClick, which chooses the action by view id.
        this.binding.firstLayout.setOnClickListener(this);
        this.binding.secondLayout.setOnClickListener(this);
        this.binding.thirdLayout.setOnClickListener(this);
    }
}
