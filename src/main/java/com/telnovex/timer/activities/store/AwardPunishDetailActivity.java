/*
 * Shows one entry passed in under "key", with its name, count, value and content, and fetches its
 * bill history into a list. The header's more button opens a choice dialog: index 0 asks for
 * confirmation and then deletes the entry on the server, and any other index opens the create page
 * in edit mode for the entry. Edits returned with RESULT_OK are copied into both the views and the
 * held entry. Leaving by the header back button, or after a successful delete, returns RESULT_OK
 * with the entry's type as "flag" so the caller reloads that list.
 */
package com.telnovex.timer.activities.store;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.adapter.BillAdapter;
import app.binding.DetailPageBinding;
import app.prefs.AppSettings;
import app.util.StatusBarUtil;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.PunishData;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.dialog.SpinnerDialog;


import retrofit2.Call;

import java.util.List;

public class AwardPunishDetailActivity extends BaseActivity<DetailPageBinding> implements View.OnClickListener {

    /**
     * Parcelable entry from the launching Intent. Every request and result here reads its id or
     * type, so it must be set before loadDetail runs, as initViews does.
     */
    public PunishData punish;
    /**
     * Request code for the edit page; onActivityResult acts only on this code.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Requests the bills for this entry's id and hands the adapter the entry's type. The layout
     * manager is set on each success rather than in initViews.
     */
    private void loadDetail() {
        ClientService httpService = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call call = httpService.getAwardPunishBill(AppSettings.getUser(this).getAccess_token(), punish.getAward_punish_id());
        APIHttpClient client = new APIHttpClient(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel info = (BaseModel) response;
                if (info.getCode().equals("200")) {
                    List list = (List) info.getData();
                    binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    BillAdapter billAdapter = new BillAdapter(getActivity(), list, punish.getType());
                    binding.recycler.setAdapter(billAdapter);
                } else {
                    ToastHelper.showTimed(getActivity(), info.getMsg());
                }
            }
        });
    }

    /**
     * Only the positive button starts the delete; the negative button just closes the dialog.
     */
    private void showDeleteDialog() {
        new MaterialDialog.Builder(getActivity())
                .content(getString(R.string.delete_dialog_text))
                .positiveText(getString(R.string.delete_dialog_confirm))
                .negativeText(getString(R.string.delete_dialog_cancel))
                .onPositive((dialog, which) -> onDeleteConfirmed(dialog, which)).show();
    }

    /**
     * Maps the choice dialog's index: 0 deletes after confirmation, and any other value edits.
     */
    private void onTypeSelected(int type) {
        if (type == 0) {
            showDeleteDialog();
        } else {
            editPunish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_award_punish_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // name, content and value come back from the edit page; a missing value reads as 0.
            String name = data.getStringExtra("name");
            String content = data.getStringExtra("content");
            int value = data.getIntExtra("value", 0);
            binding.statusText.setText(name);
            binding.timeText.setText(content);
            binding.titleText.setText(value + "");
            // Updates the held entry too, so finishWithResult and a later edit use the new values.
            punish.setName(name);
            punish.setContent(content);
            punish.setValue(value);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.header.backButton) {
            finishWithResult();
        } else if (view == binding.header.moreButton) {
            // 删除/编辑
            new SpinnerDialog(getActivity()).setListener((index) -> onTypeSelected(index)).show();
        }
    }

    /**
     * Adapts the dialog's positive-button callback to deletePunish.
     */
    public final void onDeleteConfirmed(MaterialDialog dialog, DialogAction action) {
        deletePunish();
    }

    /**
     * Returns the entry's type as "flag", so the list page reloads the type 0 or type 1 list that
     * holds this entry.
     */
    public final void finishWithResult() {
        Intent intent=new Intent();
        intent.putExtra("flag",punish.getType());
        setResult(RESULT_OK,intent);
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.award_punish_detail_background));
        findViewById(R.id.award_punish_detail_header).setBackgroundColor(Color.TRANSPARENT);
        binding.header.titleText.setTextColor(Color.WHITE);
        binding.header.backButton.setBackgroundResource(R.drawable.bg_back_button_detail);
        binding.header.moreButton.setBackgroundResource(R.drawable.bg_more_button);

        // The entry must be present under "key", because every following line reads from it.
        punish = getIntent().getParcelableExtra("key");
        binding.statusText.setText(punish.getName());
        binding.countText.setText(punish.getTotal_num() + "");
        binding.titleText.setText(punish.getValue() + "");
        binding.timeText.setText(punish.getContent());
        // Type 0 shows the award titles; any other type shows the punishment titles.
        if (punish.getType() == 0) {
            binding.header.titleText.setText(getString(R.string.award_detail_title));
            binding.subtitleText.setText(getString(R.string.award_detail_subtitle));
        } else {
            binding.header.titleText.setText(getString(R.string.punish_detail_title));
            binding.subtitleText.setText(getString(R.string.punish_detail_subtitle));
        }
        loadDetail();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.header.backButton.setOnClickListener(this);
        binding.header.moreButton.setOnClickListener(this);
    }

    /**
     * Closes the page only after code "200". Otherwise the server message is shown and the page
     * stays open.
     */
    public final void deletePunish() {
        ClientService httpService = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call call = httpService.delAwardPunish(AppSettings.getUser(this).getAccess_token(), punish.getAward_punish_id());
        APIHttpClient client = new APIHttpClient(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel info = (BaseModel) response;
                if (info.getCode().equals("200")) {
                    finishWithResult();
                } else {
                    ToastHelper.showTimed(getActivity(), info.getMsg());
                }
            }
        });
    }

    /**
     * Opens the create page with the entry under "item" and its type as "flag", the same flag the
     * list page sends for new entries.
     */
    public final void editPunish() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CreateAwardPunishActivity.class);
        intent.putExtra("flag", punish.getType());
        intent.putExtra("item", punish);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public DetailPageBinding createBinding() {
        return DetailPageBinding.inflate(getLayoutInflater());
    }

}
