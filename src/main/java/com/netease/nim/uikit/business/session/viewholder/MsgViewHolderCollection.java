/*
 * Renders a message whose content is JSON with a content text and an optional table field, a JSON
 * array of entries shown as rows in a nested list. bindContentView parses the content on every
 * bind and hides the list container and button when table is missing or parses to null. Otherwise
 * it turns each entry into a Collection row and reuses one CollectionAdapter per holder. The
 * button passes the raw table string back to the host when it is a P2PMessageAPActivity.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.P2PMessageAPActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.my.model.Collection;
import app.util.DensityUtil;
import com.netease.nim.uikit.my.views.CollectionAdapter;
import com.netease.nim.uikit.my.views.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderCollection extends MsgViewHolderBase {
    private TextView tvContent;
    private RecyclerView recyclerView;
    private Button btnSet;
    private LinearLayout linContainer;

    private CollectionAdapter collectionAdapter;
    public MsgViewHolderCollection(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);

    }

    @Override
    public void bindContentView() {


        // Parsed again on each bind, because a recycled holder may now show a different message.
        JSONObject jsonObject = JSON.parseObject(getDisplayText());
        tvContent.setText(jsonObject.getString("content"));
        final String table = jsonObject.getString("table");
        if (table==null){
            linContainer.setVisibility(View.GONE);
            btnSet.setVisibility(View.GONE);
            return;
        }

        java.util.Collection<?> collection = JSON.parseArray(table);
        // A null array hides the list the same way a missing table does.
        if (collection==null){
            linContainer.setVisibility(View.GONE);
            btnSet.setVisibility(View.GONE);
            return;
        }else {
            linContainer.setVisibility(View.VISIBLE);
            btnSet.setVisibility(View.VISIBLE);
        }
        List<Collection> models = new ArrayList<>();
        collection.stream().map(o->(JSONObject)o).forEach(o->{
            String end_time = o.getString("end_time");
            String start_time = o.getString("start_time");
            // The time shows only the start unless end_time contains ':'; for example, start
            // "09:00" with end "10:30" gives "09:00-10:30", and an empty end gives "09:00".
            String time = start_time;
            if (end_time!=null&&end_time.contains(":")){
                time= String.format("%s-%s",start_time,end_time);
            }
            models.add(new Collection(time,o.getString("content"),o.getString("info")));
        });

        // The divider decoration is added only when the adapter is first created, so rebinding a
        // recycled holder does not stack dividers.
        if (collectionAdapter==null){
            collectionAdapter = new CollectionAdapter(context,models);
            recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(DensityUtil.dip2px(context,.5),context.getColor(R.color.color_dcdcdc)));
        }else {
            collectionAdapter.updateData(models);
        }
        recyclerView.setAdapter(collectionAdapter);
        // The listener is replaced on every bind so it captures the current message's table.
        btnSet.setOnClickListener((v)->{
            if (context instanceof P2PMessageAPActivity){
                ((P2PMessageAPActivity) context).back(table);
            }
        });


    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_collection;
    }

    @Override
    public void inflateContentView() {
        tvContent = findViewById(R.id.tv_content);
        recyclerView = findViewById(R.id.recycler_view);
        btnSet = findViewById(R.id.btn_set);
        linContainer = findViewById(R.id.lin_container);


    }



    public String getDisplayText() {
        if(message == null){
            return null;
        }
        return message.getContent();
    }
}
