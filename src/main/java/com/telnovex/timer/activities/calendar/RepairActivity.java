/*
 * A form that sends a maintenance request. Two text inputs are checked to be non-empty, then
 * posted with the access token and a device id to the maintain endpoint. The title bar's help icon
 * acts as the submit button, and the underlined link text copies a string to the clipboard. On a
 * "200" response it opens InstructionsActivity and finishes; otherwise it shows the server
 * message.
 */
package com.telnovex.timer.activities.calendar;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import app.binding.FormBinding;
import app.navigation.ActivityLauncher;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairActivity extends BaseActivity<FormBinding> implements View.OnClickListener {
    public ImageView backIcon;
    public EditText valueInput;
    public EditText nameInput;
    public ImageView helpIcon;
    public TextView titleText;
    public TextView linkText;


    @Override
    public int getLayoutId() {
        return R.layout.f;
    }

    @Override
    public void onClick(View v) {
        // Both inputs must be non-empty; the first empty one gets its own toast and nothing is
        // sent.
        if (v == helpIcon) {
            if (TextUtils.isEmpty(valueInput.getText())) {
                ToastHelper.showTimed(getActivity(), getString(R.string.r9));
                return;
            }

            if (TextUtils.isEmpty(nameInput.getText())) {
                ToastHelper.showTimed(getActivity(), getString(R.string.p9));
                return;
            }

            submitRepair();
        } else if (v == linkText) {
            showHelpToast();
        }
    }

    /**
     * Copies a string resource to the clipboard and confirms with a toast.
     */
    public final void showHelpToast() {
        ClipboardUtils.copyText(getString(R.string.T5));
        ToastHelper.showTimed(getActivity(), getString(R.string.l6));
    }

    @Override
    public FormBinding createBinding() {
        return FormBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        backIcon = binding.titleBar.backIcon;
        valueInput = binding.contentInput;
        nameInput = binding.addressInput;
        helpIcon = binding.titleBar.helpIcon;
        titleText = binding.titleText;
        linkText = binding.linkText;
        helpIcon.setOnClickListener(this);
        linkText.setOnClickListener(this);

        backIcon.setImageResource(R.drawable.D6);
        backIcon.setOnClickListener((v) -> onBackClick(v));
        helpIcon.setBackgroundResource(R.drawable.x3);
        // Underlines whatever text the layout gave the link view.
        underlineText(linkText);
    }

    private void onBackClick(View v) {
        finish();
    }

    public final void underlineText(TextView textView) {
        UnderlineSpan underlineSpan = new UnderlineSpan();
        String text = textView.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        // A single span covers the full text; SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the
        // start would also be underlined.
        spannableString.setSpan(underlineSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }


    public final void submitRepair() {
        // Prefers the device id from the intent. Otherwise it falls back to the first stored
        // device, and with no stored devices it returns without sending anything or telling the
        // user.
        String time_palace_id = getIntent().getStringExtra("time_palace_id");

        if (TextUtils.isEmpty(time_palace_id)) {

            MainListNews mainDevices = AppSettings.getMainDevices(getActivity());
            if (mainDevices == null) {
                return;
            }
            List<Device> devices = mainDevices.getDevices();
            if (devices == null || devices.isEmpty()) {
                return;
            }
            time_palace_id = devices.get(0).getTime_palace_id();
        }


        Map<String, Object> param = new HashMap<>();
        param.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        param.put("time_palace_id", time_palace_id);
        param.put("content", valueInput.getText().toString());
        // Tracking fields are sent as empty strings, and the second input is sent as
        // re_tracking_address.
        param.put("tracking_company", "");
        param.put("tracking_no", "");
        param.put("re_tracking_address", nameInput.getText().toString());

        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).maintain(param);

        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object t) {
                super.onSYouSuccess(t);
                BaseModel baseModel = (BaseModel) t;
                if (baseModel.getCode().equals("200")) {

                    // On success, opens InstructionsActivity through the presenter and closes this
                    // form.
                    launcherOf(RepairActivity.this).launch(InstructionsActivity.class);
                    finish();
                } else {
                    ToastHelper.showTimed(activityOf(RepairActivity.this), baseModel.getMsg());
                }

            }
        });
    }

    /**
     * Static accessor that lets the anonymous response handler reach the presenter field.
     */
    public static ActivityLauncher launcherOf(RepairActivity repairActivity) {
        return repairActivity.presenter;
    }

    public static Activity activityOf(RepairActivity repairActivity) {
        return repairActivity.getActivity();
    }
}
