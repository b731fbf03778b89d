/*
 * Shows UnitItem rows in q4 with each item's minute text and a Q5 image that is visible only for
 * selected items.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.UnitItem;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class UnitAdapter extends BaseRecyclerAdapter<UnitItem> {

    public UnitAdapter(Context context, List<UnitItem> datas) {
        super(context, R.layout.q4, datas);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, UnitItem item, int position) {
        TextView tv = holder.findView(R.id.Hg);
        ImageView imageView = holder.findView(R.id.Q5);
        tv.setText(items.get(position).getMinute());
        // Visibility is set in both branches, so a recycled row does not keep a previous item's
        // selection mark.
        if(items.get(position).isSelect()) {
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }
    }
}
