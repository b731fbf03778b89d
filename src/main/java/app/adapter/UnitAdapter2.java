/*
 * Shows unit rows with two text fields and a background marking the single selected row. A tap
 * makes that row the only selected one, or deselects it if it was already selected. The position
 * is then reported to an OnAccountSelectListener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.model.UnitItem;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;
import callback.OnAccountSelectListener;

public class UnitAdapter2 extends BaseRecyclerAdapter<UnitItem> {

    public OnAccountSelectListener listener;

    public UnitAdapter2(Context context, List<UnitItem> unitItemList) {
        super(context, R.layout.f4, unitItemList);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final UnitItem unitItem, final int position) {
        ConstraintLayout ll_box = holder.getView(R.id.H2);
        TextView tv_minute = holder.getView(R.id.Vl);
        TextView tv_min = holder.getView(R.id.Ul);
        tv_minute.setText(items.get(position).getMinute());
        tv_min.setText(items.get(position).getMin());
        if(items.get(position).isSelect()) {
            // The selected row's background is a color resource, while the unselected one is a
            // drawable.
            ll_box.setBackgroundResource(R.color.C2);
            tv_min.setTextColor(context.getResources().getColor(R.color.bank_day_chip_text));
        } else {
            ll_box.setBackgroundResource(R.drawable.Jd);
            tv_min.setTextColor(context.getResources().getColor(R.color.G2));
        }
        ll_box.setOnClickListener(view -> onItemClick(position, view));
    }

    /**
     * Other rows are cleared by object identity, then the tapped row toggles, so tapping the
     * selected row leaves none selected. The listener gets the position in both cases and must
     * read isSelect to tell selection from deselection.
     */
    private void onItemClick(int position, View view) {
        for(UnitItem unitItem : items) {
            if(unitItem!=items.get(position)) {
                unitItem.setSelect(false);
            }
        }
        if(!items.get(position).isSelect()) {
            items.get(position).setSelect(true);
        } else {
            items.get(position).setSelect(false);
        }
        if(listener!=null) {
            listener.onSelect(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every flag and redraws, without notifying the listener.
     */
    public void clearSelection() {
        for(UnitItem unitItem : items) {
            unitItem.setSelect(false);
        }
        notifyDataSetChanged();
    }


    public void setListener(OnAccountSelectListener listener) {
        this.listener = listener;
    }
}
