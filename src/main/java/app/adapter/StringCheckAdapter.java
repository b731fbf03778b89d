/*
 * Shows a grid of square cells, each with an item's string and the string at the same index in
 * secondaryChecks. Single selection is kept in each item's click flag. Taps go to
 * SelectionListener, except that the last cell reports its position instead of changing selection.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.StringCheck;

import app.util.DensityUtil;
import app.util.ScreenUtil;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class StringCheckAdapter extends BaseRecyclerAdapter<StringCheck> {

    /**
     * Read by adapter position, so it must hold at least as many entries as the item list.
     */
    public List<StringCheck> secondaryChecks;

    public SelectionListener listener;

    public int itemWidth;

    public interface SelectionListener{
        void onSelect(String value);
        void onLastItemClick(int position);
        void onClear();
    }

    public StringCheckAdapter(Context context, List<StringCheck> items, List<StringCheck> secondaryChecks){
        super(context, R.layout.g4, items);
        // Three cells per row: a third of screen width minus 36dp. For example, if 36dp is 108px
        // on a 1080px screen, each cell is 324px wide and tall.
        itemWidth = (ScreenUtil.getScreenWidth(context) - DensityUtil.dp(context, 36)) / 3;
        this.secondaryChecks = secondaryChecks;
    }

    @Override
    public void bindViewHolder(RecyclerViewHolder holder, StringCheck stringCheck, int position) {
        RelativeLayout rl = holder.findView(R.id.se);
        TextView versionTv = holder.findView(R.id.On);
        TextView infoTv = holder.findView(R.id.wk);

        StringCheck secondaryCheck = secondaryChecks.get(position);

        ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
        layoutParams.width = layoutParams.height = itemWidth;
        rl.setLayoutParams(layoutParams);

        infoTv.setVisibility(View.VISIBLE);
        versionTv.setText(stringCheck.getString());
        infoTv.setText(secondaryCheck.getString());
        if(stringCheck.isClick()){
            versionTv.setTextColor(getContext().getResources().getColor(R.color.N2));
            infoTv.setTextColor(getContext().getResources().getColor(R.color.N2));
            rl.setBackgroundResource(R.drawable.e0);
        }
        else {
            versionTv.setTextColor(getContext().getResources().getColor(R.color.o2));
            infoTv.setTextColor(getContext().getResources().getColor(R.color.o2));
            rl.setBackgroundResource(R.drawable.d);
        }
        // The position is captured at bind time. With no listener, taps are ignored and selection
        // does not change.
        rl.setOnClickListener(view -> {
            if(listener == null) return;

            if(position == getItemCount() - 1){
                listener.onLastItemClick(position);
            }else if(stringCheck.isClick()){
                listener.onClear();
                stringCheck.setClick(!stringCheck.isClick());
                notifyDataSetChanged();
            }else{
                listener.onSelect(stringCheck.getString());
                selectItem(position);
            }
        });
    }

    /**
     * All flags are cleared first, so the toggle that follows always leaves exactly the chosen
     * item selected.
     */
    public void selectItem(int position) {
        for (StringCheck item : getItems()) {
            item.setClick(false);
        }
        getItems().get(position).setClick(!getItems().get(position).isClick());
        notifyDataSetChanged();
    }

    /**
     * Highlights the cell at position alone; -1 clears every highlight.
     */
    public void setSelectedPosition(int position) {
        if (position >= 0) {
            selectItem(position);
            return;
        }
        for (StringCheck item : getItems()) {
            item.setClick(false);
        }
        notifyDataSetChanged();
    }

    public void setSelectionListener(SelectionListener listener){
        this.listener = listener;
    }
}
