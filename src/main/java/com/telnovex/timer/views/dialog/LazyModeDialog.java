/*
 * Centered notice dialog, 315dp wide, with a title, a close button and a tappable toggle line
 * whose left icon shows its state. Each tap on the toggle flips ignoreLazyMode, swaps the icon and
 * saves the new value under the "ignore_lazy_mode" setting.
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

import app.binding.TimerDialogBinding;

import app.prefs.AppSettings;

import app.util.DensityUtil;


import com.telnovex.timer.R;

import androidx.core.content.res.ResourcesCompat;

public class LazyModeDialog extends BaseDialog<TimerDialogBinding> {
    /**
     * Always starts as false when the dialog is created, and the first icon set in onCreate
     * matches that state.
     */
    public boolean ignoreLazyMode = false;

    public LazyModeDialog(@NonNull Context context) {
        super(context, R.style.b);
    }

    @Override
    public TimerDialogBinding inflateBinding() {
        return TimerDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dpToPx(getContext(), 315.0f);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        binding.button.setOnClickListener(this::onCloseClick);
        binding.title.setText(R.string.Hf);

        applyIcon(R.drawable.w8, binding.subtitle);
        binding.subtitle.setOnClickListener(this::onToggleClick);
    }

    private void onToggleClick(View view) {
        ignoreLazyMode = !ignoreLazyMode;
        if (ignoreLazyMode) {
            applyIcon(R.drawable.T7, binding.subtitle);
        }
        else {
            applyIcon(R.drawable.w8, binding.subtitle);
        }
        // Saved on every tap, so closing the dialog needs no extra save step.
        AppSettings.saveBoolean(getContext(), "ignore_lazy_mode", ignoreLazyMode);
    }

    private void applyIcon(int resId, TextView view) {
        Drawable icon = ResourcesCompat.getDrawable(
                getContext().getResources(),
                resId,
                null
        );
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set from
        // its minimum size or the icon would not be visible.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        view.setCompoundDrawables(icon, null, null, null);
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
