/*
 * Adds a stopwatch task to the group named by the "group_id" intent extra. The user picks a label
 * through TagDialog and, optionally, a time and repeat type through SettingDialog; these are
 * stored in fields that onClick reads. When both time and repeatType are set, submitting posts the
 * task through stopwatch_task_add. Otherwise the name and group are checked and the inherited
 * checkCurrentTask runs. The refreshTaskList override opens TimerCountDownActivity with the name,
 * label and group, then closes this screen; a label can also come back through onActivityResult
 * with request code 10000.
 */
package com.telnovex.timer.activities.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.TimerTag;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.dialog.SettingDialog;
import com.telnovex.timer.views.dialog.TagDialog;

import app.util.DateUtils;
import app.util.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import app.binding.NetRequestBinding;

import retrofit2.Call;

import app.prefs.AppSettings;

public class SecondTaskActivity extends TaskActivity<NetRequestBinding> implements View.OnClickListener {
    /**
     * time and repeatType are set together by SettingDialog's confirm and cleared together by
     * cancel; both being non-null selects the direct submit path.
     */
    public String time;
    public String repeatType;
    public String defineRepeatType;
    /**
     * Date part of the task's datetime, taken from "select_time"; when absent, submitTask uses
     * DateUtils.getCurrentDate.
     */
    public String selectedTime;
    /**
     * Null means no label has been picked, so submitTask sends the displayed text as the name
     * instead.
     */
    public String labelId;
    public String groupId;

    @Override
    public NetRequestBinding createBinding() {
        return NetRequestBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.N0;
    }

    @Override
    public void readIntentExtras() {
        binding.includedRow.backButton.setImageResource(R.drawable.D6);
        groupId = getIntent().getStringExtra("group_id");
        selectedTime = getIntent().getStringExtra("select_time");
    }

    @Override
    public void refreshTaskList() {
        // Calls finish after starting the countdown screen, so going back skips this one.
        startActivity(new Intent().putExtra("flag", 1).putExtra("name", binding.secondText.getText().toString()).putExtra("label_id", labelId).putExtra("group_id", groupId).setClass(SecondTaskActivity.this, TimerCountDownActivity.class));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request 10000 are handled; data must carry a TimerTag.LabelsBean
        // under "item", or the reads below fail.
        if (Activity.RESULT_OK == resultCode && requestCode == 10000) {
            TimerTag.LabelsBean labelsBean = (TimerTag.LabelsBean) data.getSerializableExtra("item");
            labelId = labelsBean.getId();
            binding.secondText.setText(labelsBean.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.C7) {
            finish();
        } else if (id == R.id.w9) {
            new TagDialog(this, "task", labelId, binding.secondText.getText().toString()).setOnConfirmListener((tagId, name) -> onTagSelected(tagId, name)).show();

        } else if (id == R.id.R) {
            // A set time and repeat type submit straight away; otherwise a non-empty name and a
            // group are required before checkCurrentTask.
            if (time != null && repeatType != null) {
                submitTask();
            } else {
                if (binding.secondText.getText().toString().equals("")) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.df));
                    return;
                }
                if (groupId == null) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.q8));
                    return;
                }
                checkCurrentTask(groupId);
            }
        } else if (id == R.id.X4) {
            // The dialog opens with the current time and repeatType. Confirm stores all three
            // values and switches the button text and colours to the set look. Cancel clears time
            // and repeatType but keeps defineRepeatType.
            new SettingDialog(this, time, repeatType).setOnSettingListener(new SettingDialog.SettingListener() {
                @Override
                public void onConfirm(String time, String repeatType, String defineRepeatType) {
                    SecondTaskActivity.this.time = time;
                    SecondTaskActivity.this.repeatType = repeatType;
                    SecondTaskActivity.this.defineRepeatType = defineRepeatType;
                    binding.netButton.setText(R.string.mp);
                    binding.firstText.setTextColor(getResources().getColor(R.color.c2));
                    binding.closeButton.setBackgroundResource(R.drawable.C0);
                }

                @Override
                public void onCancel() {
                    time = null;
                    repeatType = null;
                    binding.netButton.setText(R.string.Et);
                    binding.firstText.setTextColor(getResources().getColor(R.color.L2));
                    binding.closeButton.setBackgroundResource(R.drawable.D0);
                }
            }).show();
        }
    }

    public final void onTagSelected(String id, String name) {
        binding.secondText.setText(name);
        labelId = id;
    }

    public void submitTask() {
        // Presses that isRapidClick reports are ignored, and the button stays disabled until the
        // response arrives; success and failure both re-enable it.
        if (binding.netButton.isRapidClick()) {
            return;
        }
        binding.netButton.recordClick();
        binding.netButton.setEnabled(false);
        String currentTime = selectedTime;
        if (currentTime == null) {
            currentTime = DateUtils.getCurrentDate();
        }
        Map params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(this).getAccess_token());
        params.put("group_id", groupId);
        // Carries labelId when a label was picked, otherwise the typed text.
        params.put("name", labelId == null ? binding.secondText.getText().toString() : labelId);
        params.put("create_time", DateUtils.getCurrentTime());
        // Joins date and time with one space, so a date D and a time T are sent as "D T".
        params.put("datetime", currentTime + " " + time);
        params.put("repeat_type", repeatType);
        // Sends an empty string instead of null when no custom repeat was chosen.
        params.put("define_repeat_type", defineRepeatType == null ? "" : defineRepeatType);
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).stopwatch_task_add(params);
        APIHttpClient net = new APIHttpClient<>(getActivity(), call);
        net.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                binding.netButton.setEnabled(true);
                BaseModel baseModel = (BaseModel) data;
                if (baseModel.getCode().equals("200")) {
                    // The screen closes only on code "200"; other codes show the message and keep
                    // the form for another try.
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
                binding.netButton.setEnabled(true);
            }
        });
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        binding.includedRow.backButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        binding.netButton.setOnClickListener(this);
        binding.leftLayout.setOnClickListener(this);
    }
}
