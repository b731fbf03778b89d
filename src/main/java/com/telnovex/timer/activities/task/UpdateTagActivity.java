/*
 * Lets the user pick or type a label for a task and sends it to the server as the task's name.
 * initViews loads recommended task labels into a single-select LabelsView. A label click, typed
 * text confirmed by one button, or a result from TagManageActivity each set tagName. Submitting
 * sends tagName through updateTaskName, with a type chosen from the flag extra. It then either
 * returns the edited name to the caller or opens TaskEvaluateActivity, depending on
 * update_and_back.
 */
package com.telnovex.timer.activities.task;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.TimerTag;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.donkingliang.labels.LabelsView;
import com.telnovex.timer.views.LoadDialog;


import app.binding.EditorFormBinding;
import app.prefs.AppSettings;
import app.util.KeyboardUtil;
import app.util.StringUtil;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.List;

public class UpdateTagActivity extends BaseActivity<EditorFormBinding> implements View.OnClickListener {

    /**
     * Request code for TagManageActivity; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    public final static int REQUEST_TAG = 1000;

    public LabelsView labelsView;
    public EditText nameEdit;
    public int taskType;
    /**
     * Value sent as the new name: the id of a clicked or managed label, or raw text copied from
     * the edit field; it is null until one of these sets it.
     */
    private String tagName;
    public String taskId;

    /**
     * When true, a successful update returns the name to the caller instead of opening the
     * evaluation screen.
     */
    private boolean updateAndBack;

    @Override
    public int getLayoutId() {
        return R.layout.q1;
    }

    @Override
    public EditorFormBinding createBinding() {
        return EditorFormBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // One id closes the screen, one copies the typed text into tagName and hides the keyboard,
        // one submits tagName, and one opens TagManageActivity for a result; typing alone does not
        // change tagName.
        int vid = v.getId();
        if (R.id.F == vid) {
            finish();
        } else if (R.id.D0 == vid) {
            tagName = binding.nameEdit.getText().toString();
            KeyboardUtil.hideSoftInput(this);
        } else if (R.id.H0 == vid) {
            updateTaskName(tagName);
        } else if (R.id.f0 == vid) {
            startActivityForResult(new Intent().putExtra("tag", "task").setClass(this, TagManageActivity.class), REQUEST_TAG);
        }
    }

    @Override
    public void initViews() {
        labelsView = binding.labelsView;
        nameEdit = binding.nameEdit;

        taskId = getIntent().getStringExtra("task_id");
        taskType = getIntent().getIntExtra("flag", 0);

        updateAndBack = getIntent().getBooleanExtra("update_and_back", false);

        Call<BaseModel<TimerTag>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).
                getRecommendList(AppSettings.getUser(this).getAccess_token(), "task");

        APIHttpClient<TimerTag> apiHttpClient = new APIHttpClient<TimerTag>(getActivity(), call);

        apiHttpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);

                BaseModel<TimerTag> baseModel = (BaseModel<TimerTag>) response;
                if ((baseModel.getCode()).equals("200")) {
                    // Labels are shown by name but keep their bean, so a click can read the id.
                    List<TimerTag.LabelsBean> labelsBeans = baseModel.getData().getLabels();
                    labelsView.setLabels(labelsBeans, new LabelsView.LabelTextProvider<TimerTag.LabelsBean>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int index, TimerTag.LabelsBean data) {
                            return data.getName();
                        }
                    });
                } else {
                    ToastHelper.showTimed(getActivity(), "" + baseModel.getMsg());
                }
            }
        });

        // Single selection highlights at most one recommended label, and each click replaces both
        // tagName and the edit text.
        labelsView.setSelectType(LabelsView.SelectType.SINGLE);
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                TimerTag.LabelsBean bean = (TimerTag.LabelsBean) data;
                tagName = bean.getId();
                nameEdit.setText(bean.getName());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAG) {
            // Expects the result intent to carry the chosen label as a serializable "item"; any
            // selection in the label view is cleared so it does not contradict the managed choice.
            TimerTag.LabelsBean tag = (TimerTag.LabelsBean) data.getSerializableExtra("item");
            nameEdit.setText(tag.getName());
            labelsView.clearAllSelect();
            tagName = tag.getId();
        }
    }

    /**
     * 更新任务名称
     */
    public void updateTaskName(String name) {
        // Rejects a null or empty name before the loading dialog is shown, so no dialog is left
        // open.
        if (StringUtil.isEmpty(name)) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Yh));
            return;
        }
        LoadDialog.show(getActivity());

        String type = "";
        // flag 0 maps to timer, 1 to stopwatch, and any other value to tomato_alarm.
        if (taskType == 0) {
            type = "timer";
        } else if (taskType == 1) {
            type = "stopwatch";
        } else {
            type = "tomato_alarm";
        }

        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .updateTaskName(AppSettings.getUser(this).getAccess_token(), taskId, type, name);

        APIHttpClient<Void> apiHttpClient = new APIHttpClient<Void>(getActivity(), call);

        apiHttpClient.doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
                // Dismissed here and at the end of the success handler, so both outcomes close the
                // dialog.
                LoadDialog.dismiss(getActivity());
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel<Void> baseModel = (BaseModel<Void>) response;
                if ((baseModel.getCode()).equals("200")) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.bi));
                    if (updateAndBack) {
                        returnTaskNameResult();
                    } else {
                        openEvaluateActivity();
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), "" + baseModel.getMsg());
                }
                LoadDialog.dismiss(getActivity());
            }
        });
    }


    /**
     * 打开评价页面
     */
    private void openEvaluateActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TaskEvaluateActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("flag", taskType);
        // Passes the edit field's text, which shows the label's name even when tagName holds its
        // id.
        intent.putExtra("task_name", nameEdit.getText().toString());
        startActivity(intent);
        finish();

    }

    private void returnTaskNameResult() {
        Intent intent = new Intent();
        intent.putExtra("task_name", nameEdit.getText().toString());
        // Hands the displayed name back to the caller with RESULT_OK.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.backButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.tagManageButton.setOnClickListener(this);
    }


}
