/*
 * Lists the schedules held in the local recycle bin for one calendar key and lets the user restore
 * one through AddScheduleActivity. reloadItems rebuilds the rows from RecycleBin and shows the
 * empty-state text when there are none. Tapping a row opens the editor with that entry as JSON and
 * remembers its scheduleId. When the editor returns RESULT_OK for request 1001, that entry is
 * removed from the bin and the list is rebuilt.
 */
package com.telnovex.timer.activities.calendar;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

import app.util.RepeatText;
import app.util.RecycleBin;
import app.util.RecycleBin.RecycleEntry;
import app.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.binding.TripleLabelBinding;
import app.binding.ListHeaderBinding;

public class ScheduleRecycleBinActivity extends BaseActivity<ListHeaderBinding> {

    public String calendarKey;
    /**
     * Set when an entry is opened for restore and cleared only after a successful result; after a
     * cancel it stays set until the next tap overwrites it.
     */
    public String pendingRestoreId;

    @Override
    public int getLayoutId() {
        return R.layout.K0;
    }

    @Override
    public void initViews() {
        calendarKey = getIntent().getStringExtra("key");
        binding.footer.backImage.setImageResource(R.drawable.D6);
        binding.footer.backImage.setOnClickListener(this::onBackClicked);
        binding.footer.titleText.setText(R.string.xr);
        binding.footer.titleText.setTextColor(getResources().getColor(R.color.Y1));
        reloadItems();
    }

    private void onBackClicked(android.view.View view) {
        finish();
    }

    public final void reloadItems() {
        List<RecycleEntry> items = RecycleBin.getRecycleBin(this, calendarKey);
        // titleText acts as the empty-state message and is visible only when the bin has no
        // entries.
        binding.titleText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // Clearing the container first keeps a reload from adding duplicate rows.
        binding.listContainer.removeAllViews();
        for (RecycleEntry entry : items) {
            TripleLabelBinding itemBinding = TripleLabelBinding.inflate(getLayoutInflater(), binding.listContainer, false);
            itemBinding.thirdLabel.setText(TextUtils.isEmpty(entry.name) ? getString(R.string.x7) : entry.name);
            itemBinding.secondLabel.setText(buildItemSubtitle(entry));
            // Only firstLabel responds to taps, and each listener captures its own entry.
            itemBinding.firstLabel.setOnClickListener(view -> onItemClicked(entry, view));
            binding.listContainer.addView(itemBinding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onItemClicked(RecycleEntry entry, android.view.View view) {
        openForRestore(entry);
    }

    /**
     * Combines the item time (or "--:--" when it is empty), the repeat description and the
     * deletion time, formatted from savedAt milliseconds in the device's locale.
     */
    public final String buildItemSubtitle(RecycleEntry entry) {
        String recurrence = RepeatText.getRepeatDescription(this, entry.repeatType, entry.repeatRule);
        String time = TextUtils.isEmpty(entry.itemTime) ? "--:--" : entry.itemTime;
        String deletedAtText = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(entry.savedAt));
        return getString(R.string.zr, time, recurrence, deletedAtText);
    }

    public final void openForRestore(RecycleEntry entry) {
        Intent intent = new Intent(this, AddScheduleActivity.class);
        intent.putExtra("key", calendarKey);
        // An entry without a createDate opens the editor on the current date.
        intent.putExtra("create_date", TextUtils.isEmpty(entry.createDate) ? DateUtils.getCurrentDate() : entry.createDate);
        intent.putExtra("recycle_schedule_json", RecycleBin.entryToJson(entry));
        pendingRestoreId = entry.scheduleId;
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved restore removes the entry from the recycle bin.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(pendingRestoreId)) {
            RecycleBin.removeFromRecycleBin(this, calendarKey, pendingRestoreId);
            pendingRestoreId = null;
            reloadItems();
        }
    }

    @Override
    public ListHeaderBinding createBinding() {
        return ListHeaderBinding.inflate(getLayoutInflater());
    }
}
