/*
 * Dialog for editing a decimal rate shown in one of three units. The rate field holds the unit-1
 * value; units 2 and 3 display it multiplied by 30 and 365. A TextWatcher parses each edit back
 * into the unit-1 value using unitType. selectUnit converts rate into the chosen unit and rewrites
 * the field with the watcher detached. Confirm formats rate to three decimals and passes it to the
 * inherited string listener.
 */
package com.telnovex.timer.views.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telnovex.timer.R;

import app.binding.EditButtonsBinding;
import app.util.DensityUtil;

import java.text.DecimalFormat;

public class RateSetDialog extends BaseDialog<EditButtonsBinding> implements View.OnClickListener {


    public float rate = 0 ;
    /**
     * Set to 1, 2 or 3; read by the watcher to convert typed values back into unit 1.
     */
    public int unitType = 1 ;

    public RateSetDialog(@NonNull Context context,float rate) {
        super(context, R.style.b);
        this.rate = rate ;
    }

    /**
     * Converts the typed value back into the unit-1 rate, e.g. 36.5 typed while unit 3 is selected
     * gives 36.5 / 365 = 0.1. Text that does not parse, such as an empty field, leaves rate at its
     * last value.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {

                rate = Float.parseFloat(binding.editText.getText().toString());

                if (unitType == 2){
                    rate = rate/30f ;
                }else if (unitType ==3){
                    rate = rate / 365f;
                }
            }catch (NumberFormatException e ){

            }
        }
    };

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.includedLayout.cancelButton.setOnClickListener(this);
        binding.includedLayout.confirmButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        binding.thirdButton.setOnClickListener(this);
    }

    @Override
    public EditButtonsBinding inflateBinding() {
        return EditButtonsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {

        // Buttons are matched by view id here, not by binding field.
        if (v.getId() == R.id.x){
            dismiss();
        }else if (v.getId() == R.id.C){
            // Without a listener, the confirm tap neither reports nor dismisses.
            if (stringListener != null) {
                // The submitted value is the unit-1 rate, whatever unit is on screen, formatted
                // with three fraction digits.
                DecimalFormat df = new DecimalFormat("#.000");
                String rateText = df.format(rate);
                stringListener.onStringSelected(rateText);
                dismiss();
            }
        }else if (v.getId() == R.id.R0){
            selectUnit(1);
        }else if (v.getId() == R.id.S0){
            selectUnit(2);
        }else if (v.getId() == R.id.T0){
            selectUnit(3);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = DensityUtil.dpToPx(getContext(), 210f);
        window.setAttributes(layoutParams);

        // The initial text is written before the watcher is attached, so it is not parsed again.
        // unitType starts at 1, which matches the unit of rate.
        binding.editText.setText(String.valueOf(rate));
        binding.editText.addTextChangedListener(textWatcher);

    }

    //选择单位
    private void selectUnit(int type){
        // Out-of-range types are ignored, leaving the unit and text unchanged.
        if (type > 3  || type < 1){
            return ;
        }

        // Converts from the unit-1 rate, e.g. a rate of 0.1 shows as 3 for unit 2 and 36.5 for
        // unit 3.
        float value = rate ;
        if (type == 2){
            value = rate * 30 ;
        }else if (type ==3){
            value = rate * 365 ;
        }

        DecimalFormat df = new DecimalFormat("#.000");
        String rateText = df.format(value);

        // The watcher is detached while writing because unitType is updated only at the end. If it
        // stayed attached, the new text would be read with the old unit, e.g. 36.5 taken as a
        // unit-1 rate.
        binding.editText.removeTextChangedListener(textWatcher);
        binding.editText.setText(rateText);
        binding.editText.addTextChangedListener(textWatcher);

        // Highlights the chosen button, resets the other two, then sets the unit label.
        if (type == 1){
            binding.firstButton.setBackgroundResource(R.drawable.kf);
            binding.firstButton.setTextColor(getContext().getColor(R.color.h1));

            binding.secondButton.setBackgroundResource(R.drawable.Bf);
            binding.secondButton.setTextColor(getContext().getColor(R.color.b0));

            binding.thirdButton.setBackgroundResource(R.drawable.Ef);
            binding.thirdButton.setTextColor(getContext().getColor(R.color.b0));
            binding.textView.setText(getContext().getString(R.string.p7));
        }else if (type == 2){
            binding.firstButton.setBackgroundResource(R.drawable.Df);
            binding.firstButton.setTextColor(getContext().getColor(R.color.b0));

            binding.secondButton.setBackgroundResource(R.drawable.gf);
            binding.secondButton.setTextColor(getContext().getColor(R.color.h1));

            binding.thirdButton.setBackgroundResource(R.drawable.Ef);
            binding.thirdButton.setTextColor(getContext().getColor(R.color.b0));
            binding.textView.setText(getContext().getString(R.string.Ph));

        }else {
            binding.firstButton.setBackgroundResource(R.drawable.Df);
            binding.firstButton.setTextColor(getContext().getColor(R.color.b0));

            binding.secondButton.setBackgroundResource(R.drawable.Bf);
            binding.secondButton.setTextColor(getContext().getColor(R.color.b0));

            binding.thirdButton.setBackgroundResource(R.drawable.mf);
            binding.thirdButton.setTextColor(getContext().getColor(R.color.h1));
            binding.textView.setText(getContext().getString(R.string.px));

        }

        // Stored last so the watcher uses the new unit for later edits.
        unitType = type ;
    }

}
