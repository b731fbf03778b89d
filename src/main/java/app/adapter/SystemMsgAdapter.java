/*
 * Binds system messages to rows showing title, content and creation time, plus an image that Glide
 * loads only when the message has a picture.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnovex.timer.R;
import com.telnovex.timer.model.SystemMsgData;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class SystemMsgAdapter extends BaseRecyclerAdapter<SystemMsgData.InfoBean> {

    public SystemMsgAdapter(Context context, List<SystemMsgData.InfoBean> data) {
        super(context, R.layout.N4, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, SystemMsgData.InfoBean item, int position) {
        ImageView imageView = holder.findView(R.id.k6);
        // Visibility is set on both branches so a recycled row does not keep a previous message's
        // image state. An empty but non-null picture value still shows the view.
        if (item.getPic() != null) {
            holder.setVisible(R.id.k6, true);
            Glide.with(context).load(item.getPic()).into(imageView);
        } else {
            holder.setVisible(R.id.k6, false);
        }
        holder.setText(R.id.Yn, item.getTitle());
        holder.setText(R.id.vk, item.getContent());
        holder.setText(R.id.kk, item.getCreate_time());
    }
}
