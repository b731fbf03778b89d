/*
 * Dialog for entering an integer rate under one of three rate types, chosen with three toggle
 * buttons. The constructor stores the type, the initial value and the inherited int listener.
 * onCreate sizes the window, pre-fills the value and calls selectRateType, which restyles the
 * buttons, title and hint and then applies enforceMinimum. Confirm validates the text, enforcing
 * MIN_RATE_VALUE for type 0, and reports {value, rateType} before dismissing.
 */
package com.telnovex.timer.views.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telnovex.timer.R;

import app.binding.TimerSettingsBinding3;
import app.util.DensityUtil;
import app.util.ToastHelper;

public class RateDialog extends BaseDialog<TimerSettingsBinding3> implements View.OnClickListener {

    public final static int MIN_RATE_VALUE = 30;   //类型为 0 时的最小值

    public final Context context;

    /**
     * Shown in the input only when it is within 1..100; any other value leaves the field empty.
     */
    public final int initialValue;

    /**
     * Set to 0, 1 or 2 by the buttons; selectRateType styles any value other than 0 or 1 as the
     * third type.
     */
    public int rateType;

    public RateDialog(Context context, int rateType, int initialValue, OnIntsSelectedListener listener) {
        super(context, R.style.b);
        this.context = context;
        this.rateType = rateType;
        this.initialValue = initialValue;
        intsListener = listener;
    }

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
    public TimerSettingsBinding3 inflateBinding() {
        return TimerSettingsBinding3.inflate(getLayoutInflater());
    }

    /**
     * Each branch highlights one button with the selected background and color, resets the other
     * two and sets the matching title. The type is stored before enforceMinimum runs because that
     * check reads rateType.
     */
    public final void selectRateType(int type) {
        if (type == 0) {
            binding.firstButton.setBackgroundResource(R.drawable.kf);
            binding.firstButton.setTextColor(getContext().getColor(R.color.h1));

            binding.secondButton.setBackgroundResource(R.drawable.Bf);
            binding.secondButton.setTextColor(getContext().getColor(R.color.b0));

            binding.thirdButton.setBackgroundResource(R.drawable.Ef);
            binding.thirdButton.setTextColor(getContext().getColor(R.color.b0));
            binding.titleText.setText(getContext().getString(R.string.Jr));
        } else if (type == 1) {
            binding.firstButton.setBackgroundResource(R.drawable.Df);
            binding.firstButton.setTextColor(getContext().getColor(R.color.b0));

            binding.secondButton.setBackgroundResource(R.drawable.gf);
            binding.secondButton.setTextColor(getContext().getColor(R.color.h1));

            binding.thirdButton.setBackgroundResource(R.drawable.Ef);
            binding.thirdButton.setTextColor(getContext().getColor(R.color.b0));
            binding.titleText.setText(getContext().getString(R.string.Tg));
        } else {
            binding.firstButton.setBackgroundResource(R.drawable.Df);
            binding.firstButton.setTextColor(getContext().getColor(R.color.b0));

            binding.secondButton.setBackgroundResource(R.drawable.Bf);
            binding.secondButton.setTextColor(getContext().getColor(R.color.b0));

            binding.thirdButton.setBackgroundResource(R.drawable.mf);
            binding.thirdButton.setTextColor(getContext().getColor(R.color.h1));
            binding.titleText.setText(getContext().getString(R.string.nx));
        }
        this.rateType = type;

        //替换 placeholder 文本
        binding.valueEditText.setHint(type == 0 ? getContext().getString(R.string.se) :
                getContext().getString(R.string.qe));

        enforceMinimum();
    }

    //最小限制
    public final void enforceMinimum() {
        // Only type 0 has a minimum. A positive value below it is raised, e.g. 12 becomes 30 when
        // switching to type 0; 0 is left alone for confirm to reject.
        if (rateType == 0 && !TextUtils.isEmpty(binding.valueEditText.getText())) {
            int value = Integer.parseInt(binding.valueEditText.getText().toString());
            if (value > 0 && value < MIN_RATE_VALUE) {
                //重置为最小值
                binding.valueEditText.setText(String.valueOf(MIN_RATE_VALUE));
                //移动光标到末尾
                binding.valueEditText.setSelection(binding.valueEditText.getText().length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel closes without calling the listener.
        if (v == binding.includedLayout.cancelButton) {
            dismiss();
        } else if (v == binding.includedLayout.confirmButton) {
            // Empty input and the literal "0" are rejected with a toast, and the dialog stays
            // open.
            if (TextUtils.isEmpty(binding.valueEditText.getText()) ||
                    binding.valueEditText.getText().toString().equals("0")) {
                ToastHelper.showTimed(context, getContext().getString(R.string.Xe));
                return;
            }

            int value = Integer.parseInt(binding.valueEditText.getText().toString());
            // Type 0 values under 30 are checked again here, because the user can type a small
            // value after selecting type 0 without enforceMinimum running.
            if (rateType == 0 && value < MIN_RATE_VALUE) {
                ToastHelper.showTimed(context, getContext().getString(R.string.bf));
                return;
            }

            if (intsListener != null) {
                // The result array holds the value first, then the type.
                intsListener.onIntsSelected(new int[]{value, rateType});
            }
            dismiss();
        } else if (v == binding.firstButton) {
            selectRateType(0);
        } else if (v == binding.secondButton) {
            selectRateType(1);
        } else if (v == binding.thirdButton) {
            selectRateType(2);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = displayMetrics.widthPixels;
        // Height is fixed at 210dp, while width follows the screen's full pixel width.
        layoutParams.height = DensityUtil.dpToPx(getContext(), 210f);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);

        // Titles indexed by rate type.
        String[] rates = {getContext().getString(R.string.Jr), getContext().getString(R.string.Tg), getContext().getString(R.string.Ld)};

        if (initialValue >= 1 && initialValue <= 100) {
            binding.valueEditText.setText("" + initialValue);
        }
        // The title from this array is applied only for type 1; selectRateType below then sets the
        // title for whichever type is current.
        if (rateType > 0 && rateType < 2) {
            binding.titleText.setText(rates[rateType]);
        }
        selectRateType(rateType);
    }
}
