/*
 * Shows each PunishData entry as a row of R.layout.w3 through BaseRecyclerAdapter. Each row shows
 * a signed value, with a colour set and icon chosen by type, plus a name and a total count.
 * Tapping a row sets the entry's show flag and reveals a hidden panel. Either panel button clears
 * the flag and rebinds the row, then passes the position to the OnPunishClickListener. Expanded
 * state is kept on the data objects, not the views, so recycled rows show it correctly because
 * every bind reads isShow.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.model.PunishData;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class PunishAdapter extends BaseRecyclerAdapter<PunishData> {

    /**
     * Loaded once in the constructor and reused on every bind, so the font asset is not read again
     * for each row.
     */
    public Typeface typeface;
    public OnPunishClickListener listener;

    /**
     * Both methods receive the adapter position that was captured when the row was last bound.
     */
    public interface OnPunishClickListener {
        void onPositive(int position);
        void onNegative(int position);
    }

    public PunishAdapter(Context context, List<PunishData> data) {
        super(context, R.layout.w3, data);
        typeface = Typeface.createFromAsset(context.getAssets(), "youshebiaotihei.ttf");
    }

    /**
     * Every step below sets colours, icon, text and visibility outright, so a recycled row keeps
     * nothing from the item it showed before.
     */
    @Override
    public void onBindViewHolder2(RecyclerViewHolder holder, final PunishData data, final int position) {
        TextView valueText = holder.findView(R.id.zi);
        valueText.setTypeface(typeface);
        holder.setVisible(R.id.g2, true);
        CardView card = holder.findView(R.id.x1);

        // Same view as valueText (both R.id.zi); the trailing icon is set on it below.
        TextView zhuan = holder.findView(R.id.zi);

        // Type 0 gets a "+" prefix and the first colour set; any other type gets "-". For example,
        // value 5 with type 0 shows "+5", and with type 2 shows "-5".
        if (data.getType() == 0) {  //奖励
            holder.setText(R.id.zi, "+" + data.getValue());
            card.setCardBackgroundColor(context.getResources().getColor(R.color.t0));
            holder.setTextColor(R.id.yi, context.getResources().getColor(R.color.Q));
            holder.setTextColor(R.id.zi, context.getResources().getColor(R.color.Q));
            holder.setTextColor(R.id.Ai, context.getResources().getColor(R.color.Q));
            zhuan.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.j5), null);
        } else {
            holder.setText(R.id.zi, "-" + data.getValue());
            card.setCardBackgroundColor(context.getResources().getColor(R.color.w0));
            holder.setTextColor(R.id.yi, context.getResources().getColor(R.color.v0));
            holder.setTextColor(R.id.zi, context.getResources().getColor(R.color.v0));
            holder.setTextColor(R.id.Ai, context.getResources().getColor(R.color.v0));

            zhuan.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.n5), null);
        }

        ConstraintLayout layout = holder.findView(R.id.E1);
        // Visibility comes from the data flag, so a rebind keeps a row expanded or collapsed as
        // the user left it.
        if (data.isShow())
            layout.setVisibility(View.VISIBLE);
        else
            layout.setVisibility(View.GONE);

        Button btn_positive = holder.findView(R.id.N);
        Button btn_negative = holder.findView(R.id.p);

        // The lambdas capture this bind's data and position; a row bound again later gets new
        // ones.
        btn_positive.setOnClickListener(v -> onPositiveClick(data, position, v));
        btn_negative.setOnClickListener(v -> onNegativeClick(data, position, v));

        holder.setText(R.id.yi, data.getName());
        // R.string.Pv is formatted with the total count passed as a string.
        holder.setText(R.id.Ai, context.getString(R.string.Pv, String.valueOf(data.getTotal_num())));
        // A row tap only expands it; only the two panel buttons collapse it again.
        holder.itemView.setOnClickListener(v -> showDetail(data, layout, v));
    }

    /**
     * Shows the panel at once without a notify call, and sets the flag so a later rebind keeps it
     * visible.
     */
    public static void showDetail(final PunishData data, ConstraintLayout layout, View view) {
        data.setShow(true);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Collapses first, so the listener already sees the entry with show false; notifyItemChanged
     * rebinds the row, which hides the panel.
     */
    public final void onPositiveClick(final PunishData data, final int position, View view) {
        // First collapse the expanded item
        if (data.isShow()) {
            data.setShow(false);
            notifyItemChanged(position); // Update UI after data change
        }

        // Then handle the callback
        if (listener != null) {
            listener.onPositive(position);
        }
    }

    public final void onNegativeClick(final PunishData data, final int position, View view) {
        // First collapse the expanded item
        if (data.isShow()) {
            data.setShow(false);
            notifyItemChanged(position); // Update UI after data change
        }

        // Then handle the callback
        if (listener != null) {
            listener.onNegative(position);
        }
    }

    /**
     * With no listener set, the buttons still collapse the row but report nothing.
     */
    public void setListener(OnPunishClickListener listener) {
        this.listener = listener;
    }
}
