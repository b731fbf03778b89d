/*
 * Shows a grid of square toggle cells built from StringCheck items, each sized to a quarter of the
 * screen width less 70dp. Tapping a cell flips its isClick flag and redraws just that cell with
 * the checked or unchecked color and background. getSelectedNumbers reads the flags back as
 * 1-based positions.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.StringCheck;

import app.util.DensityUtil;
import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class NumberGridAdapter extends BaseRecyclerAdapter<StringCheck> {

    public int item_width;

    public NumberGridAdapter(Context context, List<StringCheck> stringCheckList) {
        super(context, R.layout.I4, stringCheckList);
        // Computed once; if 70dp converts to 210 px on a 1080 px screen, each cell is (1080 - 210)
        // / 4 = 217 px after integer division.
        item_width = (ScreenUtil.getScreenWidth(context)-DensityUtil.dip2px(context, 70))/4;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final StringCheck stringCheck, final int position) {
        final RelativeLayout rl_box = holder.getView(R.id.gd);
        TextView tv_name = holder.getView(R.id.On);
        ViewGroup.LayoutParams linearParams =  rl_box.getLayoutParams();
        // Width and height are both set to the same value so every cell is square.
        linearParams.width = item_width;
        linearParams.height = item_width;
        rl_box.setLayoutParams(linearParams);
        tv_name.setText(stringCheck.getString());
        if(stringCheck.isClick()) {
            tv_name.setTextColor(getContext().getResources().getColor(R.color.N2));
            rl_box.setBackgroundResource(R.drawable.We);
        } else {
            tv_name.setTextColor(getContext().getResources().getColor(R.color.X1));
            rl_box.setBackgroundResource(R.drawable.Oe);
        }
        rl_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCellClicked(position, view);
            }
        });
    }

    private void onCellClicked(int position, View view) {
        toggleItem(position);
    }

    public void toggleItem(int position) {
        boolean current = items.get(position).isClick();
        items.get(position).setClick(!current);
        notifyItemChanged(position);
    }

    /**
     * Returns the 1-based position of each checked cell as text, not the cell's own string. With
     * cells 0 and 2 checked it gives ["1", "3"]; with none checked it gives an empty list.
     */
    public List<String> getSelectedNumbers() {
        List<String> selected = new ArrayList<>();
        for(int i=0;i<items.size();i++) {
            if(items.get(i).isClick()) {
                selected.add(String.valueOf(i+1));
            }
        }
        return selected;
    }
}
