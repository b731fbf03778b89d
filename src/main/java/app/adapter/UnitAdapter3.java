/*
 * Shows UnitItems in cells whose labels come from five string resources, picked by position.
 * Position 0 is styled as a header-like cell. Taps toggle selection with at most one item
 * selected. Only a change to selected reports the index through onIndexSelected, and
 * clearSelection resets all items and redraws.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.model.UnitItem;

import androidx.core.content.res.ResourcesCompat;

import app.util.DensityUtil;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class UnitAdapter3 extends BaseRecyclerAdapter<UnitItem> {

    /**
     * Indexed by position when binding, so the list must hold at most five items or the lookup
     * throws.
     */
    public final String[] labels;

    public UnitAdapter3(Context context, List<UnitItem> items) {
        super(context, R.layout.R3, items);
        labels = new String[]{
                context.getString(R.string.yx),
                context.getString(R.string.ie),
                context.getString(R.string.je),
                context.getString(R.string.Uj),
                context.getString(R.string.Vj)
        };
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, final UnitItem item, int position) {
        ConstraintLayout rl = holder.findView(R.id.ld);
        TextView tv = holder.findView(R.id.Vl);
        ConstraintLayout cl = holder.findView(R.id.K1);
        ImageView iv = holder.findView(R.id.b7);
        TextView unit = holder.findView(R.id.Ul);

        tv.setText(items.get(position).getMinute());
        unit.setText(labels[position]);

        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) cl.getLayoutParams();
        // The first item is a header-like cell: it gets a larger top margin and smaller text, and
        // its icon is hidden below.
        if (position == 0) {
            p.topMargin = DensityUtil.dpToPx(context, 20);
            // setTextSize with no unit uses sp, so this is 14sp here and 24sp for the other cells.
            tv.setTextSize(14);
        } else {
            p.topMargin = DensityUtil.dpToPx(context, 12);
            tv.setTextSize(24);
        }
        // The margin is set again on every bind because reused cells may have had the other
        // position's margin.
        cl.setLayoutParams(p);

        if (position == 0) iv.setVisibility(View.GONE);
        else iv.setVisibility(View.VISIBLE);

        // Both branches set the background, both text colors and the icon, so reused cells fully
        // switch state.
        if (items.get(position).isSelect()) {
            rl.setBackgroundResource(R.drawable.if__2);
            tv.setTextColor(Color.WHITE);
            unit.setTextColor(Color.WHITE);
            iv.setImageResource(R.drawable.q5);
        } else {
            rl.setBackgroundResource(R.drawable.Cf);
            tv.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.Y1, null));
            unit.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.Y1, null));
            iv.setImageResource(R.drawable.i5);
        }

        rl.setOnClickListener(v -> onItemClicked(position,v));
    }

    /**
     * Clears every other item by reference, then toggles this one. The listener must be set, and
     * it is called only on a change to selected.
     */
    public final void onItemClicked(int position,View v) {
        for (UnitItem item : items) {
            if (item != items.get(position)) item.setSelect(false);
        }
        if (!items.get(position).isSelect()){
            items.get(position).setSelect(true);
            listener.onIndexSelected(position);
        } else items.get(position).setSelect(false);

        notifyDataSetChanged();
    }

    /**
     * Deselects all items and redraws, with no listener call.
     */
    public void clearSelection() {
        for (UnitItem item : items) item.setSelect(false);
        notifyDataSetChanged();
    }

    public IndexListener listener;
    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

}
