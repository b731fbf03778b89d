/*
 * Shows a list of TestItemData entries as one text row per item, using each item's getText.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.TestItemData;

import java.util.List;

public class TestItemAdapter extends RecyclerView.Adapter<TestItemAdapter.TestItemViewHolder> {

    /**
     * The list is held by reference, so items added to it show only after the caller notifies the
     * adapter.
     */
    private List<TestItemData> items;


    public TestItemAdapter(List<TestItemData> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(TestItemViewHolder holder, int position) {
        TestItemData item = items.get(position);
        holder.titleView.setText(item.getText());
    }

    @Override
    public TestItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout parameters but not attached, leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.N5, parent, false);
        return new TestItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class TestItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TestItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.bg);
        }
    }
}
