/*
 * Supplies a RecyclerView with a strip of timeline ticks whose length follows a recording
 * duration. updateDuration turns milliseconds into a tick count, and getItemCount adds twelve
 * fixed slots to it. Each bound item is a bottom-aligned grey TextView, labelled only on
 * whole-second ticks.
 */
package com.telnovex.timer.im.wukong;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public final class GroupedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int ticks;

    /** One tick per 200 ms, capped at 3000 ticks; twelve leading slots are always present. */
    public void updateDuration(long durationMs) {
        // Example: 2450 ms gives 12 ticks, durations of 600000 ms or more stay at 3000, and
        // negative input gives 0.
        int next = (int) Math.max(0L, Math.min(3000L, durationMs / 200L));
        if (next == ticks) {
            return;
        }
        int previous = ticks;
        ticks = next;
        // Growth inserts only the new rows after the existing ones, so going from 5 to 8 ticks
        // inserts 3 rows starting at position 17; any shrink rebuilds the whole list.
        if (next > previous) {
            notifyItemRangeInserted(previous + 12, next - previous);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return ticks + 12;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        text.setMinWidth((int) (15.0F * density));
        text.setPadding(0, 0, 0, (int) (density * 5.0F));
        text.setGravity(Gravity.BOTTOM);
        text.setTextSize(12.0F);
        text.setTextColor(0xFF919191);
        text.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 11 is the first labelled tick, so position 16 shows 00:01 and position 311
        // shows 01:00.
        int offset = position - 11;
        CharSequence label = "";
        // Five ticks make one second; label every full second as mm:ss.
        if (offset >= 0 && offset % 5 == 0) {
            int seconds = offset / 5;
            label = String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
        }
        ((TextView) holder.itemView).setText(label);
    }
}
