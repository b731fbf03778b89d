/*
 * Feedback screen where the user types a required message and an optional phone number, then sends
 * them to the server with their access token. onPrepare binds the view fields and click handler,
 * and initView uses those fields, so binding must happen first. A text watcher keeps a live
 * character count. The submit button stays disabled while a request is running. A successful reply
 * closes the screen, and any other reply shows the server message.
 */
package com.telnovex.timer.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.ToastHelper;
import com.telnovex.timer.views.QrCodeBigDialog;

import androidx.viewbinding.ViewBinding;
import retrofit2.Call;
import app.prefs.AppSettings;

/**
 * 吐槽不爽
 */
public class FadeBackActivity extends BaseActivity {

    @BindView(R.id.iv_nav_left)
    public ImageView ivNavLeft;
    @BindView(R.id.tv_nav_left)
    public TextView tvNavLeft;
    @BindView(R.id.tv_nav_title)
    public TextView tvNavTitle;
    @BindView(R.id.iv_nav_menu)
    public ImageView ivNavMenu;
    @BindView(R.id.tv_nav_right)
    public TextView tvNavRight;
    @BindView(R.id.iv_nav_right)
    public ImageView ivNavRight;
    @BindView(R.id.edit_phone)
    public EditText editPhone;
    @BindView(R.id.edit_fade_back)
    public EditText editFadeBack;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.btn_update)
    public Button btnUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPrepare(Context context, Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initView(View view) {
        ivNavLeft.setImageResource(R.drawable.nav_icon_back);
        tvNavTitle.setText("吐槽不爽");
        editFadeBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only displays the length; nothing here limits it. For example, 37 typed
                // characters shows "37/500".
                tvNumber.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fade_back;
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent. The lambda implements the binding's single getRoot() method by
        // returning that view.
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        return () -> root;
    }


    /**
     * One handler serves the back icon, the submit button and the image button that opens the QR
     * code dialog.
     */
    @OnClick({R.id.iv_nav_left, R.id.btn_update,R.id.imageButton6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.imageButton6:
                new QrCodeBigDialog(getActivity()).show();
                break;
            case R.id.btn_update:
                // With no feedback text, the field's hint is shown as the toast and nothing is
                // sent. The field must have a hint, or toString() on null throws.
                if (TextUtils.isEmpty(editFadeBack.getText())) {
                    ToastHelper.showTimed(getActivity(), editFadeBack.getHint().toString());
                    return;
                }
                submitFeedback();
                break;
        }
    }


    private void submitFeedback() {
        // Blocks repeat taps while the request runs. Both the failure and the success handler
        // enable it again.
        btnUpdate.setEnabled(false);
        // An empty phone field is sent as a single space rather than an empty string.
        String phone = !TextUtils.isEmpty(editPhone.getText()) ? editPhone.getText().toString() : " ";
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).feedback_add(AppSettings.getUser(getActivity()).getAccess_token(), editFadeBack.getText().toString(), phone);
        new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int errorCode) {
                super.onFailure(error, errorCode);
                btnUpdate.setEnabled(true);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel model = (BaseModel) response;
                // Enabled again before the code check, so a non-200 reply leaves the form ready to
                // retry.
                btnUpdate.setEnabled(true);
                if (model.getCode().equals("200")) {
                    ToastHelper.showTimed(getActivity(), "提交成功!");
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }
            }
        });
    }
}
