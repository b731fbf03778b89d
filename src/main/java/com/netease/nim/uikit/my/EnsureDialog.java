/*
 * Confirmation dialog with cancel and confirm buttons that shows either one title line or a
 * two-line content-and-explanation pair. Constructors only store strings, with the int variant
 * resolving button labels from resources, and onCreate picks which views to show from which
 * strings are non-null. Taps on cancel, confirm or the background go to OnDisMissListener, and a
 * background tap counts as cancel.
 */
package com.netease.nim.uikit.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;

/**
 * 可以显示两种弹框样式<br>
 * 1.1个标题，取消、确认按钮<br>
 * 2.特殊样式——暂时显示两个标题，内容和内容说明，一个取消、确认按钮<br>
 */
public class EnsureDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView tv_title;
    /**
     * Two-line layout: this view shows content, and tv_multi_content below it shows multi.
     */
    public TextView tv_multi_title;
    public TextView tv_multi_content;
    public Button btnCancel;
    public Button btnEnsure;
    /**
     * These strings are read only in onCreate, so changes after the dialog is first created do not
     * reach the views.
     */
    public String title;
    public String content;
    public String multi;
    public String ensureText;
    public String cancelText;
    public LinearLayout llBg;

    public EnsureDialog(Context context, String title) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.title = title;
    }

    public EnsureDialog(Context context, String content, String multi) {
        // 这里应用你自己的主题，这里的固定写法
        super(context, R.style.ShareDialog);
        this.context = context;
        this.content = content;
        this.multi = multi;
    }

    /**
     * Parameter order is content, title, multi; a non-null title here wins in onCreate, hiding
     * content and multi.
     */
    public EnsureDialog(Context context, String content, String title, String multi) {
        // 这里应用你自己的主题，这里的固定写法
        super(context, R.style.ShareDialog);
        this.context = context;
        this.content = content;
        this.title = title;
        this.multi = multi;
    }

    public EnsureDialog(Context context, String content, String cancel, String ensure, String title, String multi) {
        // 这里应用你自己的主题，这里的固定写法
        super(context, R.style.ShareDialog);
        this.context = context;
        this.content = content;
        this.cancelText = cancel;
        this.ensureText = ensure;
        this.title = title;
        this.multi = multi;
    }

    /**
     * Resolves the button labels from string resources immediately, so cancel and ensure must be
     * valid resource ids.
     */
    public EnsureDialog(Context context, String content, int cancel, int ensure, String title, String multi) {
        // 这里应用你自己的主题，这里的固定写法
        super(context, R.style.ShareDialog);
        this.context = context;
        this.content = content;
        this.cancelText = context.getResources().getString(cancel);
        this.ensureText = context.getResources().getString(ensure);
        this.title = title;
        this.multi = multi;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_ensure);
        tv_title = this.findViewById(R.id.tv_title);
        btnCancel = this.findViewById(R.id.btn_cancel);
        btnEnsure = this.findViewById(R.id.btn_ensure);
        llBg = findViewById(R.id.ll_bg);
        tv_multi_title = this.findViewById(R.id.tv_multi_title);
        tv_multi_content = this.findViewById(R.id.tv_multi_content);
        // A non-null title always selects the single-line layout and hides both multi views,
        // whatever content and multi hold.
        if (title != null) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            tv_multi_title.setVisibility(View.GONE);
            tv_multi_content.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.GONE);
            //设置文字，如果实例化了。
            if (multi != null && content != null) {
                tv_multi_title.setVisibility(View.VISIBLE);
                tv_multi_content.setVisibility(View.VISIBLE);
                tv_multi_title.setText(content);
                tv_multi_content.setText(multi);
            } else {
                // With only one of them present, content wins over multi; with neither, the single
                // line is empty.
                String text = multi == null ? "" : multi;
                if (content != null) {
                    text = content;
                }
                tv_title.setText(text);
                tv_title.setVisibility(View.VISIBLE);
            }
        }
        // A null label keeps the layout's default button text.
        if (cancelText != null) {
            btnCancel.setText(cancelText);
        }
        if (ensureText != null) {
            btnEnsure.setText(ensureText);
            // A confirm label of exactly "删除" turns the button red; any other custom label uses
            // text_5, and no custom label leaves the layout colour.
            if (ensureText.equals("删除")) {
                btnEnsure.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                btnEnsure.setTextColor(context.getResources().getColor(R.color.text_5));
            }
        }
        //监听当弹出列表的取消按钮
        btnCancel.setOnClickListener(this);
        //监听当弹出列表的确认按钮
        btnEnsure.setOnClickListener(this);
        //监听背景
        llBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch calls the listener and dismisses only when a listener is set; without one,
        // taps leave the dialog open.
        if (v.getId() == R.id.btn_cancel) {
            if (this.listener != null) {
                this.listener.onCancel();
                this.dismiss();
            }
        } else if (v.getId() == R.id.btn_ensure) {
            if (this.listener != null) {
                this.listener.onSure();
                this.dismiss();
            }
        } else if (v.getId() == R.id.ll_bg) {
            if (this.listener != null) {
                this.listener.onCancel();
                this.dismiss();
            }
        }
    }

    public interface OnDisMissListener {
        void onCancel();

        void onSure();
    }

    public EnsureDialog.OnDisMissListener listener;

    /**
     * Can be set before or after show, since onClick reads the field at tap time.
     */
    public void setListener(EnsureDialog.OnDisMissListener listener) {
        this.listener = listener;
    }

}
