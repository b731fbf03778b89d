/*
 * Shows a centered confirmation dialog with a cancel button and a confirm button. Confirm calls
 * `onConfirm` on the delete listener when one is set, and both buttons then dismiss. The listener
 * is read only at click time, so it may be set before or after `show`.
 */
package com.telnovex.timer.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import callback.ApAttentionListener;

import com.telnovex.timer.R;

import app.util.DensityUtil;

public class CardDeleteDialog extends Dialog {

    public ApAttentionListener deleteListener;

    public CardDeleteDialog(Context context) {
        super(context, R.style.b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is sized only after the content view is set: a fixed 305 by 290 dp, converted
        // to pixels for the current screen density.
        setContentView(R.layout.O1);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dpToPx(getContext(), 305.0F);
        lp.height = DensityUtil.dpToPx(getContext(), 290.0F);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        Button cancel = findViewById(R.id.W0);
        cancel.setOnClickListener(this::onCancelClick);

        Button confirm = findViewById(R.id.X0);
        confirm.setOnClickListener(this::onConfirmClick);
    }

    public final void onCancelClick(View v) {
        dismiss();
    }

    public final void onConfirmClick(View v) {
        // With no listener set, confirm only closes the dialog, like cancel.
        if (deleteListener != null) deleteListener.onConfirm();
        dismiss();
    }

    public void setDeleteListener(ApAttentionListener listener) {
        this.deleteListener = listener;
    }
}
