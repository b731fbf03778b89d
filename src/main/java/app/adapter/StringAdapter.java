/*
 * Shows plain strings as rows. The first row and the last row get their own background and height,
 * and all other rows share a plain colour at 44dp.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovex.timer.R;

import app.util.DensityUtil;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class StringAdapter extends BaseRecyclerAdapter<String> {

    public Context mContext;

    public StringAdapter(Context context, List<String> data) {
        super(context, R.layout.t4, data);
        this.mContext = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, String item, int position) {
        TextView tv = holder.findView(R.id.Oj);
        tv.setText(item);

        // First and last rows get their own background and height.
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        // The first-row check comes first, so a one-item list gets the first-row style at 44dp,
        // not the 52dp last-row style.
        if (position == 0){
            lp.height = DensityUtil.dp2px(mContext, 44);
            tv.setBackgroundResource(R.drawable.Me);
        }else if (position == items.size()-1){
            lp.height = DensityUtil.dp2px(mContext, 52);
            tv.setBackgroundResource(R.drawable.t3);
        }else{
            lp.height = DensityUtil.dp2px(mContext, 44);
            tv.setBackgroundResource(R.color.P0);
        }
        // Every branch sets both height and background so recycled rows never keep another
        // position's style. setLayoutParams applies the new height.
        tv.setLayoutParams(lp);
    }
}
