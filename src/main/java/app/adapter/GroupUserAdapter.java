/*
 * Binds group users into Z3 rows with a nickname, an avatar and a deposit label. A user marked
 * out, or with a deposit of zero or less, shows "OUT" on s2. Everyone else shows the deposit
 * number on r2, with a CenterImageSpan of f5 on a trailing character.
 */
package app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovex.timer.R;
import com.telnovex.timer.model.HabitInfo;
import com.telnovex.timer.views.CenterImageSpan;
import com.telnovex.timer.views.GlideRoundTransform;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class GroupUserAdapter extends BaseRecyclerAdapter<HabitInfo.GroupUserBean> {

    public GroupUserAdapter(Context context, List<HabitInfo.GroupUserBean> datas) {
        super(context, R.layout.Z3, datas);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, final HabitInfo.GroupUserBean item, final int position) {

        TextView tv = holder.findView(R.id.On);
        ImageView headView = holder.findView(R.id.m7);
        TextView tvDeposit = holder.findView(R.id.Cn);

        tv.setText(item.getNickname()+"");
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.hc)
                .error(R.drawable.hc)
                .fallback(R.drawable.hc);
        options.transform(new GlideRoundTransform(getContext(), 6));
        Glide.with(getContext()).load(item.getUrl()+"").apply(options).into(headView);

        // Either condition alone is enough: isOut 1 with a positive deposit still shows OUT, and
        // so does a deposit of 0 with isOut 0.
        if(item.getIsOut()==1||item.getDeposit()<=0){
            tvDeposit.setBackgroundResource(R.color.s2);
            tvDeposit.setText("OUT");
        }else{
            tvDeposit.setBackgroundResource(R.color.r2);
            // Example: a deposit of 30 gives "30#"; the span covers indexes 2 to 3, so the "#" is
            // the character the f5 image span sits on, and the number is left as plain text.
            String t = item.getDeposit()+"#";
            SpannableString spannableString = new SpannableString(t);
            // 创建 CenterImageSpan
            CenterImageSpan imageSpan = new CenterImageSpan(context, R.drawable.f5);

            spannableString.setSpan(imageSpan, t.length()-1, t.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDeposit.setText(spannableString);

        }



    }


}
