/*
 * A 260 dp wide dialog offering ways to put something off. Three buttons each report a fixed
 * numeric code to pickListener. The view with id t0 opens a date-picker dialog, and the date
 * string it returns is forwarded to dateListener. Both paths close this dialog afterwards.
 * setPickListener and withPickListener set the same field.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import callback.OnAccountSelectListener;
import callback.StringCallback;

import com.telnovex.timer.R;

import app.util.DensityUtil;

import app.binding.FourButtonBinding;

public class SchedulePutOffDialog extends BaseDialog<FourButtonBinding> implements View.OnClickListener {

    public final Context context;
    public OnAccountSelectListener pickListener;
    public StringCallback dateListener;

    public SchedulePutOffDialog(Context context) {
        super(context, R.style.b);
        this.context = context;
    }

    /**
     * A new date dialog is built on every tap. This dialog stays open behind it and closes only
     * when a date comes back, so cancelling the date dialog leaves this one showing.
     */
    private void onSelectDateClick(View v) {
        SchedulePutOffSelectDateDialog dateDialog = new SchedulePutOffSelectDateDialog(context);
        dateDialog.setDateListener(new StringCallback() {
            @Override
            public void onResult(String date) {
                if (dateListener != null) {
                    dateListener.onResult(date);
                }
                dismiss();
            }
        }).show();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.buttonFour.setOnClickListener(this);
        binding.buttonTwo.setOnClickListener(this);
        binding.buttonOne.setOnClickListener(this);
    }

    @Override
    public FourButtonBinding inflateBinding() {
        return FourButtonBinding.inflate(getLayoutInflater());
    }

    public SchedulePutOffDialog setPickListener(OnAccountSelectListener listener) {
        this.pickListener = listener;
        return this;
    }

    public SchedulePutOffDialog withPickListener(OnAccountSelectListener listener) {
        this.pickListener = listener;
        return this;
    }

    public SchedulePutOffDialog setDateListener(StringCallback listener) {
        this.dateListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // With no pickListener, taps on the three buttons do nothing and the dialog stays open.
        if (pickListener == null) {
            return;
        }
        // The codes are buttonOne → 1, buttonFour → 2 and buttonTwo → 3; they do not follow the
        // button names, so check the receiver before changing the mapping.
        if (v == binding.buttonFour) {
            pickListener.onSelected(2);
        } else if (v == binding.buttonTwo) {
            pickListener.onSelected(3);
        } else if (v == binding.buttonOne) {
            pickListener.onSelected(1);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtil.dpToPx(context, 260);
            window.setAttributes(lp);
        }

        // This view is looked up by id rather than through the binding, and it opens the date
        // picker instead of reporting a code.
        findViewById(R.id.t0).setOnClickListener(v -> onSelectDateClick(v));
    }
}
