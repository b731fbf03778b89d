/*
 * Builds its whole layout in code in onCreate: a white list of the given strings, centred and in
 * dark grey, stacked above a separate 48dp cancel row, inside a transparent window that is pinned
 * to the bottom and spans the screen width. The dialog is itself the list's click listener. A tap
 * on a row first dismisses it and then forwards the same parent, view, position and id to the
 * listener given at construction. The cancel row and a touch outside only dismiss it. dp turns the
 * sizes into pixels using the activity's screen density.
 */
package com.telnovex.timer.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing options under each other with a cancel row below. Tapping an option closes
 * the sheet and hands the option's row to the listener (parent, view, position, id).
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    /** Told which option was picked. */
    public interface OnItemClickListener extends AdapterView.OnItemClickListener {
    }

    /**
     * Serves as the context for every view built here and as the source of the display density in
     * dp.
     */
    public final Activity activity;
    public final AdapterView.OnItemClickListener listener;
    public final List<String> names;

    public SelectDialog(Activity activity, int theme, AdapterView.OnItemClickListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        // A null list becomes an empty one, so the adapter always has a list; the sheet then shows
        // only the cancel row.
        this.names = names == null ? new ArrayList<>() : names;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView further down; it removes the title bar so the sheet
        // shows only the list and the cancel row.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Eight dp of padding around the sheet, also reused as the gap above the cancel row.
        int pad = dp(8);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        ListView list = new ListView(activity);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 has a TextView as its root, which is why the cast holds. The
                // stock row is only restyled, so recycled rows keep the same centred, grey look.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                return view;
            }
        });
        // Taps go to onItemClick below rather than straight to the caller's listener, so the sheet
        // can dismiss first.
        list.setOnItemClickListener(this);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setBackgroundColor(Color.WHITE);
        // Cancel only dismisses; the listener is never called from here.
        cancel.setOnClickListener(v -> dismiss());
        // A fixed 48dp-high row, placed pad pixels below the list.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = pad;
        root.addView(cancel, cancelParams);
        setContentView(root);

        // The window tweaks are skipped when there is no window. The transparent background lets
        // the padding gaps show through between the white list and the cancel row.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing before the callback means a listener that opens another dialog does so after
        // this one is already closing.
        dismiss();
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }

    /**
     * Rounds to the nearest pixel. At density 2.75, dp(8) = (int) (22.0 + 0.5) = 22 and dp(48) =
     * (int) (132.0 + 0.5) = 132.
     */
    public int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
