/*
 * Sets up a dialog built on BaseDialog with SingleButtonBinding that widens its window to nearly
 * the full screen and closes when its single button is tapped.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telnovex.timer.R;
import com.telnovex.timer.views.dialog.BaseDialog;

import app.util.DensityUtil;

import app.binding.SingleButtonBinding;

public class NoRouterDialog extends BaseDialog<SingleButtonBinding> {
    public NoRouterDialog(Context context) {
        super(context, R.style.dialog_theme);
    }

    @Override
    public SingleButtonBinding inflateBinding() {
        return SingleButtonBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width comes from the application context's display metrics.
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Leaves a 24 dp total margin; for example, a 1080 px screen at 3x density gives 1080 - 72
        // = 1008 px.
        attributes.width = dm.widthPixels - DensityUtil.dp2px(getContext(),24);
        window.setAttributes(attributes);
        binding.button.setOnClickListener(this::onCloseClick);
    }

    public final void onCloseClick(View view) {
        dismiss();
    }
}
