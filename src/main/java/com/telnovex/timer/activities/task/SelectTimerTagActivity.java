/*
 * Lets the user pick a tag for a timer (flag 0) or a schedule (flag 1) and returns it to the
 * caller as an activity result. Recommended labels are loaded from the server for the matching
 * type and shown single-select. Tapping a label returns flag 0 with label_id and item name. Typed
 * text submitted by Done or the third button returns flag 1 with the text as item. The second
 * button opens TagManageActivity, and its chosen bean is forwarded with the same extras as a label
 * tap.
 */
package com.telnovex.timer.activities.task;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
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

import app.binding.EditPanelBinding;
import app.prefs.AppSettings;
import app.util.KeyboardUtil;
import app.util.StringUtil;
import app.util.ToastHelper;


import java.util.List;

import retrofit2.Call;

//选择简单计时标签
public class SelectTimerTagActivity extends BaseActivity<EditPanelBinding> implements View.OnClickListener {

    /**
     * Identifies the TagManageActivity result in onActivityResult.
     */
    public static final int REQUEST_CODE_TAG = 1000;

    /**
     * All views and listeners use this binding, the one createBinding inflates for the content
     * view.
     */
    public EditPanelBinding binding2;

    public int flag = 0; //计时标签  0 ； 日程标签 1

    /**
     * Id of the last tapped recommended label, also sent back as the label_id extra.
     */
    public String label_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_timer_tag;
    }

    /**
     * Keeps the inflated binding in binding2 while also returning it to the base class.
     */
    @Override
    public EditPanelBinding createBinding() {
        return binding2 = EditPanelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding2.footerLayout.setOnClickListener(this);
        binding2.secondButton.setOnClickListener(this);
        binding2.firstButton.setOnClickListener(this);
        binding2.thirdButton.setOnClickListener(this);

    }

    @Override
    public void loadIntentData() {
        flag = getIntent().getIntExtra("flag", 0);
        ClientService api = RetrofitUtil.createApi(ClientService.class, getActivity());
        // flag 1 asks for the "schedule" list and anything else for "task"; the same mapping is
        // passed to TagManageActivity.
        Call<BaseModel<TimerTag>> call = api.getRecommendList(AppSettings.getUser(this).getAccess_token(), flag == 1 ? "schedule" : "task");
        new APIHttpClient<>(getActivity(), call)
                .doRequest(new APIHttpResponseHandler() {
                    @Override
                    public void onFailure(ResultError error, int code) {
                        // On failure the labels view stays empty, while manual input and the
                        // buttons still work.
                        super.onFailure(error, code);
                    }

                    @Override
                    public void onSYouSuccess(Object data) {
                        super.onSYouSuccess(data);
                        BaseModel<TimerTag> response = (BaseModel<TimerTag>) data;
                        if (response.getCode().equals("200")) {
                            List<TimerTag.LabelsBean> list = response.getData().getLabels();
                            binding2.labelsView.setLabels(list, new LabelsView.LabelTextProvider<TimerTag.LabelsBean>() {
                                @Override
                                public CharSequence getLabelText(TextView label, int position, TimerTag.LabelsBean data) {
                                    // Each label shows its bean's name; the bean itself comes back
                                    // as data in the click listener.
                                    return data.getName();
                                }
                            });
                        } else {
                            ToastHelper.showTimed(getActivity(), response.getMsg() + "");
                        }
                    }
                });


        // Single selection, and a click finishes the activity at once, so only one label is ever
        // returned.
        binding2.labelsView.setSelectType(LabelsView.SelectType.SINGLE);
        binding2.labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Result flag 0 marks a server label with an id, unlike the free text that
                // submitInput returns with flag 1.
                label_id = ((TimerTag.LabelsBean) data).getId();
                Intent intent = new Intent();
                intent.putExtra("flag", 0);
                intent.putExtra("label_id", label_id);
                intent.putExtra("item", ((TimerTag.LabelsBean) data).getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        binding2.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits; returning false for other actions leaves them to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitInput();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding2.footerLayout) {
            // The footer switches the panel into a compact mode: the content is re-anchored from
            // the bottom edge to the centre and wrapped to its content, the input, separator,
            // footer and first and third buttons are hidden, and only the second button stays to
            // open tag management.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding2.contentLayout.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding2.contentLayout.setLayoutParams(layoutParams);
            binding2.inputField.setVisibility(View.GONE);
            binding2.separator.setVisibility(View.GONE);

            binding2.footerLayout.setVisibility(View.GONE);
            binding2.secondButton.setVisibility(View.VISIBLE);

            binding2.thirdButton.setVisibility(View.GONE);
            binding2.firstButton.setVisibility(View.GONE);

        } else if (v == binding2.secondButton) {
            startActivityForResult(new Intent().putExtra("tag", flag == 1 ? "schedule" : "task").setClass(this, TagManageActivity.class), REQUEST_CODE_TAG);
        } else if (v == binding2.firstButton) {
            // Closes without setResult, so the caller receives RESULT_CANCELED.
            finish();
        } else if (v == binding2.thirdButton) {
            // Hides the keyboard before submitting, since the input field may still have focus.
            KeyboardUtil.hideKeyboard(this);
            submitInput();
        }
    }

    public final void submitInput() {
        String input = binding2.inputField.getText().toString();
        // Empty text closes with no result, the same as the first button; otherwise the typed text
        // goes back as item with flag 1 and no label_id.
        if (StringUtil.isEmpty(input)) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("flag", 1);
            intent.putExtra("item", input);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, including a cancel from TagManageActivity, leave this activity open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAG) {
            // The chosen bean is repackaged with the same extras as a label tap, so the caller
            // handles both paths alike.
            TimerTag.LabelsBean bean = (TimerTag.LabelsBean) data.getSerializableExtra("item");
            Intent intent = new Intent();
            intent.putExtra("flag", 0);
            intent.putExtra("label_id", bean.getId());
            intent.putExtra("item", bean.getName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
