/*
 * Binds group members into rows with a name, a role and a rounded avatar. When an invite listener
 * is set, the last row becomes an invite entry: it shows fixed text and an icon and runs the
 * listener when tapped. Entries flagged as invite placeholders get the same look at any position.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovex.timer.R;
import com.telnovex.timer.model.GroupMember;
import com.telnovex.timer.views.GlideRoundTransform;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class GroupMemberAdapter2 extends BaseRecyclerAdapter<GroupMember> {

    public GroupMemberAdapter2(Context context, List<GroupMember> datas) {
        super(context, R.layout.d4, datas);
    }

    /** Set by pages whose last, empty entry is the invite slot: tapping it runs the listener. */
    public Runnable inviteListener;

    public void setOnInviteClickListener(Runnable listener) {
        this.inviteListener = listener;
    }

    /**
     * 设置数据源方法
     *
     * @param position 子view的位置（从0开始）
     */
    @Override
    public void convert(RecyclerViewHolder holder, GroupMember data, int position) {
        TextView nameTv = holder.findView(R.id.On);
        TextView roleTv = holder.findView(R.id.bn);
        ImageView headImg = holder.findView(R.id.m7);

        // The slot is chosen by position, not by data, so while a listener is set the last item
        // renders as the invite slot even if it is a real member.
        boolean inviteSlot = inviteListener != null && position == getItems().size() - 1;
        if (inviteListener != null) {
            // Every other row gets a null click listener, so a recycled holder that was once the
            // invite slot no longer triggers it.
            holder.getView().setOnClickListener(inviteSlot ? v -> inviteListener.run() : null);
        }
        if (data.isInvitePlaceholder() || inviteSlot) {
            nameTv.setText(R.string.xb);
            roleTv.setText(R.string.yb);
            headImg.setImageResource(R.drawable.v5);
            // The early return skips the avatar load, which leaves the fixed invite icon in place.
            return;
        }

        nameTv.setText("" + data.getName());
        // A role label that is null, blank or only whitespace falls back to one of two fixed
        // strings, chosen by is_timepalace.
        if (data.getRoleLabel() != null && !data.getRoleLabel().trim().isEmpty()) {
            roleTv.setText(data.getRoleLabel());
        } else {
            roleTv.setText(data.is_timepalace() ? R.string.Kb
                    : R.string.Jb);
        }
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.drawable.hc)
                .error(R.drawable.hc)
                .fallback(R.drawable.hc)
                .transform(new GlideRoundTransform(getContext()));

        //load image
        Glide.with(getContext())
                .load("" + data.getHead_url())
                .apply(options)
                .into(headImg);
    }

}
