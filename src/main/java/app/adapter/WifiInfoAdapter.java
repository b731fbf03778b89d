/*
 * Lists Wi-Fi entries by name and shows a status string beside each entry whose is_select value is
 * 1.
 */
package app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.WifiInfo;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class WifiInfoAdapter extends BaseRecyclerAdapter<WifiInfo> {

    public WifiInfoAdapter(Context context, List<WifiInfo> wifiInfoList) {
        super(context, R.layout.c5, wifiInfoList);
    }

    @Override
    public void convert(RecyclerViewHolder holder, WifiInfo wifiInfo, int position) {
        TextView tv_name = holder.getView(R.id.On);
        TextView tv_status = holder.getView(R.id.uo);
        tv_name.setText(wifiInfo.getName());
        // The status starts empty and is always set, so a reused row never keeps another entry's
        // status.
        String info = "";
        if(wifiInfo.getIs_select()==1) {
            info = getContext().getString(R.string.O6);
        }
        tv_status.setText(info);
    }
}
