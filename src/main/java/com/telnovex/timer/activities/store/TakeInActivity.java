/*
 * Stores ("deposits") an amount of free time for a group. The group id arrives in the "group_id"
 * intent extra. The label comes from a TagDialog or from an activity result, and the minutes come
 * from typed text or a preset grid. The header's right text calls submit, which sends the access
 * token, group, minutes and the shown label name in a single request. The screen closes only when
 * the server answers code "200".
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
import app.binding.RecyclerBinding;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储自由时间
 */
public class TakeInActivity extends BaseActivity<RecyclerBinding> implements View.OnClickListener {
    /**
     * Read from the intent in initView and sent unchanged with every submit.
     */
    public String groupId;
    /**
     * Written by both label paths, onActivityResult and onLabelPicked, and handed back to
     * TagDialog so it can show the current choice.
     */
    public String labelId;


    @Override
    public int getLayoutId() {
        return R.layout.e1;
    }

    @Override
    public RecyclerBinding createBinding() {
        return RecyclerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 10000 with RESULT_OK and a non-null intent is handled; the "item"
            // extra must be a TimerTag.LabelsBean.
            if (requestCode == 10000) {
                if (data != null) {
                    TimerTag.LabelsBean item = (TimerTag.LabelsBean) data.getSerializableExtra("item");
                    labelId = item.getId();
                    binding.titleText.setText(item.getName());
                }
            }
        }
    }

    /**
     * Called from the TagDialog confirm listener; it keeps the id and the displayed name in step.
     */
    public final void onLabelPicked(String idText, String nameText) {
        labelId = idText;
        binding.titleText.setText(nameText);
    }


    /**
     * A preset tap overwrites whatever was typed, so the last preset or edit wins at submit time.
     */
    public final void onUnitSelected(UnitItem item) {
        binding.editText.setText(String.valueOf(item.getMinute()));
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.searchBar.backButton.setOnClickListener(this);
        binding.searchBar.rightText.setOnClickListener(this);
        binding.listLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        binding.searchBar.backButton.setImageResource(R.drawable.D6);
        binding.searchBar.title.setText(getString(R.string.Va));
        binding.searchBar.rightText.setText(getString(R.string.B9));
        Intent intent = getIntent();
        groupId = intent.getStringExtra("group_id");

        // Four columns and the eight presets below give two rows of buttons.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.recyclerView.setLayoutManager(layoutManager);


        List<UnitItem> itemList = new ArrayList<>();
        itemList.add(new UnitItem("5"));
        itemList.add(new UnitItem("10"));
        itemList.add(new UnitItem("15"));
        itemList.add(new UnitItem("20"));
        itemList.add(new UnitItem("25"));
        itemList.add(new UnitItem("30"));
        itemList.add(new UnitItem("45"));
        itemList.add(new UnitItem("60"));

        // Each preset carries its minutes as a string; the grid's listener routes taps to
        // onUnitSelected.
        GridUnitAdapter adapter = new GridUnitAdapter(this, itemList, 1);
        adapter.setListener(item -> onUnitSelected(item));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.searchBar.backButton) {
            finish();
        } else if (view == binding.searchBar.rightText) {
            submit();
        } else if (view == binding.listLayout) {
            // The dialog opens on the current id and shown name, and confirming feeds back through
            // onLabelPicked.
            new TagDialog(this, "with_draw", labelId, binding.titleText.getText().toString()).setOnConfirmListener((id, name) -> onLabelPicked(id, name)).show();
        }
    }


    /**
     * Validates in order: the label text first, then the minutes, then sends the request.
     */
    public void submit() {
        if (binding.titleText.getText().equals("")){
            ToastHelper.showTimed(this, getString(R.string.Tr));
            return;
        }
        String textTime = binding.editText.getText().toString();
        int time;
        // An empty minutes field falls back to 10; for example "" gives 10 and "30" gives 30.
        if (textTime.equals("")) {
            time = 10;
        } else {
            try {
                time = Integer.parseInt(textTime);
            } catch (NumberFormatException e) {
                // Text that is not a valid int, such as "abc" or a value beyond int range like
                // "99999999999", ends the submit silently with no toast and no request.
                return;
            }
        }

        String text = binding.titleText.getText().toString();
        ClientService api = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call<BaseModel> call;
        // The label's display text, not labelId, is what this request carries as its text
        // argument.
        call = api.depositFreedomTime(AppSettings.getUser(this).getAccess_token(), groupId, time, text);


        final APIHttpClient<BaseModel> httpClient = new APIHttpClient<>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int errorCode) {
                // Failures are left entirely to the base handler; the screen stays open.
                super.onFailure(error, errorCode);
            }

            @Override
            public void onSYouSuccess(Object body) {
                super.onSYouSuccess(body);
                BaseModel model = ((BaseModel) body);

                // Any code other than "200" shows the server message and keeps the screen open for
                // another try.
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
