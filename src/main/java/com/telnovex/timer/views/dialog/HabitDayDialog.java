/*
 * Dialog with one text field for entering a day count as digits, using an inflated binding from
 * BaseDialog. onCreate sizes the window and sends both panel buttons to onClick. The cancel button
 * closes the dialog. The confirm button checks the text and then passes it to inputListener.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.binding.EditTextIncludeBinding;

import app.util.DensityUtil;

import com.telnovex.timer.R;

/**
 * Implements OnClickListener so that a single onClick can tell the two panel views apart by
 * identity.
 */
public class HabitDayDialog extends BaseDialog<EditTextIncludeBinding> implements View.OnClickListener {
    public OnInputConfirmListener inputListener;

    public HabitDayDialog(Context context) {
        super(context, R.style.b);
    }

    @Override
    public EditTextIncludeBinding inflateBinding() {
        return EditTextIncludeBinding.inflate(getLayoutInflater());
    }

    public HabitDayDialog setInputListener(OnInputConfirmListener listener) {
        this.inputListener = listener;
        return this;
    }

    public interface OnInputConfirmListener {
        void onInputConfirmed(String input);
    }



    @Override
    public void onClick(View v) {
        if (v == binding.includedPanel.button) {
            dismiss();
        }
        else if (v == binding.includedPanel.title) {
            if (inputListener != null) {
                String msg = "" + binding.editText.getText().toString();
                // Empty text or anything that is not only digits, such as "12a" or "-5", returns
                // early and leaves the dialog open for correction.
                if (TextUtils.isEmpty(msg) || !TextUtils.isDigitsOnly(msg)) {
                    return;
                }
                inputListener.onInputConfirmed(msg);
            }
            // When no listener is set, the confirm button closes the dialog without reading the
            // input.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is made 24dp narrower than the screen width.
        lp.width = dm.widthPixels - DensityUtil.dpToPx(getContext(), 24.0f);
        window.setAttributes(lp);

        binding.includedPanel.button.setOnClickListener(this);
        binding.includedPanel.title.setOnClickListener(this);
    }
}
