/*
 * Shows a two-button confirmation dialog whose text comes from one of several constructors;
 * onCreate chooses how to lay the text out and onClick forwards taps to a ConfirmListener.
 * onCreate wires the cancel button, the confirm button and the dismiss area to this dialog. Each
 * tap calls the listener and then dismisses, so setListener must be called first or taps do
 * nothing.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.dialog.BaseDialog;

import app.binding.DialogButtonsBinding;

public class EnsureDialog extends BaseDialog<DialogButtonsBinding> implements View.OnClickListener {

    public String title = null;
    public String subtitle = null;
    public String cancelText = null;
    public String confirmText = null;
    public String message = null;

    public TextView messageView;
    public TextView titleView;
    public TextView subtitleView;
    public Button cancelButton;
    public Button confirmButton;
    public LinearLayout dismissLayout;
    public Context context;
    public ConfirmListener listener;

    public EnsureDialog(Context context, String title, String message, String subtitle) {
        super(context, R.style.n);
        this.context = context;
        this.title = title;
        this.message = message;
        this.subtitle = subtitle;
    }

    public EnsureDialog(Context context, String title, String cancelText, String confirmText, String message, String subtitle) {
        super(context, R.style.n);
        this.context = context;
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.message = message;
        this.subtitle = subtitle;
    }

    public EnsureDialog(Context context, String title, String subtitle) {
        super(context, R.style.n);
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
    }

    public EnsureDialog(Context context, String message) {
        super(context, R.style.n);
        this.context = context;
        this.message = message;
    }

    /**
     * Works like the string variant but resolves both button labels from resource ids when the
     * dialog is constructed.
     */
    public EnsureDialog(Context context, String title, int cancelText, int confirmText, String message, String subtitle) {
        super(context, R.style.n);
        this.context = context;
        this.title = title;
        this.cancelText = context.getResources().getString(cancelText);
        this.confirmText = context.getResources().getString(confirmText);
        this.message = message;
        this.subtitle = subtitle;
    }

    @Override
    public DialogButtonsBinding inflateBinding() {
        return DialogButtonsBinding.inflate(getLayoutInflater());
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Without a listener no branch dismisses, so every tap is ignored and the dialog stays open; a
     * tap on the dismiss area counts as a cancel.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.A) {
            if (listener != null) {
                listener.onCancel();
                dismiss();
            }
        } else if (v.getId() == R.id.R) {
            if (listener != null) {
                listener.onConfirm();
                dismiss();
            }
        } else if (v.getId() == R.id.aa) {
            if (listener != null) {
                listener.onCancel();
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView = findViewById(R.id.Yn);
        cancelButton = findViewById(R.id.A);
        confirmButton = findViewById(R.id.R);
        dismissLayout = findViewById(R.id.aa);
        titleView = findViewById(R.id.fm);
        subtitleView = findViewById(R.id.em);
        // A non-null message takes precedence over title and subtitle, and only messageView is
        // shown.
        if (message != null) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            subtitleView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.GONE);
            // With no message, title and subtitle are shown in their own views only when both are
            // set. Otherwise the one that is set goes into messageView, title first, and an empty
            // string is shown when neither is set. Example: with a null title and a subtitle set,
            // messageView shows the subtitle.
            String subtitleOrEmpty = subtitle != null ? subtitle : "";
            String singleText = title != null ? title : subtitleOrEmpty;
            if (subtitle != null && title != null) {
                titleView.setVisibility(View.VISIBLE);
                subtitleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
                subtitleView.setText(subtitle);
            } else {
                messageView.setText(singleText);
                messageView.setVisibility(View.VISIBLE);
            }
        }
        // A null label leaves the layout's default text on that button.
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }
        if (confirmText != null) {
            confirmButton.setText(confirmText);
            // The confirm colour depends on whether the label equals the string resource
            // R.string.H7, and otherwise R.color.C2 is used; colours are set only when a confirm
            // label was given.
            if (confirmText.equals(getContext().getString(R.string.H7))) {
                confirmButton.setTextColor(context.getResources().getColor(R.color.U1));
            } else {
                confirmButton.setTextColor(context.getResources().getColor(R.color.C2));
            }
        }
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        dismissLayout.setOnClickListener(this);
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
