package lists;

import android.content.Context;
import android.widget.TextView;

import com.telnovex.timer.R;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

/**
 * The "more" menu of a schedule collection. Row 1 is the AP switch: a tap turns it on or off and
 * tells the switch listener; the other rows go to the item click listener.
 */
public class ApMenuAdapter extends BaseRecyclerAdapter<String> {
    public static final int AP_ROW = 1;

    /** The AP state after a tap. */
    public interface OnApSwitchedListener {
        void onApSwitched(boolean enable);
    }

    public boolean apEnabled;
    public OnApSwitchedListener apListener;

    public ApMenuAdapter(Context context, List<String> options, boolean apEnabled) {
        super(context, android.R.layout.simple_list_item_1, options);
        this.apEnabled = apEnabled;
    }

    public void setOnApSwitchedListener(OnApSwitchedListener listener) {
        this.apListener = listener;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, String item, int position) {
        TextView row = holder.findView(android.R.id.text1);
        if (position != AP_ROW) {
            row.setText(item);
            return;
        }
        row.setText(context.getString(R.string.ap_menu_state, item, context.getString(apEnabled ? R.string.remind_on : R.string.remind_off)));
        holder.itemView.setOnClickListener(v -> {
            apEnabled = !apEnabled;
            notifyItemChanged(AP_ROW);
            if (apListener != null) {
                apListener.onApSwitched(apEnabled);
            }
        });
    }
}
