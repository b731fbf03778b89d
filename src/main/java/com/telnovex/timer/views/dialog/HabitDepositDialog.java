/*
 * Bottom-sheet dialog for entering a deposit amount, with a live converted value shown under the
 * input. The constructor fixes the upper limit and the conversion mode. When unitMode is 1, the
 * input is multiplied by unitMultiplier and the two labels are swapped to other strings. Otherwise
 * it is multiplied by unitRate. A TextWatcher recomputes the label on every edit and pulls values
 * above maxAmount back down. The save button parses both the typed amount and the shown label and
 * passes them to depositListener.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.binding.ProfileFormBinding;

import com.telnovex.timer.R;

public class HabitDepositDialog extends BaseDialog<ProfileFormBinding> {
    public OnDepositConfirmListener depositListener;
    public final float maxAmount;
    public final float unitRate;
    /**
     * Value 1 selects the multiplier mode; any other value selects the rate mode.
     */
    public final int unitMode;
    public final int unitMultiplier;

    public HabitDepositDialog(Context context, float maxAmount, float unitRate, int unitMode, int unitMultiplier) {
        super(context, R.style.b);
        this.maxAmount = maxAmount;
        this.unitRate = unitRate;
        this.unitMode = unitMode;
        this.unitMultiplier = unitMultiplier;
    }

    @Override
    public ProfileFormBinding inflateBinding() {
        return ProfileFormBinding.inflate(getLayoutInflater());
    }

    public HabitDepositDialog setDepositListener(OnDepositConfirmListener listener) {
        this.depositListener = listener;
        return this;
    }

    public interface OnDepositConfirmListener {
        void onDepositConfirmed(float amount, float ratio);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);

        if (unitMode == 1) {
            binding.addressLabel.setText(getContext().getString(R.string.tb));
            binding.websiteLabel.setText(getContext().getString(R.string.ub));
        }

        binding.phoneLabel.setText("" + maxAmount);
        // With no amount available, input is locked at "0" and the converted value shows "0".
        if (maxAmount <= 0) {
            binding.nameInput.setEnabled(false);
            binding.nameInput.setText("0");
            binding.bioLabel.setText("0");
        }
        else {
            binding.nameInput.setEnabled(true);
        }
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or unparsable text shows a converted value of "0" rather than keeping the
                // last result.
                if (s.toString().isEmpty()) {
                    binding.bioLabel.setText("0");
                    return;
                }

                float value;
                try {
                    value = Float.parseFloat(s.toString());
                } catch (NumberFormatException e) {
                    binding.bioLabel.setText("0");
                    return;
                }

                if (value > maxAmount) {
                    // The clamped text is the integer part of maxAmount; for example, a max of
                    // 50.7 with input 60 becomes "50". This setText runs the watcher again, and
                    // since the new value is within range, there is no loop. The selection is then
                    // moved to the end of the text.
                    binding.nameInput.setText("" + (int)maxAmount);
                    binding.nameInput.setSelection(binding.nameInput.getText().toString().length());
                    if (unitMode == 1) {
                        binding.bioLabel.setText(String.format("%.1f", maxAmount * unitMultiplier));
                    }
                    else {
                        binding.bioLabel.setText(String.format("%.1f", maxAmount * unitRate));
                    }
                } else {
                    if (unitMode == 1) {
                        // Here the label is the float's own string form; for example, input 3 with
                        // a multiplier of 10 shows "30.0".
                        binding.bioLabel.setText("" + value * unitMultiplier);
                    }
                    else {
                        // Formatted to one decimal; for example, input 12 at rate 0.5 shows "6.0".
                        binding.bioLabel.setText(String.format("%.1f", value * unitRate));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.statusBinding.title.setOnClickListener(this::onSaveClick);
        binding.statusBinding.button.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onSaveClick(View v) {
        if (depositListener != null) {
            float count;
            float ratio;

            // A lone "." is treated like empty text, so a partly typed number saves as 0 instead
            // of being parsed.
            if (!binding.nameInput.getText().toString().isEmpty() && !binding.nameInput.getText().toString().equals(".")) {
                count = Float.parseFloat(binding.nameInput.getText().toString());
            }
            else {
                count = 0;
            }

            if (binding.bioLabel.getText().toString().contains("?")) {
                ratio = 0;
            }
            else {
                // String.format uses the default locale, which may write a comma as the decimal
                // mark, so it is turned back into a dot before parsing.
                ratio = Float.parseFloat(binding.bioLabel.getText().toString().replace(',', '.'));
            }
            // Without a listener the save button does nothing and the dialog stays open.
            depositListener.onDepositConfirmed(count, ratio);
            dismiss();
        }
    }

    /**
     * Static accessors that read the constructor values of a given dialog instance.
     */
    public static float getMaxAmount(HabitDepositDialog habitDepositDialog) {
        return habitDepositDialog.maxAmount;
    }

    public static int getUnitMode(HabitDepositDialog habitDepositDialog) {
        return habitDepositDialog.unitMode;
    }

    public static int getUnitMultiplier(HabitDepositDialog habitDepositDialog) {
        return habitDepositDialog.unitMultiplier;
    }

    public static float getUnitRate(HabitDepositDialog habitDepositDialog) {
        return habitDepositDialog.unitRate;
    }
}
