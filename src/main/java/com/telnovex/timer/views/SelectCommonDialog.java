/*
 * Stores its settings in the constructor and does its view work in the BaseDialog hooks.
 * inflateBinding creates the WheelPickerBinding6, bindViews docks the window and fills the wheel
 * through a TextListAdapter, and bindListeners wires the two buttons. selectedIndex only sets the
 * starting row. Confirm reads the wheel's current item at the moment it is tapped.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.telnovex.timer.views.dialog.BaseDialog;

import java.util.List;

import app.adapter.TextListAdapter;
import app.binding.WheelPickerBinding6;

/**
 * Bottom sheet with a title and one wheel of options. The current row is shown at
 * textSizeSelected in colorSelected (a colour resource), the others at textSizeNormal in
 * colorNormal. Confirm hands the row under the wheel's centre to the listener; cancel only closes.
 */
public class SelectCommonDialog extends BaseDialog<WheelPickerBinding6> {

    /** The chosen row (0-based). */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public final Context context;
    public final String title;
    public final List<String> items;
    public final int textSizeSelected;
    public final int textSizeNormal;
    public final int colorSelected;
    public final int colorNormal;
    public int selectedIndex;
    public TextListAdapter adapter;
    public OnItemSelectedListener listener;

    public SelectCommonDialog(Context context, String title, List<String> items, int textSizeSelected,
                              int textSizeNormal, int colorSelected, int colorNormal, int selectedIndex) {
        super(context);
        this.context = context;
        this.title = title;
        this.items = items;
        this.textSizeSelected = textSizeSelected;
        this.textSizeNormal = textSizeNormal;
        this.colorSelected = colorSelected;
        this.colorNormal = colorNormal;
        // Clamped into range: with 3 items, 7 becomes 2 and -1 becomes 0. Null or empty items give
        // 0.
        this.selectedIndex = items == null || items.isEmpty() ? 0
                : Math.max(0, Math.min(items.size() - 1, selectedIndex));
    }

    public SelectCommonDialog setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This setter and setOnSelectListener are aliases of setOnItemSelectedListener, and each
     * returns this.
     */
    public SelectCommonDialog setOnItemSelectListener(OnItemSelectedListener listener) {
        return setOnItemSelectedListener(listener);
    }

    public SelectCommonDialog setOnSelectListener(OnItemSelectedListener listener) {
        return setOnItemSelectedListener(listener);
    }

    @Override
    public WheelPickerBinding6 inflateBinding() {
        return WheelPickerBinding6.inflate(getLayoutInflater());
    }

    /** Docks a dialog's window at the bottom of the screen, full width. */
    static void showAtBottom(Window window) {
        // A null window is skipped. The width change is applied by writing the attributes back
        // with setAttributes.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void bindViews() {
        showAtBottom(getWindow());
        binding.titleText.setText(title);
        adapter = new TextListAdapter(context, items, selectedIndex, textSizeSelected, textSizeNormal,
                colorSelected, colorNormal);
        // Five rows are visible, with the current row at the centre.
        binding.wheelView.setVisibleItems(5);
        binding.wheelView.setViewAdapter(adapter);
        binding.wheelView.setCurrentItem(selectedIndex);
        // On every change the adapter is asked to highlight the new row by its text, so the
        // styling follows the wheel as it turns.
        binding.wheelView.addChangingListener((wheel, oldValue, newValue) ->
                adapter.highlightText(String.valueOf(adapter.getItemText(newValue))));
    }

    @Override
    public void bindListeners() {
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.confirmButton.setOnClickListener(v -> {
            // The dialog closes first. The listener is skipped when there are no items, so it
            // never receives a position from an empty wheel.
            dismiss();
            if (listener != null && items != null && !items.isEmpty()) {
                listener.onItemSelected(binding.wheelView.getCurrentItem());
            }
        });
    }
}
