/*
 * Builds its whole layout in code in onCreate: a centred message above a column of full-width
 * buttons, with the buttons chosen by type. A type of 1 gives the night-reminder prompt with a
 * single keep button, and any other value gives the two edit-scope buttons. Each button comes from
 * addButton, which dismisses the dialog before it runs the button's action, so callbacks fire
 * after the dialog has closed. The listeners are plain fields that are read only when a button is
 * clicked.
 */
package com.telnovex.timer.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * Prompt with stacked buttons. Type 0 asks how far an edit of a repeating schedule reaches and
 * hands the chosen edit_type to the select listener: 1 for this occurrence only, 0 for every
 * occurrence (the whole schedule, as the callers' other edits send). Type 1 warns that the
 * reminder rings at night (23:00-06:00) and runs the proceed action when the user keeps it.
 * Cancel just closes.
 */
public class TipButtonsDialog extends Dialog {

    /** The chosen edit_type. */
    public interface OnSelectListener {
        void onSelect(int editType);
    }

    /**
     * Views are built and strings are read from this context, not from a layout file.
     */
    public final Context context;
    public final int type;
    public OnSelectListener selectListener;
    public Runnable proceedAction;

    public TipButtonsDialog(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    public TipButtonsDialog setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    /**
     * This setter and the next one are aliases of setOnSelectListener; all three write the same
     * field, so the last call wins.
     */
    public TipButtonsDialog setOnChoiceListener(OnSelectListener listener) {
        return setOnSelectListener(listener);
    }

    public TipButtonsDialog setOnTipSelectedListener(OnSelectListener listener) {
        return setOnSelectListener(listener);
    }

    /**
     * The proceed action is used only by the type 1 keep button; for other types it is never read.
     */
    public TipButtonsDialog setOnProceed(Runnable action) {
        this.proceedAction = action;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because Android rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // This is 20 dp truncated to whole pixels; at density 2.75 it gives 55.
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * density);
        root.setBackground(background);

        TextView message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        // The bottom padding puts one pad of space between the message and the first button.
        message.setPadding(0, 0, 0, pad);
        root.addView(message);

        // Only the exact value 1 selects the night prompt; 0 and any other number fall through to
        // the edit-scope prompt.
        if (type == 1) {
            message.setText(context.getString(R.string.dlg_night_remind_ask));
            addButton(root, context.getString(R.string.dlg_night_remind_keep), () -> {
                if (proceedAction != null) {
                    proceedAction.run();
                }
            });
        } else {
            message.setText(context.getString(R.string.dlg_edit_scope_ask));
            addButton(root, context.getString(R.string.dlg_edit_scope_this), () -> select(1));
            addButton(root, context.getString(R.string.dlg_edit_scope_all), () -> select(0));
        }
        // Cancel passes a null action, so addButton just dismisses the dialog and no listener
        // hears anything.
        addButton(root, context.getString(android.R.string.cancel), null);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded white drawable on root show its
            // corners instead of the default window frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The width is fixed at 300 dp, for example 900 px at density 3, and the height wraps
            // the content.
            window.setLayout((int) (300 * density), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The two scope buttons end up here after dismissing, sending 1 or 0. Without a select
     * listener the choice is dropped.
     */
    public void select(int editType) {
        if (selectListener != null) {
            selectListener.onSelect(editType);
        }
    }

    public void addButton(LinearLayout root, String text, Runnable action) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        // Dismiss runs before the action, so an action that opens another dialog does so after
        // this one has closed.
        button.setOnClickListener(v -> {
            dismiss();
            if (action != null) {
                action.run();
            }
        });
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
