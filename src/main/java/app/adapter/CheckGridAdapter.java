/*
 * Shows a grid of text cells that the user toggles on and off, and sizes every cell as a square
 * from the screen width measured once in the constructor. Each tap flips the item's click flag in
 * place, so the checked state lives in the items and hasChecked reads it back.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.StringCheck;

import app.util.DensityUtil;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class CheckGridAdapter extends BaseRecyclerAdapter<StringCheck> {

    public int size;

    public CheckGridAdapter(Context context, List<StringCheck> items) {
        super(context, R.layout.g4, items);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // three square cells per row across the screen width minus 160dp
        int width = wm.getDefaultDisplay().getWidth() - DensityUtil.dp2px(context, 160.0F);
        // For example, a 1080px screen at density 3 loses 480px, which leaves 600px and cells of
        // 200px. Integer division drops any remainder.
        size = width / 3;

    }

    @Override
    public void bindItem(RecyclerViewHolder holder, StringCheck item, int position) {
        RelativeLayout timeLayout = holder.findView(R.id.se);
        TextView content = holder.findView(R.id.On);
        ViewGroup.LayoutParams params = timeLayout.getLayoutParams();
        params.width = size;
        // The height copies the width so each cell stays square.
        params.height = params.width;
        content.setText(item.getString());
        content.setTextColor(Color.WHITE);
        timeLayout.setLayoutParams(params);
        if (item.isClick()) {
            timeLayout.setBackgroundResource(R.color.C2);
        } else {
            timeLayout.setBackgroundResource(R.drawable.Jd);
        }
        timeLayout.setOnClickListener(v -> onItemClick(item, position, v));
    }

    /**
     * Stops at the first checked item. An empty list gives false.
     */
    public boolean hasChecked() {
        boolean check = false;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItems().get(i).isClick()) {
                check = true;
                break;
            }
        }
        return check;
    }

    public final void onItemClick(StringCheck item, int index, View v) {
        // Unchecking changes only this cell, so one row is redrawn; checking refreshes the whole
        // grid. Other checked cells stay checked, so several can be on at once.
        if (item.isClick()) {
            item.setClick(false);
            notifyItemChanged(index);
        } else {
            item.setClick(true);
            notifyDataSetChanged();
        }
    }


}
