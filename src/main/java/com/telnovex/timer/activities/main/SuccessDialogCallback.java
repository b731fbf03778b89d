package com.telnovex.timer.activities.main;

import com.afollestad.materialdialogs.MaterialDialog;

public class SuccessDialogCallback extends MaterialDialog.ButtonCallback {
     public final UploadCallback uploadCallback;

    public SuccessDialogCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void d(MaterialDialog dialog) {
        super.d(dialog);
        uploadCallback.activity.finish();
    }
}
