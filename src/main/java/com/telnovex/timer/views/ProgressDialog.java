/*
 * Wraps a plain Dialog that holds a progress bar and a message. The constructor only looks up the
 * default display. build() inflates the layout, creates the dialog and sizes the container, and it
 * must run before show, hide or any setter, because they all use the fields it assigns. build and
 * setCancelable return this, so calls can be chained.
 */
package com.telnovex.timer.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * 转圈圈加载弹出框
 */
public class ProgressDialog {
    public Context context;
    public Display display;

    public Dialog dialog;
    public TextView messageView;
    public ProgressBar progressBar;
    public LinearLayout container;

    public ProgressDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ProgressDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.S5, null);

        container = view.findViewById(R.id.F8);
        progressBar = view.findViewById(R.id.Kb);
        messageView = view.findViewById(R.id.Ko);

        dialog = new Dialog(context, R.style.c);
        dialog.setContentView(view);
        // The container is 75% of the display width, truncated; a 1080 px display gives 810 px.
        container.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void hide() {
        // Dismisses rather than hides, so show() afterwards redisplays the same dialog and views.
        dialog.dismiss();
    }

    public ProgressDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void setProgress(int progress) {
        // The value is read against the progress bar's own maximum.
        progressBar.setProgress(progress);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void show() {
        dialog.show();
    }
}
