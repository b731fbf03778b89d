/*
 * Shows a centered two-option dialog whose choice is held in `selectedOption` as 1 or 0. Tapping
 * an option's panel updates the check images. Confirm sends the choice as a string to the
 * `stringListener` inherited from `BaseDialog` and closes, and cancel only closes.
 * `restoreSelection` sets the initial choice, which `onCreate` applies.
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

import app.binding.ControlPanelBinding2;
import app.util.DensityUtil;

public class CollectionDeleteDialog extends BaseDialog<ControlPanelBinding2> implements View.OnClickListener {
    /**
     * Defaults to option 1 when nothing is restored.
     */
    public int selectedOption = 1;

    public CollectionDeleteDialog(@NonNull Context context) {
        super(context, R.style.b);
    }

    /**
     * Only stores the value; the images update when `onCreate` applies it. After the dialog is
     * shown, use `setSelection` instead.
     */
    public void restoreSelection(int option) {
        this.selectedOption = option;
    }

    @Override
    public ControlPanelBinding2 inflateBinding() {
        return ControlPanelBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void bindListeners() {
        // The four views share this class as their click handler, and `onClick` tells them apart
        // by view id.
        super.bindListeners();
        binding.secondPanel.setOnClickListener(this);
        binding.firstPanel.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dpToPx(this.getContext(), 315.0F);
        params.height = DensityUtil.dpToPx(this.getContext(), 224.0F);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        this.setSelection(this.selectedOption);
    }

    public void onClick(View v) {
        // Id `a9` selects 1, `Z8` selects 0, `R` reports the choice and closes, and `F` only
        // closes. Any other id does nothing.
        if (v.getId() == R.id.a9) {
            this.setSelection(1);
        } else if (v.getId() == R.id.Z8) {
            this.setSelection(0);
        } else if (v.getId() == R.id.R) {
            if (this.stringListener != null) {
                // The choice goes out as text, so option 1 is reported as "1".
                this.stringListener.onStringSelected(String.valueOf(this.selectedOption));
            }

            this.dismiss();
        } else if (v.getId() == R.id.F) {
            this.dismiss();
        }

    }

    /**
     * Option 1 gives `secondImage` the `ze` drawable and `firstImage` the `xe` drawable; any other
     * value swaps them. The value is stored as given, so a 2 passed in here would later be
     * reported as "2".
     */
    public final void setSelection(int option) {
        this.selectedOption = option;
        if (option == 1) {
            binding.secondImage.setImageResource(R.drawable.ze);
            binding.firstImage.setImageResource(R.drawable.xe);
        } else {
            binding.firstImage.setImageResource(R.drawable.ze);
            binding.secondImage.setImageResource(R.drawable.xe);
        }

    }
}
