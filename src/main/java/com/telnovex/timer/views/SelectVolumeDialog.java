/*
 * Shows a titled wheel of text rows in a bottom-placed dialog whose views come from a
 * WheelSwitchBinding that BaseDialog creates through the inflateBinding, bindViews and
 * bindListeners overrides. The wheel starts on the clamped selectedIndex, and the toggle starts
 * from soundLock. Each wheel change tells the adapter to highlight the text of the new row.
 * firstButton closes the dialog and reports the wheel's current row and the toggle as 1 or 0;
 * secondButton only closes it.
 */
package com.telnovex.timer.views;

import android.content.Context;

import com.telnovex.timer.views.dialog.BaseDialog;

import java.util.List;

import app.adapter.TextListAdapter;
import app.binding.WheelSwitchBinding;

/**
 * Bottom sheet for the clock volume: a wheel of levels plus the sound-lock switch (1 locked, 0
 * not). Confirm hands the chosen row and the lock state to the listener; cancel only closes.
 */
public class SelectVolumeDialog extends BaseDialog<WheelSwitchBinding> {

    /** The chosen row (0-based) and the sound lock (1 on, 0 off). */
    public interface OnVolumeSelectedListener {
        void onVolumeSelected(int position, int soundLock);
    }

    public final Context context;
    public final String title;
    public final List<String> items;
    public final int textSizeSelected;
    public final int textSizeNormal;
    public final int colorSelected;
    public final int colorNormal;
    public final int selectedIndex;
    public final int soundLock;
    /**
     * Created in bindViews and null until then; the wheel's change listener reads it.
     */
    public TextListAdapter adapter;
    /**
     * Can be set after construction; confirm checks it for null.
     */
    public OnVolumeSelectedListener listener;

    public SelectVolumeDialog(Context context, String title, List<String> items, int textSizeSelected,
                              int textSizeNormal, int colorSelected, int colorNormal, int selectedIndex,
                              int soundLock) {
        super(context);
        this.context = context;
        this.title = title;
        this.items = items;
        this.textSizeSelected = textSizeSelected;
        this.textSizeNormal = textSizeNormal;
        this.colorSelected = colorSelected;
        this.colorNormal = colorNormal;
        // Clamped into the list. With 10 items, 12 becomes 9 and -3 becomes 0; a null or empty
        // list gives 0.
        this.selectedIndex = items == null || items.isEmpty() ? 0
                : Math.max(0, Math.min(items.size() - 1, selectedIndex));
        // Stored as given. Only exactly 1 turns the toggle on; any other value shows it off.
        this.soundLock = soundLock;
    }

    public SelectVolumeDialog setOnVolumeSelectedListener(OnVolumeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A second name for setOnVolumeSelectedListener. Both set the same field and return this for
     * chaining.
     */
    public SelectVolumeDialog setOnVolumeSelectListener(OnVolumeSelectedListener listener) {
        return setOnVolumeSelectedListener(listener);
    }

    @Override
    public WheelSwitchBinding inflateBinding() {
        return WheelSwitchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindViews() {
        SelectCommonDialog.showAtBottom(getWindow());
        binding.label.setText(title);
        binding.toggle.setChecked(soundLock == 1);
        // The adapter gets the same clamped index that setCurrentItem uses below, so the first
        // highlight matches the row the wheel opens on.
        adapter = new TextListAdapter(context, items, selectedIndex, textSizeSelected, textSizeNormal,
                colorSelected, colorNormal);
        binding.wheel.setVisibleItems(5);
        binding.wheel.setViewAdapter(adapter);
        binding.wheel.setCurrentItem(selectedIndex);
        // Highlighting goes by the row's text, not its index: the adapter's text for the new row
        // is turned into a String and passed to highlightText.
        binding.wheel.addChangingListener((wheel, oldValue, newValue) ->
                adapter.highlightText(String.valueOf(adapter.getItemText(newValue))));
    }

    @Override
    public void bindListeners() {
        // The cancel-side button closes the dialog without calling the listener.
        binding.secondButton.setOnClickListener(v -> dismiss());
        binding.firstButton.setOnClickListener(v -> {
            dismiss();
            // With no items there is no row to report, so confirm only closes the dialog.
            if (listener != null && items != null && !items.isEmpty()) {
                // Reads the wheel and the toggle at tap time, not the constructor values, so the
                // user's changes are what gets reported. For example, the wheel resting on row 3
                // with the toggle on gives (3, 1).
                listener.onVolumeSelected(binding.wheel.getCurrentItem(), binding.toggle.isChecked() ? 1 : 0);
            }
        });
    }
}
