/*
 * Shows bill entries by splitting each entry's time string into year, month/day and hour:minute
 * cells, and prints the value with a leading minus whenever sign is nonzero.
 */
package app.adapter;

import android.content.Context;

import com.telnovex.timer.R;
import com.telnovex.timer.model.AwardPunishBill;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class BillAdapter extends BaseRecyclerAdapter<AwardPunishBill> {

    public int sign;

    public BillAdapter(Context context, List<AwardPunishBill> billList, int sign) {
        super(context, R.layout.v3, billList);
        this.sign = sign;
    }

    @Override
    public void convert(RecyclerViewHolder holder, AwardPunishBill awardPunishBill, int position) {
        // The time needs at least 16 characters laid out as yyyy-MM-dd HH:mm. Characters 0–3 are
        // the year, 5–9 become MM/dd, and 11–15 are the time; a shorter string throws.
        String date = awardPunishBill.getTime();
        String year = date.substring(0,4);
        String month_day = date.substring(5,10).replace("-", "/");
        String hour_minute = date.substring(11,16);
        holder.setText(R.id.gg, year);
        holder.setText(R.id.hg, month_day);
        holder.setText(R.id.ig, hour_minute);
        if(sign==0) {
            holder.setText(R.id.jg, ""+awardPunishBill.getValue());
        } else {
            holder.setText(R.id.jg, "-"+awardPunishBill.getValue());
        }

    }
}
