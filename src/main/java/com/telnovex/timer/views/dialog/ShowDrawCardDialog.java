/*
 * Shows a centred window of fixed size, 294 by 328 dp, with two buttons. The first button only
 * closes the window. The second calls the listener's onConfirm, if one is set, and then closes.
 * setOnConfirmListener returns the dialog so calls can be chained.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import callback.ApAttentionListener;

import com.telnovex.timer.R;

import app.util.DensityUtil;

import app.binding.TwoButtonBinding;

public class ShowDrawCardDialog extends BaseDialog<TwoButtonBinding> implements View.OnClickListener {

    public ApAttentionListener listener;

    public ShowDrawCardDialog(Context context) {
        super(context, R.style.b);
    }

    @Override
    public TwoButtonBinding inflateBinding() {
        return TwoButtonBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
    }

    public ShowDrawCardDialog setOnConfirmListener(ApAttentionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Closes without notifying.
        if (view == binding.firstButton) {
            dismiss();
        } else if (view == binding.secondButton) {
            if (listener != null) {
                // The listener is notified before the dialog closes.
                listener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixed density-independent size, so the box looks the same on every screen width.
        layoutParams.width = DensityUtil.dpToPx(getContext(), 294.0f);
        layoutParams.height = DensityUtil.dpToPx(getContext(), 328.0f);
        window.setAttributes(layoutParams);
    }
}
