/*
 * Drives a device firmware upgrade for one group. On start it fetches the newest firmware for the
 * group_id extra. After the user confirms, it asks the server to start the upgrade and polls its
 * status every five seconds until the server reports that the upgrade ended. The three requests
 * chain through shared fields: requestFirmwareInfo fills fileId, requestStartUpdate needs groupId
 * and fileId and fills updateTaskEventId, and requestUpdateStatus uses updateTaskEventId and sets
 * updateFinished. That flag is read on the Timer thread to stop polling, and on a button click to
 * refuse a second upgrade.
 */
package com.telnovex.timer.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.FirmwareInfo;
import com.telnovex.timer.model.FirmwareUpdateResult;
import com.telnovex.timer.model.FirmwareUpdateStatus;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.ToastHelper;
import com.telnovex.timer.views.dialog.FirmwareUpdateDialog;

import app.prefs.AppSettings;
import retrofit2.Call;

import java.util.Timer;
import java.util.TimerTask;

public class FirmwareUpdateStartActivity extends BaseActivity {
    @BindView(R.id.iv_nav_left)
    public ImageView ivNavLeft;
    @BindView(R.id.tv_nav_title)
    public TextView tvNavTitle;
    @BindView(R.id.btn_ensure)
    public Button btnEnsure;
    @BindView(R.id.tv_version)
    public TextView tvVersion;

    /**
     * Read from the intent in initView and sent with both the firmware info request and the start
     * request.
     */
    public String groupId;
    /**
     * Stays null until a firmware info response arrives for an online device; confirmUpdate treats
     * null as not ready.
     */
    public String fileId;
    /**
     * Task id returned by the start request, which identifies the upgrade in each status poll.
     */
    public String updateTaskEventId;

    /**
     * Created afresh by each successful start request and null until then, which onDestroy checks
     * for.
     */
    private Timer timer;
    /**
     * Volatile because the Timer thread reads it while the response handler writes it. Nothing in
     * this class sets it back to false, so once true, later confirms only show a toast.
     */
    private volatile boolean updateFinished = false;

    /**
     * Never scheduled itself: the wrapper task in requestStartUpdate calls its run on each tick.
     * While the upgrade is unfinished, a tick issues one status request. The first tick after
     * updateFinished turns true cancels the timer, which also stops the wrapper.
     */
    private final TimerTask statusPollTask = new TimerTask() {
        @Override
        public void run() {
            if (!updateFinished) {
                requestUpdateStatus();
            } else {
                timer.purge();
                statusPollTask.cancel();
                timer.cancel();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_update_start;
    }

    @Override
    public ViewBinding createBinding() {
        // The views are bound here, before BaseActivity.onCreate calls initView with them.
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        // The lambda implements ViewBinding's single getRoot method, returning the tree inflated
        // above.
        return () -> root;
    }

    @Override
    public void initView(View view) {
        ivNavLeft.setImageResource(R.drawable.nav_icon_back);
        tvNavTitle.setText("固件升级");
        // Must be set before requestFirmwareInfo, which sends it.
        groupId = getIntent().getStringExtra("group_id");
        requestFirmwareInfo();
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds again, this time looking the views up in the activity's content view after
        // super.onCreate has finished.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusPollTask != null) {
            statusPollTask.cancel();
        }
        // timer is null when no upgrade was started on this screen; cancelling it stops further
        // polling ticks once the activity is gone.
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    @OnClick({R.id.iv_nav_left, R.id.btn_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                this.finish();
                break;
            case R.id.btn_ensure:
                confirmUpdate();
                break;
        }
    }

    /**
     * Checks run in order. A finished upgrade blocks a repeat. A missing fileId retries the info
     * request instead of starting. Only then does the confirmation dialog appear, and its listener
     * starts the upgrade.
     */
    private void confirmUpdate() {
        if (updateFinished) {
            ToastHelper.showTimed(this, "固件已是最新版本");
            return;
        }
        if (fileId == null) {
            ToastHelper.showTimed(this, "固件升级文件获取失败，请重试");
            requestFirmwareInfo();
            return;
        }

        FirmwareUpdateDialog dialog = new FirmwareUpdateDialog(this);
        dialog.setListener(this::requestStartUpdate);
        dialog.show();
    }

    /**
     * A status that has not ended does nothing, so the progress dialog stays and the next tick
     * polls again. A null data object dismisses the dialog but leaves updateFinished false, so
     * polling continues.
     */
    public void requestUpdateStatus() {
        Call<BaseModel<FirmwareUpdateStatus>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).firmwareUpdateStatus(
                AppSettings.getUser(FirmwareUpdateStartActivity.this).getAccess_token(), updateTaskEventId
        );
        APIHttpClient<BaseModel<FirmwareUpdateStatus>> httpClient = new APIHttpClient<>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError exception, int errorCode) {
                super.onFailure(exception, errorCode);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel<FirmwareUpdateStatus> model = (BaseModel<FirmwareUpdateStatus>) response;
                // Codes and flags arrive as strings, so they are compared with equals against
                // "200" and "true".
                if (model.getCode().equals("200")) {
                    FirmwareUpdateStatus status = model.getData();
                    if (status != null) {
                        if (status.getUpdate_end().equals("true")) {
                            updateFinished = true;
                            if (status.getSuccess().equals("true")) {
                                ToastHelper.showTimed(FirmwareUpdateStartActivity.this, "固件更新成功");
                            } else {
                                ToastHelper.showTimed(FirmwareUpdateStartActivity.this, status.getErr_info());
                            }
                            DialogMaker.dismissProgressDialog();
                        }
                    } else {
                        ToastHelper.showTimed(FirmwareUpdateStartActivity.this, "数据异常");
                        DialogMaker.dismissProgressDialog();
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }

            }
        });
    }

    /**
     * On success it stores the task id, shows the progress dialog, and replaces any earlier timer
     * with a new one. The new timer's first tick runs at once, then repeats every 5 * 1000 = 5000
     * ms.
     */
    private void requestStartUpdate() {
        Call<BaseModel<FirmwareUpdateResult>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).startUpdate(
                AppSettings.getUser(FirmwareUpdateStartActivity.this).getAccess_token(), groupId, fileId
        );
        APIHttpClient<BaseModel<FirmwareUpdateResult>> httpClient = new APIHttpClient<>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError exception, int errorCode) {
                super.onFailure(exception, errorCode);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel<FirmwareUpdateResult> model = (BaseModel<FirmwareUpdateResult>) response;
                if (model.getCode().equals("200")) {
                    FirmwareUpdateResult result = model.getData();
                    updateTaskEventId = result.getUpdate_task_event_id();
                    DialogMaker.showProgressDialog(FirmwareUpdateStartActivity.this,
                            "固件升级中(APP可退出当前页)\n闹钟升级需要3-5分钟，请耐心等待，等待过程中请确保闹钟不要断电。升级完成以后闹钟会自动重启。", true);
                    // Cancelling the old timer first keeps two pollers from running for this
                    // activity.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();    // 每次升级都新建一个timer
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            statusPollTask.run();
                        }
                    }, 0, 5 * 1000);
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

    /**
     * Called from initView, and again from confirmUpdate when fileId is missing. The version text
     * is set for any non-null data. An offline device gets a dialog and fileId stays null, so the
     * button is enabled only for an online device.
     */
    public void requestFirmwareInfo() {
        Call<BaseModel<FirmwareInfo>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).firmwareUpdate(
                AppSettings.getUser(FirmwareUpdateStartActivity.this).getAccess_token(), groupId
        );
        APIHttpClient<BaseModel<FirmwareInfo>> httpClient = new APIHttpClient<>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError exception, int errorCode) {
                super.onFailure(exception, errorCode);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel model = (BaseModel) response;
                if (model.getCode().equals("200")) {
                    FirmwareInfo data = (FirmwareInfo) model.getData();
                    if (data != null) {
                        tvVersion.setText("最新版本 " + data.getSys_ver() + " 发布");

                        if (!data.is_online()) {
                            showOfflineDialog();
                        } else {
                            fileId = data.getFile_id();
                            btnEnsure.setEnabled(true);
                        }
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed by touching outside it; its only button closes the page,
     * since no upgrade can proceed while the device is offline.
     */
    private void showOfflineDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("您的闹钟当前已离线，无法固件升级，请先让闹钟连上网络再升级。");
        builder.positiveText("确定");
        builder.canceledOnTouchOutside(false);
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                FirmwareUpdateStartActivity.this.finish();
            }
        });
        builder.show();
    }
}
