/*
 * Shows a multi-select grid, four columns wide, with one cell per entry of a string array. Each
 * entry is keyed by its 1-based position. Cells listed in the incoming comma-separated selection
 * start checked. The confirm button joins the checked keys back into comma-separated text and
 * passes it to WeekSelectListener; the other button closes without reporting.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telnovex.timer.R;
import com.telnovex.timer.model.StringCheck;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NumberGridAdapter;

import app.binding.ButtonListBinding;

public class SelectWeekDialog extends BaseDialog<ButtonListBinding> implements View.OnClickListener {

    public final Context context;
    public WeekSelectListener listener;
    public NumberGridAdapter adapter;
    /**
     * Comma-separated 1-based positions, e.g. "1,3"; may be null.
     */
    public String selectedWeeks;

    public SelectWeekDialog(Context context, String selectedWeeks) {
        super(context, R.style.b);
        this.context = context;
        this.selectedWeeks = selectedWeeks;
    }

    @Override
    public ButtonListBinding inflateBinding() {
        return ButtonListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.firstButton.setOnClickListener(this);
        binding.thirdButton.setOnClickListener(this);
    }

    public SelectWeekDialog setOnSelectListener(WeekSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Closes without reporting anything.
        if (view == binding.firstButton) {
            dismiss();
        } else if (view == binding.thirdButton) {
            List<String> selectedValues;
            // Nothing is reported when the adapter has not been built or no cell is checked; the
            // dialog closes either way.
            if (adapter != null && !(selectedValues = adapter.getSelectedNumbers()).isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (String value : selectedValues) {
                    builder.append(value).append(",");
                }
                if (listener != null) {
                    // Drops the trailing comma, e.g. "1" and "3" build "1,3," and are sent as
                    // "1,3".
                    listener.onSelected(builder.substring(0, builder.length() - 1));
                }
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window spans the screen width minus 24dp.
        layoutParams.width = displayMetrics.widthPixels - DensityUtil.dpToPx(getContext(), 24.0f);
        window.setAttributes(layoutParams);
        List<StringCheck> items = new ArrayList<>();
        String[] labels = getContext().getResources().getStringArray(R.array.p);
        for (int i = 0; i < labels.length; i++) {
            // Each item's type is its 1-based position as text, e.g. the third label gets "3";
            // incoming tokens are matched against this value.
            items.add(new StringCheck(labels[i], false, String.valueOf(i + 1)));
        }
        String selected = selectedWeeks;
        if (selected != null) {
            // Tokens must match exactly, so unknown tokens or tokens padded with spaces (" 2")
            // check nothing.
            for (String token : selected.split(",")) {
                for (StringCheck item : items) {
                    if (item.getType().equals(token)) {
                        item.setClick(true);
                        break;
                    }
                }
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new NumberGridAdapter(context, items);
        binding.recyclerView.setAdapter(adapter);
        binding.firstButton.setOnClickListener(this);
        binding.thirdButton.setOnClickListener(this);
    }

    public interface WeekSelectListener {
        void onSelected(String selected);
    }
}
