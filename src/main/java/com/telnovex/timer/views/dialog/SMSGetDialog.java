/*
 * A centred dialog, 315 dp wide, that holds a phone number given at construction. When its single
 * button is tapped, it passes that number unchanged to the callback and closes. The callback must
 * be non-null, because the click handler calls it directly.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import callback.StringCallback;

import com.telnovex.timer.R;

import androidx.annotation.NonNull;

import app.util.DensityUtil;

import app.binding.LinearButtonBinding2;

public class SMSGetDialog extends BaseDialog<LinearButtonBinding2> {

    public final String phoneNumber;
    public final StringCallback listener;

    public SMSGetDialog(@NonNull Context context, String phoneNumber, StringCallback listener) {
        super(context, R.style.b);
        this.phoneNumber = phoneNumber;
        this.listener = listener;
    }

    @Override
    public LinearButtonBinding2 inflateBinding() {
        return LinearButtonBinding2.inflate(getLayoutInflater());
    }

    private void onConfirmClick(View v) {
        // The callback runs before dismiss, so the dialog is still showing while it executes.
        listener.onResult(phoneNumber);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dpToPx(getContext(), 315);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        binding.button.setOnClickListener(v -> onConfirmClick(v));
    }
}
