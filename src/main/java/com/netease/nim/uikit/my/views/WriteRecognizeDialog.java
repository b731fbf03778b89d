/*
 * Shows strings as multi-select labels in a dialog pinned to the bottom of the screen at full
 * width, with every label selected at first. The back button closes it without a result. The
 * confirm button passes the currently selected label strings to IListStringCallBack, if one was
 * set by then, and closes the dialog in both cases.
 */
package com.netease.nim.uikit.my.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.donkingliang.labels.LabelsView;
import com.netease.nim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class WriteRecognizeDialog extends Dialog {
    private IListStringCallBack iListStringCallBack;
    private List<String> data;
    public WriteRecognizeDialog(Context context, List<String> data) {
        super(context, R.style.BaseDialogStyle);
        // A null list is replaced by an empty one, so onCreate can set labels and build the
        // selection without a null check.
        if(data==null) this.data = new ArrayList<>();
        else this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recognize);
        DisplayMetrics metrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is set to the full screen width from the display metrics, while the bottom
        // gravity pins the dialog to the lower edge.
        params.width = metrics.widthPixels;
        window.setAttributes(params);

        LabelsView labelsView = findViewById(R.id.labels);
        labelsView.setSelectType(LabelsView.SelectType.MULTI);
        labelsView.setLabels(data);
        // 默认全部选中
        List<Integer> list = new ArrayList<>();
        // Indices 0 to size-1 are selected, so with 3 labels all three start checked.
        for(int i = 0;i<data.size();i++){
            list.add(i);
        }
        labelsView.setSelects(list);

        findViewById(R.id.btn_back).setOnClickListener(v-> dismiss());

        findViewById(R.id.btn_check).setOnClickListener(v-> {
            if(iListStringCallBack!=null){
                List<String> select = labelsView.getSelectLabelDatas();
                iListStringCallBack.onCallBack(select);
            }
            dismiss();
        });
    }

    public void setIListStringCallBack(IListStringCallBack iListStringCallBack) {
        this.iListStringCallBack = iListStringCallBack;
    }

    public interface IListStringCallBack {
        void onCallBack(List<String> previews);
    }
}
