/*
 * Centered action sheet offering a choice between two timer modes, 0 and 1, each shown as a pair
 * of views that are selected together. Tapping a pair selects it and clears the other. The
 * cancelButton view reports the chosen mode through the listener and dismisses, confirmButton only
 * dismisses, and hintText calls onExtraClicked. setMode must be called before the dialog is
 * created, since onCreate reads mode once to preselect a pair.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telnovex.timer.R;

import app.binding.ActionSheetBinding;
import app.util.DensityUtil;

public class TimerModeDialog extends BaseDialog<ActionSheetBinding> implements
        View.OnClickListener {

    public interface TimerModeListener {

        /**
         * Receives 1 when the messageText pair is selected and 0 when the titleText pair is.
         */
        void onModeSelected(int mode);

        void onExtraClicked();
    }

    public TimerModeListener listener;

    /**
     * -1, or any value other than 0 or 1, starts with neither pair selected.
     */
    public int mode = -1;

    public TimerModeDialog(Context context) {
        super(context, R.style.b);
    }

    @Override
    public ActionSheetBinding inflateBinding() {
        return ActionSheetBinding.inflate(getLayoutInflater());
    }

    public TimerModeDialog setListener(TimerModeListener listener) {
        this.listener = listener;
        return this;
    }

    public TimerModeDialog setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.hintText) {
            if (listener != null) {
                listener.onExtraClicked();
            }
        } else if (v == binding.confirmButton) {
            dismiss();
        } else if (v == binding.cancelButton) {
            if (listener != null) {
                // The selected state set by the layout clicks or by onCreate is the only record of
                // the choice.
                boolean anySelected = binding.messageText.isSelected() || binding.titleText.isSelected();

                // nothing chosen yet: keep the dialog open
                if (!anySelected) {
                    return;
                }
                int mode = binding.messageText.isSelected() ? 1 : 0;
                listener.onModeSelected(mode);
            }

            // Without a listener, the dialog closes with no selection check.
            dismiss();
        } else if (v == binding.contentLayout) {
            // contentLayout and titleText form the mode-0 pair. Both halves are set so that either
            // can be read back later.
            binding.titleText.setSelected(true);
            binding.contentLayout.setSelected(true);
            binding.messageText.setSelected(false);
            binding.footerLayout.setSelected(false);
        } else if (v == binding.footerLayout) {
            binding.messageText.setSelected(true);
            binding.footerLayout.setSelected(true);
            binding.titleText.setSelected(false);
            binding.contentLayout.setSelected(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dp2px(getContext(), 315);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        if (mode == 0) {
            binding.titleText.setSelected(true);
            binding.contentLayout.setSelected(true);
        }

        if (mode == 1) {
            binding.messageText.setSelected(true);
            binding.footerLayout.setSelected(true);
        }

        binding.confirmButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.footerLayout.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        binding.hintText.setOnClickListener(this);
    }
}
