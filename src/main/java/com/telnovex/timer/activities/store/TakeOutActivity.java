/*
 * Withdraws ("takes out") free time from a group, mirroring the deposit screen with a different
 * layout. Minutes come from a text field or a four-column preset grid, and the label comes from a
 * TagDialog or an activity result. submit checks the label, resolves minutes with a default of 10,
 * and optionally attaches today's date when the switch is on. It then calls withdrawFreedomTime
 * and finishes on code "200".
 */
package com.telnovex.timer.activities.store;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.TimerTag;
import com.telnovex.timer.model.UnitItem;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.dialog.TagDialog;


import app.adapter.GridUnitAdapter;
import app.binding.SettingsFormBinding;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * 提取自由时间
 */
public class TakeOutActivity extends BaseActivity<SettingsFormBinding> implements View.OnClickListener {
    public String groupId;
    /**
     * Stays null until a label is picked, and submit relies on that null to fall back to the shown
     * name.
     */
    public String labelId;


    @Override
    public int getLayoutId() {
        return R.layout.f1;
    }

    @Override
    public SettingsFormBinding createBinding() {
        return SettingsFormBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 10000 with RESULT_OK and a non-null intent updates the label; the
            // "item" extra is cast to TimerTag.LabelsBean.
            if (requestCode == 10000) {
                if (data != null) {
                    TimerTag.LabelsBean item = (TimerTag.LabelsBean) data.getSerializableExtra("item");
                    labelId = item.getId();
                    binding.footerText.setText(item.getName());
                }
            }
        }
    }

    /**
     * Both label paths set labelId and footerText together, so submit sees a matching id and name.
     */
    private void onLabelPicked(String idText, String nameText) {
        labelId = idText;
        binding.footerText.setText(nameText);
    }




    /**
     * Writes the preset's minutes as text, replacing any typed value.
     */
    private void onUnitSelected(UnitItem item) {
        binding.inputField.setText(String.valueOf(item.getMinute()));
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.emptyState.backButton.setOnClickListener(this);
        binding.emptyState.rightText.setOnClickListener(this);
        binding.optionsLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {

        binding.emptyState.backButton.setImageResource(R.drawable.D6);
        binding.emptyState.title.setText(R.string.Eu);
        binding.emptyState.rightText.setText(R.string.B9);
        Intent intent = getIntent();
        // Group id is fixed for the screen's life and passed to every withdraw call.
        groupId = intent.getStringExtra("group_id");

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.optionList.setLayoutManager(layoutManager);


        List<UnitItem> itemList = new ArrayList<>();
        itemList.add(new UnitItem("5"));
        itemList.add(new UnitItem("10"));
        itemList.add(new UnitItem("15"));
        itemList.add(new UnitItem("20"));
        itemList.add(new UnitItem("25"));
        itemList.add(new UnitItem("30"));
        itemList.add(new UnitItem("45"));
        itemList.add(new UnitItem("60"));

        // The eight presets fill two rows of the four-column grid.
        GridUnitAdapter adapter = new GridUnitAdapter(this, itemList, 1);
        adapter.setListener(item -> onUnitSelected(item));
        binding.optionList.setAdapter(adapter);

    }


    @Override
    public void onClick(View view) {
        if (view == binding.emptyState.backButton) {
            finish();
        } else if (view == binding.emptyState.rightText) {
            submit();
        } else if (view == binding.optionsLayout) {
            // Reopens the tag picker with the current id and name so the dialog can preselect
            // them.
            new TagDialog(this, "with_draw", labelId, binding.footerText.getText().toString())
                    .setOnConfirmListener((id, name) -> onLabelPicked(id, name))
                    .show();
        }
    }


    public void submit() {
        // The label check runs before minutes are parsed, so a missing label gives its own toast
        // even when the minutes are invalid.
        if (binding.footerText.getText().equals("")){
            ToastHelper.showTimed(this, getString(R.string.bb));
            return;
        }
        String textTime = binding.inputField.getText().toString();
        int time;
        // An empty field means the default of 10 minutes.
        if (textTime.equals("")) {
            time = 10;
        } else {
            try {
                time = Integer.parseInt(textTime);
            } catch (NumberFormatException e) {
                // Unparsable or out-of-range input returns without feedback or request.
                return;
            }
        }

        String text ="";
        // With the switch off the date argument stays an empty string rather than null.
        if (binding.enableSwitch.isChecked()){
            text = DateUtils.getCurrentDate();
        }


        /**
         * 没有选中标签时，使用显示的标签名
         */
        String label = labelId;
        if (labelId==null){
            label = binding.footerText.getText().toString();
        }

        ClientService api = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call<BaseModel> call;
        // The label is the picked id, or the shown name when no id was picked; the trailing 0 is
        // passed as is on every call.
        call = api.withdrawFreedomTime(AppSettings.getUser(this).getAccess_token(), groupId, time,label,text,0);


        final APIHttpClient<BaseModel> httpClient = new APIHttpClient<>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int errorCode) {
                super.onFailure(error, errorCode);
            }

            @Override
            public void onSYouSuccess(Object body) {
                super.onSYouSuccess(body);
                BaseModel model = ((BaseModel) body);

                // Only "200" closes the screen; other codes show the server message.
                if (model.getCode().equals("200")) {
                    finish();
                } else {
                    //提示错误
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

}
