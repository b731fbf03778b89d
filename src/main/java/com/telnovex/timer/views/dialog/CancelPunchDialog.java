/*
 * Centered confirmation dialog of fixed size with two buttons. The negative button calls
 * ApAttentionListener.onConfirm and closes the dialog; the positive button just closes it.
 * BaseDialog.onCreate attaches the click handling through bindListeners before the window is sized
 * here.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import callback.ApAttentionListener;

import com.telnovex.timer.R;

import app.util.DensityUtil;

import app.binding.ButtonBarBinding;

public class CancelPunchDialog extends BaseDialog<ButtonBarBinding> implements View.OnClickListener {

    public ApAttentionListener listener;

    public CancelPunchDialog(@NonNull Context context) {
        super(context, R.style.b);
    }

    public CancelPunchDialog(@NonNull Context context, String title) {
        // Uses the default dialog theme instead of R.style.b.
        super(context);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.positiveButton.setOnClickListener(this);
        binding.negativeButton.setOnClickListener(this);
    }

    @Override
    public ButtonBarBinding inflateBinding() {
        return ButtonBarBinding.inflate(getLayoutInflater());
    }

    public CancelPunchDialog setListener(ApAttentionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // The negative button is the one that confirms; the positive button only dismisses.
        if (view == binding.positiveButton) {
            dismiss();
        } else if (view == binding.negativeButton) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 315 by 225 dp, converted to pixels for the current screen density.
        lp.width = DensityUtil.dipToPx(getContext(), 315f);
        lp.height = DensityUtil.dipToPx(getContext(), 225f);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

}
