/*
 * Multiple-choice list of strings on top of BaseRecyclerAdapter. The selection is kept as a set of
 * positions, toggled by row taps and reapplied to each CheckedTextView when it binds.
 */
package adapter;

import android.content.Context;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The pocket-money items to pick from: a tap checks or unchecks a row; the checked ones are read back in list order. */
public class PocketMoneyAdapter extends BaseRecyclerAdapter<String> {
    public final Set<Integer> selected = new HashSet<>();

    public PocketMoneyAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_multiple_choice, items);
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, String item, int position) {
        CheckedTextView row = holder.findView(android.R.id.text1);
        row.setText(item);
        row.setChecked(selected.contains(position));
        holder.itemView.setOnClickListener(v -> {
            // Set.remove returns false when the position was not selected, so this one call both
            // unchecks a row and detects when to add it.
            if (!selected.remove(position)) {
                selected.add(position);
            }
            // Rebinding the row redraws its check state from selected.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    /**
     * Walks items by index, so the result follows list order whatever order the rows were tapped
     * in.
     */
    public List<String> getSelectedItems() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (selected.contains(i)) {
                result.add(items.get(i));
            }
        }
        return result;
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }
}
