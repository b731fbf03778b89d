/*
 * Lists group members with an avatar, a name and a check mark, and toggles a member's select flag
 * when its row is tapped. Selection is kept on the GroupMember objects themselves, so getSelected
 * returns the adapter's full item list and the flags show which members are chosen.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovex.timer.R;
import com.telnovex.timer.model.GroupMember;
import com.telnovex.timer.views.GlideRoundTransform;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class MemberSelectAdapter extends BaseRecyclerAdapter<GroupMember> {

    public MemberSelectAdapter(Context context, List<GroupMember> datas) {
        super(context, R.layout.X3, datas);
    }

    /**
     * 设置数据源方法
     *
     * @param position 子view的位置（从0开始）
     */
    @Override
    public void convert(RecyclerViewHolder holder, GroupMember data, int position) {
        TextView nameTv = holder.findView(R.id.On);
        ImageView headImg = holder.findView(R.id.m7);
        LinearLayout selectLy = holder.findView(R.id.ud);
        ImageView checkIv = holder.findView(R.id.I7);
        nameTv.setText("" + data.getName());

        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.drawable.hc)
                .error(R.drawable.hc)
                .fallback(R.drawable.hc)
                .transform(new GlideRoundTransform(getContext(), 6));
        //load image
        Glide.with(getContext())
                .load("" + data.getHead_url())
                .apply(options)
                .into(headImg);

        // The check mark is set on every bind because a recycled row keeps the previous member's
        // visibility.
        if (data.isSelect()) {
            checkIv.setVisibility(View.VISIBLE);
        } else {
            checkIv.setVisibility(View.GONE);
        }

        // The lambda captures this bind's member and check view, so a tap changes the member the
        // row currently shows.
        selectLy.setOnClickListener(v -> toggleSelect(data, checkIv, v));
    }

    public List<GroupMember> getSelected() {
        return this.items;
    }

    private void toggleSelect(GroupMember item, ImageView imageView, View view) {
        // The check mark flips before the flag so the row updates at once. notifyDataSetChanged
        // then rebinds every row from the flags.
        if (item.isSelect()) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        item.setSelect(!item.isSelect());
        notifyDataSetChanged();
    }
}
