/*
 * Shows GroupMember rows with a name, an avatar and a check area, and lets a tap on the row flip
 * the member's select flag. bindItem draws the check look from isSelect on every bind.
 * onMemberClick changes the row's views at once, flips the flag, then requests a full rebind,
 * which draws the same look from the new flag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovex.timer.R;
import com.telnovex.timer.model.GroupMember;
import com.telnovex.timer.views.GlideRoundTransform;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class GroupMemberAdapter extends BaseRecyclerAdapter<GroupMember> {

    public GroupMemberAdapter(Context context, List<GroupMember> datas) {
        super(context, R.layout.Y3, datas);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, final GroupMember item, final int position) {

        TextView tv = holder.findView(R.id.On);

        ImageView headView = holder.findView(R.id.m7);
        RelativeLayout root = holder.findView(R.id.ud);
        RelativeLayout checkLayout = holder.findView(R.id.Ac);
        ImageView check = holder.findView(R.id.Y7);
        // Concatenating "" turns a null name into the text "null". The same applies to the head
        // URL below, so Glide receives the string "null" rather than null, and a failed load shows
        // hc through error.
        tv.setText(item.getName()+"");
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.hc)
                .error(R.drawable.hc)
                .fallback(R.drawable.hc);
        options.transform(new GlideRoundTransform(getContext(), 6));
        Glide.with(getContext()).load(item.getHead_url()+"").apply(options).into(headView);

        // s2 and M6 mark a selected member; r2 and J4 mark an unselected one.
        if(item.isSelect()){
            checkLayout.setBackgroundResource(R.color.s2);
            check.setBackgroundResource(R.drawable.M6);
        }else{
            checkLayout.setBackgroundResource(R.color.r2);
            check.setBackgroundResource(R.drawable.J4);
        }

        // The lambda captures this bind's item and views, so a tap acts on the member bound here.
        root.setOnClickListener(v -> onMemberClick(item, checkLayout, check, v));

    }

    /**
     * Picks the look opposite to the flag's value before the flip, then flips the flag.
     * notifyDataSetChanged rebinds all rows, and bindItem then redraws this look from the flipped
     * flag.
     */
    public final void onMemberClick(GroupMember item, RelativeLayout checkLayout, ImageView check, View view) {
        if(item.isSelect()){
            checkLayout.setBackgroundResource(R.color.r2);
            check.setBackgroundResource(R.drawable.J4);
        }else{
            checkLayout.setBackgroundResource(R.color.s2);
            check.setBackgroundResource(R.drawable.M6);
        }
        item.setSelect(!item.isSelect());
        notifyDataSetChanged();
    }


}
