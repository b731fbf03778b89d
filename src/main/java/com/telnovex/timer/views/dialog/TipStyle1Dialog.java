/*
 * Builds a new AlertDialog on each show call, with the stored message, a cancel button that only
 * closes it and an OK button that runs onConfirm. show does nothing once the activity is
 * finishing, so no dialog is attached to a window that is closing.
 */
package com.telnovex.timer.views.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/** A notice with cancel and confirm; confirm runs the given action. */
public class TipStyle1Dialog {
    public final Activity activity;
    public final String message;
    public Runnable onConfirm;

    public TipStyle1Dialog(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public TipStyle1Dialog setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
        return this;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // onConfirm is read at click time, so it may be set after show; if it is null,
                    // OK simply closes the dialog.
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .show();
    }
}
