/*
 * Shows a small dialog pinned to the top end corner of the window with two panes. A tap on either
 * pane reports an index to the registered OnAccountSelectListener and then closes the dialog.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import callback.OnAccountSelectListener;

import com.telnovex.timer.R;

import app.util.DensityUtil;

import app.binding.DualPanelBinding;

public class SpinnerDialog extends BaseDialog<DualPanelBinding> implements View.OnClickListener {

    public final Context context;


    public SpinnerDialog(Context context) {
        super(context, R.style.i);
        this.context = context;
    }

    /**
     * Optional; when it is null, a pane tap still dismisses the dialog but reports nothing.
     */
    public OnAccountSelectListener listener;
    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.leftPane.setOnClickListener(this);
        binding.rightPane.setOnClickListener(this);
    }


    @Override
    public DualPanelBinding inflateBinding() {
        return DualPanelBinding.inflate(getLayoutInflater());
    }

    public SpinnerDialog setListener(OnAccountSelectListener onAccountSelectListener) {
        this.listener = onAccountSelectListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The left pane reports 0 and the right pane reports 1; clicks from any other view are
        // ignored.
        if(v==binding.leftPane){
            if(listener!=null)listener.onAccountSelect(0);
            dismiss();
        }else  if(v==binding.rightPane){
            if(listener!=null)listener.onAccountSelect(1);
            dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The offsets come from DensityUtil.dp2px of 5 and 55 and, with the END|TOP gravity set
        // below, are measured from the top and end edges of the window.
        lp.x = DensityUtil.dp2px(context,5);
        lp.y = DensityUtil.dp2px(context,55);
        window.setAttributes(lp);
        window.setGravity(Gravity.END|Gravity.TOP);
    }

}
