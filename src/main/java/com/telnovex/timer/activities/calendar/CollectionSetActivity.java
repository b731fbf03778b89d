/*
 * Screen for the schedules identified by the "key" intent extra. One row opens
 * ScheduleRecycleBinActivity with that key. The other asks for confirmation and then calls
 * scheduleDelAll with the user's access token and the key. A response code of "200" shows a
 * success toast and closes the screen; any other code shows the server's message.
 */
package com.telnovex.timer.activities.calendar;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.binding.ContainerBinding;
import app.prefs.AppSettings;
import retrofit2.Call;
import app.util.ToastHelper;

/**
 * 归档设置
 */
public class CollectionSetActivity extends BaseActivity<ContainerBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.y;
    }

    @Override
    public void initView() {
        binding.titleBar.ivBack.setOnClickListener(this::onBackClick);
        binding.titleBar.ivBack.setImageResource(R.drawable.D6);
        binding.recycleBin.setOnClickListener(v -> openRecycleBin(v));
        binding.deleteAll.setOnClickListener(v -> onDeleteAllClick(v));

    }

    @Override
    public ContainerBinding createBinding() {
        return ContainerBinding.inflate(getLayoutInflater());
    }

    private void onBackClick(View v) {
        finish();
    }

    public final void onDeleteAllClick(View v) {
        showDeleteConfirm();
    }

    public final void openRecycleBin(View v) {
        Intent intent = new Intent(getActivity(), ScheduleRecycleBinActivity.class);
        // This screen's own key is forwarded, so the recycle bin works on the same key.
        intent.putExtra("key", getIntent().getStringExtra("key"));
        startActivity(intent);
    }

    public final void showDeleteConfirm() {
        // Only the onPositive callback leads to deletion; closing the dialog any other way deletes
        // nothing.
        new MaterialDialog.Builder(getActivity())
                .content(getString(R.string.I7))
                .positiveText(getString(R.string.rx))
                .negativeText(getString(R.string.mj))
                .onPositive((dialog, which) ->onConfirmDelete(dialog, which))
                .show();
    }

    public final void onConfirmDelete(MaterialDialog dialog, DialogAction which) {
        deleteAllSchedules();
    }

    public final void deleteAllSchedules() {
        ClientService service = RetrofitUtil.createApi(ClientService.class, getActivity());
        // The token comes from the stored user, and the key is the one this screen was started
        // with.
        Call<BaseModel> call = service.scheduleDelAll(AppSettings.getUser(getActivity()).getAccess_token(),getIntent().getStringExtra("key"));
        APIHttpClient<BaseModel> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {

            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
            }

            public void onSYouSuccess(Object responseString) {
                super.onSYouSuccess(responseString);
                BaseModel entity = (BaseModel) responseString;
                // The code is compared as a string. Success closes the screen, while any other
                // code keeps it open and shows the response's message.
                if (entity.getCode().equals("200")) {
                    ToastHelper.show(getActivity(), getString(R.string.p5));
                    finish();
                } else {
                    ToastHelper.show(getActivity(), entity.getMsg());
                }
            }
        });
    }
}
