/*
 * Shows a dialog with a title and one text field, and hands non-empty input to a listener on
 * confirm. Callers chain setName, setEdit and setListener before show, because onCreate copies the
 * title and prefilled text into the views only when the dialog is first created. Cancel simply
 * dismisses; confirm with empty input does nothing and keeps the dialog open.
 */
package com.netease.nim.uikit.my;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/**
 * 带输入框的弹框
 */
public class EditDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public Button btnCancel;
    public Button btnEnsure;
    public TextView tvName;
    /**
     * Input field, null until onCreate has run.
     */
    public EditText etDay;
    private String title;
    private String edit;

    public EditDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_ensure) {
            // Without a listener, confirm dismisses at once without checking the text.
            if (listener != null) {
                String s = etDay.getText().toString();
                // Empty input returns before dismiss, so the dialog stays open until text is
                // entered or cancel is pressed.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                listener.onSure(s);
            }
            dismiss();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n", "MissingInflatedId"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eidt_title);

        tvName = findViewById(R.id.tv_name);
        btnCancel = findViewById(R.id.btn_cancel);
        btnEnsure = findViewById(R.id.btn_ensure);
        etDay = findViewById(R.id.et_day);

        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width spans the screen less ScreenUtil.dip2px(24) pixels; the height keeps the window's
        // existing value.
        lp.width = dm.widthPixels - ScreenUtil.dip2px(24);
        dialogWindow.setAttributes(lp);

        // A null or empty title or prefill leaves the layout's default text in place.
        if(!TextUtils.isEmpty(title)){
            tvName.setText(""+title);
        }
        if(!TextUtils.isEmpty(edit)){
            etDay.setText(""+edit);
        }

        btnCancel.setOnClickListener(this);
        btnEnsure.setOnClickListener(this);
    }

    private OnDisMissListener listener;

    public interface OnDisMissListener {
        /**
         * Receives the field text, which is never empty when called from onClick.
         */
        void onSure(String text);
    }


    /**
     * Returns this for chaining; the field is read at confirm time, so it can also be set after
     * show.
     */
    public EditDialog setListener(OnDisMissListener listener) {
        this.listener = listener;
        return this;
    }

    @SuppressLint("SetTextI18n")
    public EditDialog setName(String name) {
        title = name;
        return this;
    }

    @SuppressLint("SetTextI18n")
    public EditDialog setEdit(String edit) {
        this.edit = edit;
        return this;
    }


}
