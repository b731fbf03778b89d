/*
 * Lists debris entries with an image picked by level, the name, and a held-over-level count. Taps
 * on the row button are routed to the base adapter's item click listener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.telnovex.timer.R;
import com.telnovex.timer.model.DebrisData;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class DebrisAdapter extends BaseRecyclerAdapter<DebrisData> {

    public DebrisAdapter(Context context, List<DebrisData> debrisDataList) {
        super(context, R.layout.U3, debrisDataList);
    }

    @Override
    public void convert(RecyclerViewHolder holder, DebrisData debrisData, int position) {
        // Only levels 1 to 5 set an image; any other level leaves the image view unchanged.
        switch (debrisData.getLevel()) {
            case 1:
                holder.setImageResource(R.id.o, R.drawable.A);
                break;
            case 2:
                holder.setImageResource(R.id.o, R.drawable.B);
                break;
            case 3:
                holder.setImageResource(R.id.o, R.drawable.C);
                break;
            case 4:
                holder.setImageResource(R.id.o, R.drawable.D);
                break;
            case 5:
                holder.setImageResource(R.id.o, R.drawable.E);
                break;
        }
        holder.setText(R.id.Kh, debrisData.getName());
        // Reads as the string resource followed by held/level, so 2 held at level 4 gives the
        // prefix plus "2/4".
        holder.setText(R.id.Nh, getContext().getString(R.string.s7)+debrisData.getHave_num()+"/"+debrisData.getLevel());
        Button btn = holder.getView(R.id.i1);
        holder.setOnClickListener(R.id.i1, view -> onButtonClick(btn, holder, position, view));
    }

    /**
     * Hands the row's button, holder and bound position to onItemClickListener, and does nothing
     * when none is set.
     */
    public final void onButtonClick(Button btn, RecyclerViewHolder holder, int position, View view) {
        if(onItemClickListener!=null) {
            onItemClickListener.onItemClick(btn, holder, position);
        }
    }
}
