/*
 * Handles the positive button of the dialog shown after a report uploads. It finishes the
 * TipOffActivity held by the given UploadCallback, so the screen closes once the user confirms.
 */
package com.telnovex.timer.activities.main;

import com.afollestad.materialdialogs.MaterialDialog;

public class SuccessDialogCallback extends MaterialDialog.ButtonCallback {
     public final UploadCallback uploadCallback;

    public SuccessDialogCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        uploadCallback.activity.finish();
    }
}
