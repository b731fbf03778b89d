/*
 * Returns a tag choice to the caller through "tag_name", plus "tag_id" when the tag came from a
 * list. A tag can come from three places. The first is a click on a label from the recommended
 * "with_draw" list loaded in initView. The second is the Done or Enter action on the text field,
 * which returns the typed name. The third is a pick in TagManageActivity, whose "item" result is
 * forwarded under the same keys. Every path finishes the screen right after setResult, and a typed
 * name carries no id.
 */
package com.telnovex.timer.activities.store;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.task.TagManageActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.TimerTag;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.donkingliang.labels.LabelsView;

import app.binding.LabelsBinding;
import app.prefs.AppSettings;
import app.util.ToastHelper;


import java.util.List;

import retrofit2.Call;

public class SelectBeiTagActivity extends BaseActivity<LabelsBinding> implements View.OnClickListener {

    public String tagName;//用户自定义的标签名称 在输入时
    public final static int REQUEST_CODE_SELECT_TAG = 1000;//在标签管理界面选择已经新建的标签跳转

    @Override
    public int getLayoutId() {
        return R.layout.P0;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding under the same keys as a label click lets the caller read every list-based
        // pick the same way.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_TAG) {
            TimerTag.LabelsBean timerTagLabel = (TimerTag.LabelsBean) data.getSerializableExtra("item"); //直接返回tag名称值
            Intent intent = new Intent();
            // Relies on the manage screen returning data with an "item" extra whenever it reports
            // RESULT_OK.
            intent.putExtra("tag_name", timerTagLabel.getName());
            intent.putExtra("tag_id", timerTagLabel.getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.confirmButton) {
            // TagManageActivity lists the labels of the "tag" extra, the kind this screen recommends.
            Intent intent = new Intent().putExtra("tag", "with_draw");
            // Started for a result, so the pick comes back through onActivityResult.
            intent.setClass(this, TagManageActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT_TAG);
        } else if (v == binding.backButton) {
            finish();
        }
    }

    @Override
    public LabelsBinding createBinding() { return LabelsBinding.inflate(getLayoutInflater()); }


    @Override
    public void initView() {
        // The request is asynchronous, so the labels appear later, while the listeners below are
        // set at once.
        loadRecommendedTags();
        binding.labelsView.setSelectType(LabelsView.SelectType.SINGLE); //单选模式
        binding.labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int clickPosition) {
                Intent intent = new Intent();
                TimerTag.LabelsBean tag = (TimerTag.LabelsBean) data;
                intent.putExtra("tag_name", tag.getName());
                intent.putExtra("tag_id", tag.getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        binding.inputField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Holds the whole field text after each edit, and stays null until the first edit.
                tagName = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        binding.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Continues for the IME Done action or for any key event carrying Enter. For
                // example, a Next action with no event returns false and leaves the default
                // handling in place.
                if (actionId != EditorInfo.IME_ACTION_DONE
                        && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                if (tagName != null && !tagName.equals("")) { //tagName记录用户输入的标签名称
                    Intent intent = new Intent();
                    intent.putExtra("tag_name", tagName);
                    SelectBeiTagActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
                // Returns true even for an empty name, consuming the action without finishing.
                return true;
            }
        });

    }

    public void loadRecommendedTags() {
        String access_token = AppSettings.getUser(this).getAccess_token();
        // Uses the same "with_draw" kind as the extra sent to TagManageActivity.
        Call<BaseModel<TimerTag>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).getRecommendList(access_token, "with_draw");
        new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int type) {
                super.onFailure(error, type);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel management = (BaseModel) data;
                if (management.getCode().equals("200")) {
                    TimerTag timerTag = (TimerTag) management.getData();
                    List<TimerTag.LabelsBean> labels = timerTag.getLabels();
                    // setLabels shows this list, and the provider supplies each label's text from
                    // its name.
                    binding.labelsView.setLabels(labels, new LabelsView.LabelTextProvider<TimerTag.LabelsBean>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, TimerTag.LabelsBean labelsBean) {

                            return labelsBean.getName();
                        }
                    });

                } else {
                    // The concatenation gives the toast a String even when the message is null.
                    ToastHelper.showTimed(getActivity(), "" + management.getMsg());
                }
            }
        });
    }


    @Override
    public void setListeners() {
        super.setListeners();
        binding.confirmButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
    }
}
