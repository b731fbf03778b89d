/*
 * Lets the user pick repeat days from a seven-row list whose rows carry the strings "1" to "7".
 * The repeatDays field holds the state: "0" means explicitly cleared, with imageView2 shown; a
 * comma-separated list restores the checked rows; and "" means the rows themselves decide after
 * the user has edited them. Tapping the header toggles cleared mode and tapping a row leaves it.
 * Tapping imageView1 or pressing back confirms: the checked rows are read unless cleared mode is
 * on, and the days and switch state are passed to the listener. The switch section is hidden when
 * hideOption is true.
 */
package com.telnovex.timer.views.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.RepeatItem;
import com.telnovex.timer.views.ListDividerDecoration;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import app.adapter.RepeatAdapter;

import app.binding.SettingsSwitchBinding;

public class RepeatDialog extends BaseDialog<SettingsSwitchBinding>
        implements View.OnClickListener {

    public final String title;
    // "0" marks the cleared state shown by imageView2; otherwise a comma-separated day list
    public String repeatDays;
    public final boolean initiallyChecked;
    public final boolean hideOption;

    public RepeatAdapter adapter;
    public OnRepeatSelectListener listener;

    /**
     * This form uses the n7 string as the title and hides the switch section; the four-argument
     * form also leaves the switch unchecked.
     */
    public RepeatDialog(Context context, String repeatsLiteral) {
        this(context, repeatsLiteral,
                context.getString(R.string.n7),
                true);
    }

    public RepeatDialog(Context context, String repeatsLiteral, String title, boolean hideOption) {
        this(context, repeatsLiteral, title, hideOption, false);
    }

    public RepeatDialog(Context context, String repeatsLiteral, String title, boolean hideOption, boolean initiallyChecked) {
        super(context, R.style.b);
        repeatDays = repeatsLiteral;
        this.title = title;
        this.hideOption = hideOption;
        this.initiallyChecked = initiallyChecked;
    }

    @Override
    public SettingsSwitchBinding inflateBinding() {
        return SettingsSwitchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindViews() {
        // Setup must run before restore, because restoreCheckedItems reads the adapter's items,
        // which exist only after setupRecyclerView.
        setupRecyclerView();
        restoreCheckedItems();

        binding.imageView1.setOnClickListener(this);
        binding.headerLayout.setOnClickListener(this);
        binding.textView.setText(title);

        binding.contentLayout.setVisibility(hideOption ? View.GONE : View.VISIBLE);
        if (!hideOption) {
            binding.switchControl.setChecked(initiallyChecked);
        }
    }

    /**
     * Except in cleared mode, repeatDays is overwritten with the adapter's checked repeats, so
     * calling this updates the field as a side effect. An empty result is reported as "0", so
     * "nothing checked" and "explicitly cleared" come back the same.
     */
    public String getRepeatDays() {
        // The condition holds for every value other than "0", including the empty string.
        if (TextUtils.isEmpty(repeatDays) || !repeatDays.equals("0")) {
            repeatDays = adapter.getCheckedRepeats();
        }
        if (TextUtils.isEmpty(repeatDays)) {
            return "0";
        }
        return repeatDays;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void restoreCheckedItems() {
        // A null or empty value leaves the freshly built rows unchecked.
        if (TextUtils.isEmpty(repeatDays)) {
            return;
        }
        if (repeatDays.equals("0")) {
            adapter.clearChecked();
            binding.imageView2.setVisibility(View.VISIBLE);
            return;
        }

        // Each entry is matched to a row by exact string equality, so "1,3" checks rows "1" and
        // "3". Entries such as "8" or " 3" match no row and are skipped, and the inner break stops
        // at the first match.
        String[] days = repeatDays.split(",");
        // A value made only of commas splits into an empty array, so no refresh happens.
        if (days.length > 0) {
            for (String day : days) {
                for (RepeatItem item : adapter.getItems()) {
                    if (day.equals(item.getRepeat())) {
                        item.setChecked(true);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public final void setupRecyclerView() {
        List<RepeatItem> items = new ArrayList<>();
        // The rows are numbered "1" to "7"; these strings are what the restore loop compares
        // against.
        for (int i = 0; i < 7; ++i) {
            items.add(new RepeatItem(String.valueOf(i + 1)));
        }
        adapter = new RepeatAdapter(getContext(), items);
        adapter.setOnItemClickListener((view, holder, pos) -> onItemClick(view, holder, pos));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getContext(),
                DensityUtil.dpToPxPrecise(getContext(), 0.5), DensityUtil.dpToPx(getContext(), 15),
                R.color.I0));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Tapping a row flips its check and leaves cleared mode: the marker is hidden and repeatDays
     * becomes "", so a later confirm reads the checked rows.
     */
    public final void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
        adapter.getItems().get(pos).setChecked(!adapter.getItems().get(pos).isChecked());
        adapter.notifyItemChanged(pos);
        binding.imageView2.setVisibility(View.GONE);
        repeatDays = "";
    }

    public RepeatDialog setListener(OnRepeatSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, then the selection is still reported, so pressing back
        // acts as confirm rather than cancel.
        confirmSelection();
    }

    private void confirmSelection() {
        // Unlike getRepeatDays, an empty checked set is passed on exactly as the adapter returns
        // it and is not turned into "0".
        if (TextUtils.isEmpty(repeatDays) || !repeatDays.equals("0")) {
            repeatDays = adapter.getCheckedRepeats();
        }
        if (listener != null) {
            listener.onRepeatSelected(repeatDays, binding.switchControl.isChecked());
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.headerLayout) {
            // If the marker is showing, this leaves cleared mode with every row still unchecked;
            // otherwise it unchecks every row and enters cleared mode with "0".
            if (binding.imageView2.getVisibility() == View.VISIBLE) {
                binding.imageView2.setVisibility(View.GONE);
                repeatDays = "";
            } else {
                adapter.clearChecked();
                binding.imageView2.setVisibility(View.VISIBLE);
                repeatDays = "0";
            }
        } else if (v == binding.imageView1) {
            confirmSelection();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog has a fixed width of 315 dp and is centred on the screen.
        lp.width = DensityUtil.dpToPx(getContext(), 315);
        window.setAttributes(lp);
    }

    public interface OnRepeatSelectListener {
        void onRepeatSelected(String days, boolean switchState);
    }
}
