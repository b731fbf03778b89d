/*
 * Renders a list of plain strings in a RecyclerView, one item_title row per string, with the
 * string written into tv_text.
 */
package com.netease.nim.uikit.my.views;

import android.content.Context;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.my.recycler.BaseRecyclerAdapter;
import com.netease.nim.uikit.my.recycler.BaseRecyclerHolder;

import java.util.List;

public class TitleAdapter extends BaseRecyclerAdapter<String>{
    public TitleAdapter(Context context, List<String> data) {
        super(context, R.layout.item_title, data);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, String data, int position) {
        // The string is set as it is and position is ignored.
        holder.setText(R.id.tv_text, data);
    }
}
