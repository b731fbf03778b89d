/*
 * Centred notice dialog, 315dp wide, with a confirm button and a check text whose state is saved
 * as soon as it changes. Each tap on the check text flips the ignored flag, swaps its left icon
 * and saves the flag under one of three settings keys chosen by type. Confirm calls the listener
 * if there is one, and dismisses the dialog either way.
 */
package com.telnovex.timer.views.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import callback.ApAttentionListener;

import com.telnovex.timer.R;


import androidx.core.content.res.ResourcesCompat;

import app.binding.TimerDialogBinding;
import app.prefs.AppSettings;
import app.util.DensityUtil;

public class ApAttentionDialog extends BaseDialog<TimerDialogBinding> implements View.OnClickListener {

    public final ApAttentionListener listener;

    /**
     * Starts false, matching the icon set in onCreate. Only toggleIgnored changes it.
     */
    public boolean ignored = false;
    public final int type;

    public ApAttentionDialog(@NonNull Context context, int type, ApAttentionListener listener) {
        super(context, R.style.b);
        this.type = type;
        this.listener = listener;
    }

    private void toggleIgnored(View view) {
        ignored = !ignored;
        if (ignored) {
            setIconDrawable(R.drawable.T7, binding.ignoreCheckText);
        } else {
            setIconDrawable(R.drawable.w8, binding.ignoreCheckText);
        }

        // Types 0 and 1 each have their own key; any other value uses the collection key.
        if (type == 0) {
            AppSettings.saveBoolean(getContext(), "ignore_ap_attention_schedule", ignored);
        } else if (type == 1) {
            AppSettings.saveBoolean(getContext(), "ignore_ap_attention_nui", ignored);
        } else {
            AppSettings.saveBoolean(getContext(), "ignore_ap_attention_collection", ignored);
        }
    }


    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.confirmButton.setOnClickListener(this);
    }

    @Override
    public TimerDialogBinding inflateBinding() {
        return TimerDialogBinding.inflate(getLayoutInflater());
    }

    /**
     * A compound drawable needs bounds before it is drawn, so the drawable's minimum size is used.
     * It is placed on the left only.
     */
    public final void setIconDrawable(int drawableRes, TextView textView) {
        Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(), drawableRes, null);
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onClick(View v) {
        // The view is matched by identity, not by id. Any other view routed here is ignored.
        if (v == binding.confirmButton) {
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
        lp.width = DensityUtil.dpToPx(getContext(), 315);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        setIconDrawable(R.drawable.w8, binding.ignoreCheckText);
        binding.ignoreCheckText.setOnClickListener(this::toggleIgnored);
        // The message view is found by id in the inflated root and made visible.
        binding.getRoot().findViewById(R.id.ap_attention_message).setVisibility(View.VISIBLE);
    }

}
