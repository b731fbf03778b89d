/*
 * Shows a list of Collection records in a RecyclerView, inflating item_collection_ap for each row
 * and filling its views through the base adapter's convert callback.
 */
package com.netease.nim.uikit.my.views;

import android.content.Context;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.my.model.Collection;
import com.netease.nim.uikit.my.recycler.BaseRecyclerAdapter;
import com.netease.nim.uikit.my.recycler.BaseRecyclerHolder;

import java.util.List;

public class CollectionAdapter extends BaseRecyclerAdapter<Collection>{
    public CollectionAdapter(Context context, List<Collection> orders) {
        super(context, R.layout.item_collection_ap, orders);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, Collection orderBean, int position) {
        // Each row gets the record's time, content and state strings in tv_time, tv_content and
        // tv_state; position is not used.
        holder.setText(R.id.tv_time, orderBean.getTime());
        holder.setText(R.id.tv_content, orderBean.getContent());
        holder.setText(R.id.tv_state, orderBean.getState());
    }
}
