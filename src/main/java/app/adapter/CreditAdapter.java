/*
 * Binds credit records to rows that show time, name and amount, and formats and colours the amount
 * by its sign.
 */
package app.adapter;

import android.content.Context;

import com.telnovex.timer.R;
import com.telnovex.timer.model.WhaleCreditData.CreditsBean;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class CreditAdapter extends BaseRecyclerAdapter<CreditsBean> {

    public CreditAdapter(Context context, List<CreditsBean> items) {
        super(context, R.layout.b5, items);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, CreditsBean item, int position) {
        holder.setText(R.id.Yh, item.getTime());
        holder.setText(R.id.Zh, item.getName());
        // Zero counts with the positives: amounts of 0 and above use string q and colour N2, while
        // negatives use vh and y2. The amount is passed as the format argument of either string.
        if (item.getAxe() >= 0) {
            holder.setText(R.id.ai, context.getString(R.string.q,item.getAxe()));
            holder.setTextColor(R.id.ai,context.getResources().getColor(R.color.N2));
        } else {
            holder.setText(R.id.ai, context.getString(R.string.vh,item.getAxe()));
            holder.setTextColor(R.id.ai,context.getResources().getColor(R.color.y2));
        }
    }

}
