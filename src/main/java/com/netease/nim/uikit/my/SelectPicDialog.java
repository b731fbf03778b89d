/*
 * Shows a bottom-aligned, full-width dialog with camera, album and cancel choices. Picking camera
 * reports 0 and album reports 1 through the callback before dismissing; cancel only dismisses.
 */
package com.netease.nim.uikit.my;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.netease.nim.uikit.R;


public class SelectPicDialog extends Dialog {
    private final OnSelectCallBack onSelectCallBack;

    /**
     * The callback is called without a null check on each camera or album click, so it must be
     * non-null.
     */
    public SelectPicDialog(@NonNull Context context, SelectPicDialog.OnSelectCallBack onSelectCallBack) {
        super(context);
        this.onSelectCallBack = onSelectCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_pic);

        DisplayMetrics d = getContext().getApplicationContext().getResources().getDisplayMetrics(); // 获取屏幕宽、高度
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = d.widthPixels;
        window.setAttributes(attributes);

        findViewById(R.id.tv_camera).setOnClickListener(view -> {
            // 0 stands for the camera choice.
            onSelectCallBack.onSelect(0);
            dismiss();
        });
        findViewById(R.id.tv_album).setOnClickListener(view -> {
            // 1 stands for the album choice.
            onSelectCallBack.onSelect(1);
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
    }

    /**
     * Receives 0 for camera or 1 for album; cancel sends nothing.
     */
    public interface OnSelectCallBack {
        void onSelect(int type);
    }
}
