/*
 * Lists strings in E3 rows and colours the row equal to selected with f1, and all other rows with
 * b0.
 */
package app.adapter;

import android.content.Context;

import com.telnovex.timer.R;

import java.util.List;
import java.util.Objects;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class TextAdapter extends BaseRecyclerAdapter<String> {

    public String selected;
    public TextAdapter(Context context, List<String> datas) {
        super(context, R.layout.E3, datas);
    }

    /**
     * Rebinds all rows so both the old and the new selection repaint. Objects.equals allows a null
     * selected, which matches only a null item.
     */
    public void setSelected(String selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }


    @Override
    public void bindItem(RecyclerViewHolder holder, String item, int position) {
        holder.setText(R.id.Yn, item);
        if(Objects.equals(selected, item)){
            holder.setTextColor(R.id.Yn,context.getResources().getColor(R.color.f1));
        }else{
            holder.setTextColor(R.id.Yn,context.getResources().getColor(R.color.b0));
        }
    }
}
