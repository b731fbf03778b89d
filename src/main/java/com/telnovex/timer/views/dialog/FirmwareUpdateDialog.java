package com.telnovex.timer.views.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks before a firmware update starts: the clock restarts and cannot be used until it is done.
 * "Update" runs the listener.
 */
public class FirmwareUpdateDialog {
    public final Activity activity;
    public Runnable listener;

    public FirmwareUpdateDialog(Activity activity) {
        this.activity = activity;
    }

    public FirmwareUpdateDialog setListener(Runnable listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("固件升级")
                .setMessage("升级过程中闹钟会重启，请保持闹钟通电并连接网络。确定开始升级吗？")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("开始升级", (dialog, which) -> {
                    if (listener != null) {
                        listener.run();
                    }
                })
                .show();
    }
}
