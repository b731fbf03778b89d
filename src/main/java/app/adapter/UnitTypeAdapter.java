/*
 * Shows UnitItem values as cells with the item's minute number and a unit label chosen by mode.
 * Mode 0 shows the literal "min" and mode 1 shows a string resource. Cell size comes from the item
 * layout rather than from screen width. The selected flag on each UnitItem holds the selection. A
 * tap clears the others and toggles the tapped item, and only a change to selected is reported to
 * UnitPickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.UnitItem;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class UnitTypeAdapter extends BaseRecyclerAdapter<UnitItem> {
    /**
     * Only 0 and 1 set a unit label and an unselected background. Other values leave what a reused
     * view last showed.
     */
    public int mode;
    public UnitTypeAdapter(Context context, List<UnitItem> items, int mode) {
        super(context, R.layout.e4, items);
        this.mode = mode;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, final UnitItem item, final int position) {
        RelativeLayout rl = holder.findView(R.id.ld);
        TextView tv = holder.findView(R.id.Vl);
        TextView unitTv = holder.findView(R.id.Ul);

        if (mode==0){
            unitTv.setText("min");
        }else if (mode==1){
            unitTv.setText(R.string.Va);
        }

        tv.setText(String.valueOf(items.get(position).getMinute()));

        // The selected background is the same in both modes, and only the unselected one depends
        // on mode.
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
                // Every other item is cleared by reference before the tapped one toggles, so at
                // most one stays selected.
                for (UnitItem unit : items) {
                    if (unit != items.get(position))
                        unit.setSelect(false);
                }

                // The listener must be set before the first selecting tap. Tapping the selected
                // item just deselects it, with no callback.
                if (!items.get(position).isSelect()) {
                    items.get(position).setSelect(true);
                    listener.onUnitPicked(items.get(position));
                } else {
                    items.get(position).setSelect(false);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Deselects all items and redraws, with no listener call.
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
