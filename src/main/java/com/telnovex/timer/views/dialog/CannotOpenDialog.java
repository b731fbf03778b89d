/*
 * Centered message dialog whose text depends on a State of EMPTY, LOCKED or OPENED, closed by its
 * image button. The window is as wide as the screen less 60dp and 126dp tall, with a strong dim
 * behind it.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.telnovex.timer.R;

import app.binding.ImageButtonLabelBinding;

public final class CannotOpenDialog extends BaseDialog<ImageButtonLabelBinding> {

    public final State state;

    public CannotOpenDialog(@NonNull Context context, @NonNull State state) {
        super(context, R.style.b);
        this.state = state;
    }

    @Override
    public void bindViews() {
        // LOCKED uses the default string fd; EMPTY and OPENED replace it.
        int resId = R.string.fd;
        if (state == State.EMPTY) {
            resId = R.string.ed;
        } else if (state == State.OPENED) {
            resId = R.string.gd;
        }
        binding.label.setText(resId);
    }

    @Override
    public void bindListeners() {
        binding.imageButton.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    public ImageButtonLabelBinding inflateBinding() {
        return ImageButtonLabelBinding.inflate(getLayoutInflater());
    }


    //---------------------------------------------
    //---------------- OVERRIDES ------------------
    //---------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Without a window, the layout set by BaseDialog keeps its default size.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, on a 1080px-wide screen at density 2.75, 60dp is 165px, so the width is
        // 915px.
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels - dpToPx(60);
        layoutParams.height = dpToPx(126);
        layoutParams.gravity = Gravity.CENTER;
        // 0.94 darkens almost all of what lies behind; FLAG_DIM_BEHIND makes the amount take
        // effect.
        layoutParams.dimAmount = 0.94f;
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //---------------------------------------------
    //---------------- LISTENERS ------------------
    //---------------------------------------------

    public final void onCloseClick(View v) {
        dismiss();
    }

    //---------------------------------------------
    //---------------- TOOLS ----------------------
    //---------------------------------------------

    public final int dpToPx(int dp) {
        // Rounds to the nearest pixel: 126dp at density 2.75 is 346.5, which rounds to 347.
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }

    public enum State {

        EMPTY,
        LOCKED,
        OPENED

    }

}
