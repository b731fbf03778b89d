/*
 * Builds a non-cancellable centred dialog that asks the user to update, filled from an
 * AppUpdateInfo. Calls must follow the order constructor, build(), then the setters, then show(),
 * because the setters and show() use the views and Dialog that build() creates. The fluent setters
 * return this for chaining.
 */
package com.telnovex.timer.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.AppUpdateInfo;

import app.util.DensityUtil;

public class UpdateDialog {

    public Dialog dialog;
    public final Context context;
    public final Display display;

    public TextView tvTitle;
    public TextView tvVersion;
    public TextView tvDesc;
    public Button btnCancel;
    public Button btnConfirm;

    public UpdateDialog(Context context){
        this.context = context;
        // The Display is captured once; build() reads its width.
        this.display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }


    public UpdateDialog build(){
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_update,null);
        // Keeps the content at least as wide as the screen width minus 50dp.
        layout.setMinimumWidth(display.getWidth() - DensityUtil.dp2px(context,50));

        tvTitle = layout.findViewById(R.id.tv_update_title);
        tvVersion = layout.findViewById(R.id.tv_update_version);
        tvDesc = layout.findViewById(R.id.tv_update_desc);
        btnCancel = layout.findViewById(R.id.btn_update_cancel);
        btnConfirm = layout.findViewById(R.id.btn_update_confirm);

        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(layout);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Zero x and y offsets leave the window exactly at the centre gravity position.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);

        // Neither outside touches nor Back close the dialog, so it closes through the button
        // handlers that setCancelListener and setConfirmListener install.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return this;
    }



    public UpdateDialog setContent(String title, AppUpdateInfo content){
        // A null title hides the title view; any other value, including an empty one, is shown.
        if (title == null){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setText(title);
        }

        tvVersion.setText(context.getString(R.string.update_latest_version,content.getLatest_version()));
        tvDesc.setText(content.getDesc());

        return this;
    }

    /**
     * Passing false leaves the button as it is; it does not make a hidden button visible again.
     */
    public UpdateDialog hideCancelButton(boolean hide){
        if (hide){
            btnCancel.setVisibility(View.GONE);
        }
        return this;
    }

    public UpdateDialog setCancelListener(View.OnClickListener listener){
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before invoking the caller's listener, so the listener runs with the
                // dialog already closing.
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    public UpdateDialog setConfirmListener(View.OnClickListener listener){
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show(){
        dialog.show();
    }
}
