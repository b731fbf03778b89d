/*
 * Builds a fresh AlertDialog around a one-line EditText on each call to show, using the title and
 * text set beforehand through the chainable setters. OK reads the field at press time; cancel only
 * closes the dialog.
 */
package com.telnovex.timer.views.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/** Asks for a name: the title is set with setNameText, the current value with setDayText. */
public class EditDialog {

    /** The entered text, trimmed; only called when it is not empty. */
    public interface SureListener {
        void onSure(String text);
    }

    public final Activity activity;
    public String title = "";
    public String text = "";
    public SureListener sureListener;

    public EditDialog(Activity activity) {
        this.activity = activity;
    }

    public EditDialog setNameText(String title) {
        this.title = title;
        return this;
    }

    public EditDialog setDayText(String text) {
        // Null becomes "", so setText and the cursor placement in show always get a string.
        this.text = text == null ? "" : text;
        return this;
    }

    public EditDialog setSureListener(SureListener listener) {
        this.sureListener = listener;
        return this;
    }

    public void show() {
        // A finishing activity gets no dialog; the call simply returns.
        if (activity.isFinishing()) {
            return;
        }
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setText(text);
        // Puts the cursor after the prefilled text so that typing continues it.
        input.setSelection(input.getText().length());
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // For example, "  Work " is passed on as "Work", while input made only of
                    // spaces closes the dialog without a call.
                    String value = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(value) && sureListener != null) {
                        sureListener.onSure(value);
                    }
                })
                .show();
    }
}
