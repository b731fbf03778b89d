/*
 * Shows UnitItems as chips that allow exactly one selection, with the chip text built from
 * getMinute and getMin. A tap first calls the base adapter's onItemClickListener, then moves the
 * selection to the tapped chip and redraws every chip. clearSelection clears all chips without
 * calling any listener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.UnitItem;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class MinuteChipAdapter extends BaseRecyclerAdapter<UnitItem>{
    public MinuteChipAdapter(Context context, List<UnitItem> items) {
        super(context, R.layout.Q4, items);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, final UnitItem item, final int position) {
        TextView tv = holder.findView(R.id.Pi);

        tv.setText(items.get(position).getMinute() + items.get(position).getMin());

        // Both branches set the background and text color, so reused chips don't keep the selected
        // look.
        if (items.get(position).isSelect()) {
            tv.setBackgroundResource(R.drawable.if__2);
            tv.setTextColor(Color.WHITE);
        } else {
            tv.setBackgroundResource(R.drawable.cf);
            tv.setTextColor(context.getResources().getColor(R.color.h0));
        }
        tv.setOnClickListener(v -> onItemClicked(holder,position,v));
    }
    /**
     * onItemClickListener must be non-null and runs before the selection changes, so it still sees
     * the old flags.
     */
    public final void onItemClicked(RecyclerViewHolder holder, int position, View view) {
        onItemClickListener.onItemClick(view,holder,position);
        // Unlike the toggling adapters, tapping the selected chip keeps it selected.
        for (UnitItem item : items) item.setSelect(false);
        items.get(position).setSelect(true);
        notifyDataSetChanged();
    }
    public void clearSelection() {
        for (UnitItem item : items) item.setSelect(false);
        notifyDataSetChanged();
    }
}
