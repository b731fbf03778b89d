/*
 * Bottom sheet that lists preset challenge lengths in a three-column grid and reports the tapped
 * position. The selectedDays argument works as a level rather than a day count. createUnitItems
 * turns it into the list of labels, and toDayCount turns it into the largest preset in that list.
 * Both are handed to MinuteAdapter. A tap goes through onDaySelected to dayListener.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.MinuteAdapter;

import app.binding.RecyclerListBinding3;

import callback.OnAccountSelectListener;

import com.telnovex.timer.R;
import com.telnovex.timer.model.UnitItem;
import com.telnovex.timer.views.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HabitRepeatDayDialog extends BaseDialog<RecyclerListBinding3>  {
    public OnAccountSelectListener dayListener;
    public final Context context;
    /**
     * A level: 1 to 7 pick shorter lists, and any other value picks the full list up to 365.
     */
    public final int selectedDays;

    public HabitRepeatDayDialog(Context context, int selectedDays) {
        super(context, R.style.b);
        this.context = context;
        this.selectedDays = selectedDays;
    }

    @Override
    public RecyclerListBinding3 inflateBinding() {
        return RecyclerListBinding3.inflate(getLayoutInflater());
    }

    public HabitRepeatDayDialog setDayListener(OnAccountSelectListener listener) {
        this.dayListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);

        // 网格布局，3列
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        List<UnitItem> units = createUnitItems(selectedDays);

        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 3));

        // The adapter receives both the level and the matching day count, for example level 3 with
        // 21.
        MinuteAdapter adapter = new MinuteAdapter(context, units, selectedDays, toDayCount(selectedDays));
        adapter.setListener(this::onDaySelected);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The adapter position is forwarded, not a day count. The dialog closes only when a listener
     * is set.
     */
    public final void onDaySelected(int position) {
        if (dayListener != null) {
            dayListener.onAccountSelected(position);
            dismiss();
        }
    }

    /**
     * Each level adds one more preset; for example, level 3 gives 7, 15 and 21, followed by the
     * button title and an empty entry. Level 1 is the only case without the button title, and the
     * default case has no empty entry.
     */
    public final List<UnitItem> createUnitItems(int selectedDays) {
        String buttonTitle = getContext().getString(R.string.P6);
        List<UnitItem> units;
        switch (selectedDays) {
            case 1:
                units = toUnitItems(new String[]{ "7", "" }); break;
            case 2:
                units = toUnitItems(new String[]{ "7", "15", buttonTitle, "" }); break;
            case 3:
                units = toUnitItems(new String[]{ "7", "15", "21", buttonTitle, "" }); break;
            case 4:
                units = toUnitItems(new String[]{ "7", "15", "21", "30", buttonTitle, "" }); break;
            case 5:
                units = toUnitItems(new String[]{ "7", "15", "21", "30", "60", buttonTitle, "" }); break;
            case 6:
                units = toUnitItems(new String[]{ "7", "15", "21", "30", "60", "90", buttonTitle, "" }); break;
            case 7:
                units = toUnitItems(new String[]{ "7", "15", "21", "30", "60", "90", "180", buttonTitle, "" }); break;
            default:
                units = toUnitItems(new String[]{ "7", "15", "21", "30", "60", "90", "180", "365", buttonTitle }); break;
        }
        return units;
    }

    /**
     * Returns the largest numeric preset that createUnitItems shows for the same level, so level 2
     * gives 15 and level 8 gives 365.
     */
    public final int toDayCount(int selectedDays) {
        int dayCount;
        switch (selectedDays) {
            case 1: dayCount = 7; break;
            case 2: dayCount = 15; break;
            case 3: dayCount = 21; break;
            case 4: dayCount = 30; break;
            case 5: dayCount = 60; break;
            case 6: dayCount = 90; break;
            case 7: dayCount = 180; break;
            default: dayCount = 365; break;
        }
        return dayCount;
    }

    /**
     * Each label becomes one UnitItem, in the same order as the input.
     */
    public final List<UnitItem> toUnitItems(String[] months) {
        List<UnitItem> items = new ArrayList<>();
        for (String month : months) {
            items.add(new UnitItem(month));
        }
        return items;
    }

}
