/*
 * Builds its whole layout in code: a white vertical column holding a title row when a title is
 * given, a ScrollView of option rows, and a cancel row. Each option's click handler captures its
 * own position. The row at selectedIndex is drawn blue and the others dark grey. The window is
 * docked at the bottom at full width, and the listener is set afterwards through the chaining
 * setters.
 */
package com.telnovex.timer.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom action sheet: an optional title, the options under each other with the current one
 * marked, and a cancel row. Tapping an option closes the sheet and hands its position over.
 */
public class SelectCommonAction extends Dialog {

    /** The chosen option (0-based). */
    public interface OnSelectListener {
        void onSelect(int position);
    }

    public final Context context;
    public OnSelectListener listener;

    public SelectCommonAction(Context context, String title, List<String> items, int selectedIndex) {
        super(context);
        // Must be assigned first, because dp and row read this field while the constructor builds
        // the rows.
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(title, Color.GRAY);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            root.addView(titleView);
        }
        LinearLayout options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        // Null items give a sheet with only the title and cancel rows. A selectedIndex outside
        // 0..size-1 marks no row.
        for (int i = 0; items != null && i < items.size(); i++) {
            final int position = i;
            boolean current = i == selectedIndex;
            TextView option = row(items.get(i), current ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0x33, 0x33, 0x33));
            option.setOnClickListener(v -> {
                // The sheet closes before the listener runs. With no listener set, a tap only
                // closes the sheet.
                dismiss();
                if (listener != null) {
                    listener.onSelect(position);
                }
            });
            options.addView(option);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(options);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Uses the platform's own localised cancel label.
        TextView cancel = row(context.getString(android.R.string.cancel), Color.rgb(0x33, 0x33, 0x33));
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half of 16 dp, which is 8 dp, separates the cancel row from the options.
        cancelParams.topMargin = pad / 2;
        root.addView(cancel, cancelParams);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public SelectCommonAction setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Same as setOnSelectListener. Both return this so calls can be chained.
     */
    public SelectCommonAction setOnItemSelectedListener(OnSelectListener listener) {
        return setOnSelectListener(listener);
    }

    public TextView row(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(0, dp(14), 0, dp(14));
        return view;
    }

    public int dp(int value) {
        // Converts dp to pixels, rounding to the nearest whole pixel. At density 1.75, 14 dp is
        // 24.5, and adding 0.5 truncates to 25 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
