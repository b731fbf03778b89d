/*
 * Dialog for choosing a number, either from a five-column grid of 1 to 10 or by typing digits,
 * passed to the listener as a string. Tapping a grid item reports that value and closes at once.
 * Typing updates selectedValue and mirrors it in the grid highlight. The confirm button reports
 * selectedValue, which starts as "1".
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import app.adapter.StringCheckAdapter;

import app.binding.SearchScreenBinding;

public class HabitAwardDialog extends BaseDialog<SearchScreenBinding> implements View.OnClickListener {
    public final Context context;
    /**
     * This is the value the confirm button sends. It starts as "1" and changes only when the input
     * holds digits only.
     */
    public String selectedValue;

    public OnAwardSelectedListener listener;

    public HabitAwardDialog(Context context) {
        super(context, R.style.b);
        this.context = context;
    }

    @Override
    public SearchScreenBinding inflateBinding() {
        return SearchScreenBinding.inflate(this.getLayoutInflater());
    }

    /**
     * Closes the dialog even when no listener is set, so a grid tap always ends the dialog.
     */
    public final void notifySelected(String selection) {
        if (this.listener != null) {
            this.listener.onAwardSelected(selection);
        }

        this.dismiss();
    }

    public HabitAwardDialog setSelectionListener(OnAwardSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = this.getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Screen width minus 24dp; no gravity is set here.
        attributes.width = metrics.widthPixels - DensityUtil.dp2px(this.getContext(), 24f);
        window.setAttributes(attributes);

        List<StringCheck> selections = new ArrayList<>();
        List<StringCheck> captions = new ArrayList<>();
        // Ten values, "1" to "10", each with an empty caption in a matching list, so the adapter
        // gets two lists of equal length.
        for (int i = 0; i < 10; i++) {
            selections.add(new StringCheck(String.valueOf(i + 1), false));
            captions.add(new StringCheck("", false));
        }

        this.selectedValue = selections.get(0).getString();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 5);
        this.binding.list.setLayoutManager(gridLayoutManager);
        this.binding.list.setNestedScrollingEnabled(false);

        StringCheckAdapter adapter = new StringCheckAdapter(this.context, selections, captions);
        // Both tap callbacks report and close, so a grid tap skips selectedValue and the confirm
        // button. onClear is ignored.
        adapter.setSelectionListener(new StringCheckAdapter.SelectionListener() {
            @Override
            public void onSelect(String value) {
                notifySelected(value);
            }

            @Override
            public void onLastItemClick(int position) {
                notifySelected(selections.get(position).getString());
            }

            @Override
            public void onClear() {
            }
        });

        this.binding.list.setAdapter(adapter);

        this.binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Digits-only text becomes selectedValue even when it is out of range. For
                // example, "7" highlights index 6, while "25" keeps "25" and clears the highlight.
                // A digit string too long for an int makes parseInt throw, which gives -1 and no
                // highlight. Empty or non-digit text clears the highlight but keeps the previous
                // selectedValue.
                if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                    selectedValue = s.toString();
                    int selectedIndex;
                    try {
                        selectedIndex = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        selectedIndex = -1;
                    }
                    if (selectedIndex >= 1 && selectedIndex <= 10) {
                        adapter.setSelectedPosition(selectedIndex - 1);
                    } else {
                        adapter.setSelectedPosition(-1);
                    }
                } else  {
                    adapter.setSelectedPosition(-1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.binding.searchBar.cancelButton.setOnClickListener(this);
        this.binding.searchBar.confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel closes without reporting. Confirm reports the current selectedValue, typed or the
        // default "1", then closes.
        if (v == this.binding.searchBar.cancelButton) {
            this.dismiss();
        } else if (v == this.binding.searchBar.confirmButton) {
            if (this.listener != null) {
                this.listener.onAwardSelected(selectedValue);
            }

            this.dismiss();
        }
    }

    public interface OnAwardSelectedListener {
        void onAwardSelected(String selection);
    }
}
