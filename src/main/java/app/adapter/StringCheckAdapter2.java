/*
 * Shows StringCheck items as square cells, three per row, with one selection at a time. The cell
 * at position 3 also shows an extra inner label. selectedPos is set while binding and used on a
 * tap to clear the earlier selection. A tap on the last cell selects it and always fires
 * onLastItemClicked, even when it is already selected. A tap on any other cell does nothing if
 * that cell is selected; otherwise it fires onItemChecked and selects the cell. Both tap paths
 * redraw every cell.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.StringCheck;

import app.util.DensityUtil;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class StringCheckAdapter2 extends BaseRecyclerAdapter<StringCheck> {
    /**
     * -1 means no selected item has been bound yet. Only bindItem updates it, so after a tap it
     * changes once the redraw rebinds the new selection.
     */
    public int selectedPos = -1;
    public StringCheckAdapter2.SelectListener listener;

    /**
     * Stops at the first clicked item. An empty list returns false.
     */
    public boolean hasChecked() {
        boolean result = false;
        for (int i = 0; i < getItemCount(); i++) {
            StringCheck item = getItems().get(i);
            if (item.isClick()) {
                result = true;
                break;
            }
        }
        return result;
    }

    public StringCheckAdapter2(Context context, List<StringCheck> items) {
        super(context, R.layout.g4, items);

        int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        // Subtracts 12dp twice and 6dp twice, 36dp in all, from the screen width. For example,
        // 1080px at 3x density gives 1080 − 108 = 972, and 972 / 3 = 324px per cell.
        int total = screenWidth
                - DensityUtil.dpToPx(context, 12)
                - DensityUtil.dpToPx(context, 12)
                - DensityUtil.dpToPx(context, 6)
                - DensityUtil.dpToPx(context, 6);
        this.itemSize = total / 3;
    }

    /**
     * Unselects the last item.
     */
    public void unselectLast() {
        // The list must hold at least one item. When it is empty, last is -1 and the lookup
        // throws.
        int last = getItemCount() - 1;
        unselectAt(last);
    }

    /**
     * Clears one item's flag and redraws only that row. selectedPos keeps its value until a later
     * bind.
     */
    public void unselectAt(int position) {
        StringCheck item = getItems().get(position);
        item.setClick(false);
        notifyItemChanged(position);
    }

    public int itemSize;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, final StringCheck item,  final int position) {
        RelativeLayout rl = holder.findView(R.id.se);
        TextView tv = holder.findView(R.id.On);
        TextView inner = holder.findView(R.id.wk);

        // Square item sized to a third of the usable screen width
        ViewGroup.LayoutParams lp = rl.getLayoutParams();
        lp.height = itemSize;
        lp.width = itemSize;
        rl.setLayoutParams(lp);

        tv.setText(item.getString() + "");

        // Only the fourth cell, at position 3, shows the extra inner text.
        if (position == 3) {
            inner.setVisibility(View.VISIBLE);
            inner.setText(context.getString(R.string.Nh));
        } else {
            inner.setVisibility(View.GONE);
        }

        if (item.isClick()) {
            // Records the selection as it is bound. The click handlers read this to know which
            // item to clear.
            selectedPos = position;
            tv.setTextColor(getContext().getResources().getColor(R.color.N2));
            inner.setTextColor(getContext().getResources().getColor(R.color.N2));
            rl.setBackgroundResource(R.drawable.e0);
        } else {
            tv.setTextColor(getContext().getResources().getColor(R.color.o2));
            inner.setTextColor(getContext().getResources().getColor(R.color.o2));
            rl.setBackgroundResource(R.drawable.d);
        }

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last cell is handled apart from the rest so its listener fires on every tap.
                if (position == getItemCount() - 1) {
                    // last item
                    if (!item.isClick()) {
                        if (selectedPos != -1) {
                            StringCheck old = getItems().get(selectedPos);
                            old.setClick(false);
                        }
                        item.setClick(true);
                    }
                    // The listener fires even when the last item was already selected, and a full
                    // redraw follows.
                    if (listener != null) listener.onLastItemClicked();
                    notifyDataSetChanged();
                } else {
                    if (!item.isClick()) {
                        if (selectedPos != -1) {
                            StringCheck old = getItems().get(selectedPos);
                            old.setClick(false);
                        }
                        // Called after the old selection is cleared but before this item is marked
                        // as clicked.
                        if (listener != null) listener.onItemChecked();
                        item.setClick(true);
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    // Callback for selection events
    public interface SelectListener {
        void onItemChecked();
        void onLastItemClicked();
    }


}
