/*
 * Edits a name in one of two modes, chosen by the "type" extra. With type 1 the name is sent to
 * time_palace_info_update with the group id, and on a "200" reply it is saved as the nickname of
 * the stored current device before returning. Any other type returns the typed text at once. In
 * both modes the caller gets RESULT_OK with the name in the "key" extra.
 */
package com.telnovex.timer.activities.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.binding.InputFormBinding2;
import app.prefs.AppSettings;
import ui.EdgeToEdgeHelper;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import retrofit2.Call;

public class EditNameActivity extends BaseActivity<InputFormBinding2> implements View.OnClickListener {
    /**
     * Defaults to 0 when there is no "type" extra, which selects the mode that returns the name
     * locally.
     */
    public int editType = 0;
    public String groupId;
    public String chatGroupId;

    @Override
    public InputFormBinding2 createBinding() {
        return InputFormBinding2.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() { return R.layout.X; }

    @Override
    public void onClick(View v) {
        if (v == binding.titleBar.backIcon) {
            finish();
        } else if (v == binding.saveButton) {
            // An empty field shows the field's hint as the toast message.
            if (TextUtils.isEmpty(binding.nameInput.getText())) {
                ToastHelper.showTimed(getActivity(), binding.nameInput.getHint().toString());
                return;
            }
            if (editType == 1) {
                updateNickname(binding.nameInput.getText().toString());
            } else {
                Intent data = new Intent();
                data.putExtra("key", binding.nameInput.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void initViews() {
        // Turns off fitsSystemWindows so the helper can apply the window insets itself.
        binding.getRoot().setFitsSystemWindows(false);
        EdgeToEdgeHelper.applyWindowInsets(this, binding.getRoot());
        binding.titleBar.backIcon.setImageResource(R.drawable.D6);
        binding.titleBar.titleText.setText(getString(R.string.w3));
        // The "key" extra fills in the field; without it the field starts empty.
        String name = getIntent().getStringExtra("key");
        binding.nameInput.setText(name);
        editType = getIntent().getIntExtra("type", 0);
        groupId = getIntent().getStringExtra("group_id");
        chatGroupId = getIntent().getStringExtra("chat_group_id");
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.titleBar.backIcon.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
    }

    /**
     * Sends the access token, the group id, the name and an empty string. On a failure the screen
     * stays open with the typed name.
     */
    public final void updateNickname(String name) {
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
            .time_palace_info_update(AppSettings.getUser(getActivity()).getAccess_token(), groupId, name, "");
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int code) {
                super.onFailure(resultError, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.getCode().equals("200")) {
                    // The current device is read, changed and saved back, so the new nickname is
                    // stored locally before the caller receives it.
                    Device device = AppSettings.getCurrentDevice(getActivity());
                    device.setNick_name(name);
                    AppSettings.saveCurrentDevice(getActivity(), device);
                    Intent data = new Intent();
                    data.putExtra("key", name);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), "" + baseModel.getMsg());
                }
            }
        });
    }
}
