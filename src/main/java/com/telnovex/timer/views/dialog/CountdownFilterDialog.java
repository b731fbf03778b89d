/*
 * Shows a full-width bottom sheet of repeat-type checkboxes whose checked state is stored in the
 * "countdown_day_filter" setting as a comma-joined key string. bindViews pairs each label from a
 * string array with a fixed key at the same index. It checks an item when that key appears in the
 * saved string. Taps only toggle items in memory. The new key string is saved and passed to the
 * listener only when the dialog is dismissed. altFocusable is read only in bindViews, so it must
 * be set before that runs.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.RepeatItem;

import app.prefs.AppSettings;

import app.adapter.RepeatAdapter;

import app.binding.ImageButtonListBinding;

import java.util.ArrayList;
import java.util.List;

public class CountdownFilterDialog extends BaseDialog<ImageButtonListBinding> {
    public OnFilterSelectedListener filterListener;
    public boolean altFocusable = false;
    public RepeatAdapter adapter;

    public CountdownFilterDialog(Context context) {
        super(context, R.style.b);
    }

    public final void onCloseClick(View view) {
        this.dismiss();
    }

    @Override
    public void bindViews() {
        DisplayMetrics metrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (this.altFocusable) {
            // This flag is added to the flags already on the window, which are kept.
            attributes.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }
        // The width is set to the full screen width in pixels, so the sheet spans edge to edge at
        // the bottom.
        attributes.width = metrics.widthPixels;
        window.setAttributes(attributes);

        binding.backButton.setOnClickListener(this::onCloseClick);
        // For example, a saved "holiday, year" splits into "holiday" and " year", and trimming
        // gives ["holiday","year"]. Empty pieces, such as those from ",,", are skipped.
        String filterKeys = AppSettings.getString(getContext(), "countdown_day_filter");
        List<String> keyArrays = new ArrayList<>();
        if (!TextUtils.isEmpty(filterKeys)) {
            String[] split = filterKeys.split(",");
            for (String s : split) {
                if (!TextUtils.isEmpty(s)) {
                    keyArrays.add(s.trim());
                }
            }
        }

        String[] stringArray = getContext().getResources().getStringArray(R.array.g);
        // The keys are matched to the labels by index. The loop stops at nine or at the array
        // length, whichever is smaller, so extra labels get no item and missing labels leave their
        // keys unused.
        String[] keys = {"holiday", "copy", "aibin", "year", "month", "define", "work_day", "day", "none"};
        List<RepeatItem> items = new ArrayList<>();
        for (int i = 0; i < Math.min(stringArray.length, 9); i++) {
            RepeatItem repeatItem = new RepeatItem(stringArray[i], keyArrays.contains(keys[i]), keys[i]);
            items.add(repeatItem);
        }

        adapter = new RepeatAdapter(getContext(), items);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Flips only the tapped item and redraws that row. Nothing is persisted until dismiss calls
     * saveFilter.
     */
    public final void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        RepeatItem item = adapter.getItems().get(position);
        item.setChecked(!item.isChecked());
        adapter.notifyItemChanged(position);
    }

    /**
     * Joins the keys of checked items in list order and skips empty keys. For example, if "year"
     * and "day" are checked the result is "year,day". If nothing is checked, an empty string is
     * saved and reported.
     */
    private void saveFilter() {
        // The adapter is created in bindViews, so dismissing before that saves and reports
        // nothing.
        if (adapter == null) return;

        List<RepeatItem> items = adapter.getItems();
        StringBuilder keyBuilder = new StringBuilder();
        for (RepeatItem item : items) {
            if (item.isChecked() && !TextUtils.isEmpty(item.isKey())) {
                if (keyBuilder.length() > 0) {
                    keyBuilder.append(",");
                }
                keyBuilder.append(item.isKey());
            }
        }
        String finalKeys = keyBuilder.toString();
        AppSettings.saveString(getContext(), "countdown_day_filter",finalKeys);
        if (filterListener != null) {
            filterListener.onFilterSelected(finalKeys);
        }
    }

    @Override
    public void dismiss() {
        // The save runs on every dismissal, including the back button's onCloseClick, so closing
        // the sheet always commits the current checks.
        super.dismiss();
        saveFilter();
    }

    /**
     * Returns this so it can be chained with setFilterListener before the dialog is shown.
     */
    public CountdownFilterDialog setAltFocusable(boolean altFocusable) {
        this.altFocusable = altFocusable;
        return this;
    }

    public CountdownFilterDialog setFilterListener(OnFilterSelectedListener listener) {
        this.filterListener = listener;
        return this;
    }

    @Override
    public ImageButtonListBinding inflateBinding() {
        return ImageButtonListBinding.inflate(this.getLayoutInflater());
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(String keys);
    }
}
