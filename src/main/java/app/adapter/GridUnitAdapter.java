/*
 * Shows UnitItem values as a four-column grid of square cells, each with the item's minute number
 * and a unit label picked by mode. Mode 0 shows the literal "min" and mode 1 shows a string
 * resource. The selected flag on each UnitItem holds the selection. A tap clears every other item
 * and toggles the tapped one, so at most one item is selected. Only a change to selected is
 * reported to UnitPickListener, and clearSelection resets every item without any callback.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.UnitItem;

import app.util.DensityUtil;
import app.util.ScreenUtil;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class GridUnitAdapter extends BaseRecyclerAdapter<UnitItem> {
    /**
     * Side length in pixels: (screen width − 30dp) / 4. For example, 1080px at 3x density gives
     * (1080 − 90) / 4 = 247, since integer division drops the .5.
     */
    public int itemSize;
    /**
     * Only 0 and 1 set a unit label and an unselected background. Any other value leaves whatever
     * a reused view last showed.
     */
    public int mode;
    public GridUnitAdapter(Context context, List<UnitItem> items, int mode) {
        super(context, R.layout.h4, items);
        this.mode=mode;
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int dpToPx = DensityUtil.dpToPx(context, 30);
        itemSize = (screenWidth - dpToPx) / 4;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, final UnitItem item, final int position) {
        RelativeLayout rl = holder.findView(R.id.ld);
        TextView tv = holder.findView(R.id.Vl);
        TextView unitTv = holder.findView(R.id.Ul);

        ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
        // Width and height are set on every bind so reused cells stay square at the computed size.
        layoutParams.height = itemSize;
        layoutParams.width = itemSize;
        rl.setLayoutParams(layoutParams);
        if (mode==0){
            unitTv.setText("min");
        }else if (mode==1){
            unitTv.setText(R.string.Va);
        }

        tv.setText(String.valueOf(items.get(position).getMinute()));

        if (items.get(position).isSelect()) {
            rl.setBackgroundResource(R.drawable.Ve);
            tv.setTextColor(context.getResources().getColor(R.color.N2));
            unitTv.setTextColor(context.getResources().getColor(R.color.N2));
        } else {
            if (mode == 0 ) {
                rl.setBackgroundResource(R.drawable.Pe);
            }else if (mode == 1) {
                rl.setBackgroundResource(R.drawable.nf);
            }
            tv.setTextColor(context.getResources().getColor(R.color.o2));
            unitTv.setTextColor(context.getResources().getColor(R.color.o2));
        }
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other items are compared by reference, so equal but distinct UnitItem objects
                // are still cleared.
                for (UnitItem unit : items) {
                    if (unit != items.get(position))
                        unit.setSelect(false);
                }

                // The listener is called only when the tap selects the item, and tapping the
                // selected item just deselects it. The listener must be set before the first tap
                // that selects a cell.
                if (!items.get(position).isSelect()) {
                    items.get(position).setSelect(true);
                    listener.onUnitPicked(items.get(position));
                } else {
                    items.get(position).setSelect(false);
                }
                // A full redraw is needed because the cell that was selected before is elsewhere
                // in the grid.
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Deselects everything and redraws, with no listener call.
     */
    public void clearSelection() {
        for (UnitItem item : items) item.setSelect(false);
        notifyDataSetChanged();
    }
    public interface UnitPickListener {
        void onUnitPicked(UnitItem unit);
    }
    public UnitPickListener listener;
    public void setListener(UnitPickListener listener) {
        this.listener = listener;
    }
}
