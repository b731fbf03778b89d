package app.adapter;

import android.content.Context;
import android.content.Intent;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.store.WeekReportDetailActivity;
import com.telnovex.timer.model.WeekReport;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

/** The week reports of a clock: each row shows the report's name and the free time it earned; a tap opens the report. */
public class WeekReportAdapter extends BaseRecyclerAdapter<WeekReport.ReportBean> {

    public WeekReportAdapter(Context context, List<WeekReport.ReportBean> items) {
        super(context, android.R.layout.simple_list_item_2, items);
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, WeekReport.ReportBean item, int position) {
        holder.setText(android.R.id.text1, item.getName());
        holder.setText(android.R.id.text2, context.getString(R.string.week_report_free_time, item.getFreedom_time()));
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, WeekReportDetailActivity.class).putExtra("url", item.getUrl())));
    }
}
