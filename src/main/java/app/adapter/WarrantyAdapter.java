package app.adapter;

import android.content.Context;

import com.telnovex.timer.model.Warranty;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

/** The device's warranty items: each row shows the item's name over its expiry date. */
public class WarrantyAdapter extends BaseRecyclerAdapter<Warranty> {

    public WarrantyAdapter(Context context, List<Warranty> items) {
        super(context, android.R.layout.simple_list_item_2, items);
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, Warranty item, int position) {
        holder.setText(android.R.id.text1, item.getName());
        holder.setText(android.R.id.text2, item.getExpire_date());
    }
}
