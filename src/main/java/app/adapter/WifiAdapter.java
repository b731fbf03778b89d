/*
 * Lists Wi-Fi scan results and lets the user pick one to return to the calling activity. 5 GHz
 * networks are drawn in a separate colour with a label and cannot be picked. The rest show a
 * signal icon chosen by strength and, when tapped, finish the activity with the chosen ScanResult.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.view.View;
import android.widget.TextView;

import com.telnovex.timer.R;

import app.util.WifiUtil;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class WifiAdapter extends BaseRecyclerAdapter<ScanResult> {

    public WifiAdapter(Context context, List<ScanResult> items) {
        super(context, R.layout.K4, items);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, ScanResult wifi, int position) {
        TextView textView = holder.findView(R.id.On);
        TextView state = holder.findView(R.id.cn);
        if (WifiUtil.is5GHz(wifi.frequency)) {
            textView.setTextColor(getContext().getResources().getColor(R.color.F2));
            state.setText(R.string.dw);
            state.setBackground(null);
            // Rows are recycled, so clearing the listener stops a row that once showed a pickable
            // network from still returning that old network.
            holder.itemView.setOnClickListener(null);
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.Y1));
            // The level in dBm picks one of four icons. For example, -80 is above -85 but at most
            // -75, so it gets ig.
            if (wifi.level <= -100) {
                state.setBackground(getContext().getResources().getDrawable(R.drawable.gg));
            } else if (wifi.level <= -85) {
                state.setBackground(getContext().getResources().getDrawable(R.drawable.hg));

            } else if (wifi.level <= -75) {
                state.setBackground(getContext().getResources().getDrawable(R.drawable.ig));

            } else {
                state.setBackground(getContext().getResources().getDrawable(R.drawable.jg));

            }
            state.setText("");
            holder.itemView.setOnClickListener(v -> returnResult(wifi, v));
        }
        textView.setText(wifi.SSID);
    }

    public final void returnResult(ScanResult wifi, View v) {
        // The adapter's context must be an Activity, or the cast throws. The ScanResult goes back
        // under "key".
        Activity activity = (Activity) getContext();
        activity.setResult(Activity.RESULT_OK,
                new Intent().putExtra("key", wifi));
        activity.finish();
    }

}
