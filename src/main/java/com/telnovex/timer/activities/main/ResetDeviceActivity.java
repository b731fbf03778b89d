/*
 * Lets the user pick among four reset options for a device and send the reset request. Each label
 * toggles its selected state. The header confirm button acts only when at least one label is
 * selected, and it asks first in a non-cancelable dialog. resetDevice then posts the token, the
 * device id from the key extra and the chosen indexes through Retrofit. A response code of "200"
 * finishes the screen; when index 4 was chosen, it first removes the device from local settings
 * and opens MainActivity.
 */
package com.telnovex.timer.activities.main;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.EnsureDialog;

import app.binding.FourLabelBinding;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResetDeviceActivity extends BaseActivity<FourLabelBinding> implements View.OnClickListener {
    /**
     * Read from the key intent extra in initData and sent as time_palace_id.
     */
    public String timePalaceId;

    @Override
    public int getLayoutId() {
        return R.layout.C0;
    }

    @Override
    public void onClick(View v) {
        // Labels only toggle locally; nothing is sent until confirm.
        if (v == binding.firstLabel) {
            binding.firstLabel.setSelected(!binding.firstLabel.isSelected());
        } else if (v == binding.thirdLabel) {
            binding.thirdLabel.setSelected(!binding.thirdLabel.isSelected());
        } else if (v == binding.secondLabel) {
            binding.secondLabel.setSelected(!binding.secondLabel.isSelected());
        } else if (v == binding.fourthLabel) {
            binding.fourthLabel.setSelected(!binding.fourthLabel.isSelected());
        } else if (v == binding.header.confirmButton) {
            // With no label selected, confirm does nothing and shows no message.
            if (binding.fourthLabel.isSelected() || binding.secondLabel.isSelected() || binding.thirdLabel.isSelected() || binding.firstLabel.isSelected()) {
                EnsureDialog dialog = new EnsureDialog(getActivity(), getString(R.string.No));
                dialog.setListener(new EnsureDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        resetDevice();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // The dialog closes only through its buttons, and cancel leaves the selections as
                // they were.
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    @Override
    public void initData() {
        binding.header.titleView.setText(getString(R.string.No));
        binding.header.confirmButton.setText(getString(R.string.B9));
        binding.header.confirmButton.setVisibility(View.VISIBLE);
        binding.header.confirmButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.header.confirmButton.setTextColor(ColorUtils.getColor(R.color.U));
        binding.header.backButton.setImageResource(R.drawable.D6);
        binding.header.backButton.setOnClickListener(this::onBackClicked);

        timePalaceId = getIntent().getStringExtra("key");
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.firstLabel.setOnClickListener(this);
        binding.secondLabel.setOnClickListener(this);
        binding.thirdLabel.setOnClickListener(this);
        binding.fourthLabel.setOnClickListener(this);
        binding.header.confirmButton.setOnClickListener(this);
    }

    @Override
    public FourLabelBinding createBinding() {
        return FourLabelBinding.inflate(getLayoutInflater());
    }

    public final void resetDevice() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        params.put("time_palace_id", timePalaceId);
        // Sent as one comma-separated string such as "1,4".
        params.put("reset_index", getSelectedIndexes());

        Call<BaseModel> call = RetrofitUtil.
                createApi(ClientService.class, getActivity()).
                reset(params);
        APIHttpClient<BaseModel> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler<BaseModel>() {
            @Override
            public void onFailure(ResultError error, int errorCode) {
                super.onFailure(error, errorCode);
            }

            @Override
            public void onSYouSuccess(BaseModel baseModel) {
                super.onSYouSuccess(baseModel);
                // Success depends on the model's code string. Any other code shows the server
                // message and keeps the screen open.
                if (baseModel.getCode().equals("200")) {
                    // The selection is read again here, from the labels as they are when the
                    // response arrives. Index 4 removes the device stored under this id before
                    // MainActivity is launched.
                    if (getSelectedIndexes().contains("4")) {
                        AppSettings.removeDeviceById(getActivity(), timePalaceId);
                        presenter.launch(MainActivity.class);
                    }
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    /**
     * Maps labels to indexes in a fixed order that differs from the binding names: first gives 1,
     * third gives 2, second gives 3 and fourth gives 4. The values are joined with commas. For
     * example, first and fourth selected yields "1,4", and nothing selected yields an empty
     * string.
     */
    public final String getSelectedIndexes() {
        List<String> list = new ArrayList<>();
        if (binding.firstLabel.isSelected()) list.add("1");
        if (binding.thirdLabel.isSelected()) list.add("2");
        if (binding.secondLabel.isSelected()) list.add("3");
        if (binding.fourthLabel.isSelected()) list.add("4");
        String indexes = "";
        for (String s : list) {
            if (TextUtils.isEmpty(indexes)) indexes = s;
            else indexes = indexes + "," + s;
        }
        return indexes;
    }
}
