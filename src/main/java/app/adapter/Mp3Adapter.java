/*
 * Lists Mp3Info entries, each showing its title and formatted duration, with a check mark only on
 * selected entries. The selection flags live on the Mp3Info objects in the adapter's list.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.Mp3Info;

import app.util.Mp3Scanner;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class Mp3Adapter extends BaseRecyclerAdapter<Mp3Info> {
    public Mp3Adapter(Context context, List<Mp3Info> items) {
        super(context, R.layout.x4, items);
    }

    /**
     * Only resets the flags and does not redraw. The caller must notify the adapter before the
     * checks disappear.
     */
    public void clearSelection() {
        for (Mp3Info info : items) info.setSelect(false);
    }


    @Override
    public void bindItem(RecyclerViewHolder holder, Mp3Info item, int position) {
        ImageView check = holder.findView(R.id.M5);
        TextView tv1 = holder.findView(R.id.Hg);
        TextView tv2 = holder.findView(R.id.Jg);

        tv1.setText(item.getTitle() + "");
        tv2.setText(Mp3Scanner.formatDuration(item.getDuration()) + "");
        // INVISIBLE keeps the check's space, so titles line up whether or not a row is checked.
        check.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }
}
