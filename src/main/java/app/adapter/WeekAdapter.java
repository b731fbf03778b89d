/*
 * Shows a grid of day cells from StringCheck items where only one cell can be checked. The picked
 * day name from a string array, plus an optional time, goes to a WeekSelectListener. The last cell
 * works differently: it opens a SelectWeekDialog and becomes checked only once the dialog returns
 * a time.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.StringCheck;
import com.telnovex.timer.views.dialog.SelectWeekDialog;

import app.util.DensityUtil;
import app.util.ScreenUtil;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class WeekAdapter extends BaseRecyclerAdapter<StringCheck> {

    public WeekSelectListener listener;
    public int item_width;
    public String dialogTitle;

    public WeekAdapter(Context context, List<StringCheck> stringCheckList, String dialogTitle) {
        super(context, R.layout.I4, stringCheckList);
        // Cell width is a third of the screen width less 72dp, and height is three quarters of
        // that. If 72dp is 216 px on a 1080 px screen, cells are 288 by 216 px.
        item_width = (ScreenUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 72))/3;
        this.dialogTitle = dialogTitle;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final StringCheck stringCheck, final int position) {
        final RelativeLayout rl_box = holder.getView(R.id.gd);
        TextView tv_name = holder.getView(R.id.On);
        ViewGroup.LayoutParams linearParams =  rl_box.getLayoutParams();
        linearParams.width = item_width;
        linearParams.height = item_width*3/4;
        rl_box.setLayoutParams(linearParams);
        tv_name.setText(stringCheck.getString());
        if(stringCheck.isClick()) {
            tv_name.setTextColor(getContext().getResources().getColor(R.color.N2));
            rl_box.setBackgroundResource(R.drawable.We);
        } else {
            tv_name.setTextColor(getContext().getResources().getColor(R.color.X1));
            rl_box.setBackgroundResource(R.drawable.Oe);
        }
        rl_box.setOnClickListener(view -> onItemClick(position, stringCheck, view));
    }

    public final void onItemClick(int position, StringCheck stringCheck, View view) {

        // The string array needs an entry for every tappable position, since week[position] is
        // read directly.
        String[] week = context.getResources().getStringArray(R.array.A);

        if (position == items.size() - 1) {
            new SelectWeekDialog(context, dialogTitle)
                    .setOnSelectListener(time -> onWeekPicked(position, week, time))
                    .show();
            return;
        }

        // Tapping an ordinary cell that is already checked does nothing and reports nothing; a new
        // pick reports an empty time.
        if (!stringCheck.isClick()) {
            selectOnly(position);
            if (listener != null) {
                listener.onSelected(week[position], "");
            }
        }
    }

    /**
     * Runs from the dialog callback, so the last cell is checked and reported with the chosen time
     * only after a pick.
     */
    public final void onWeekPicked(int position, String[] week, String time) {

        selectOnly(position);

        if (listener != null) {
            listener.onSelected(week[position], time);
        }
    }

    public void selectOnly(int position) {

        for (StringCheck w : getItems()) {
            w.setClick(false);
        }

        getItems().get(position).setClick(true);
        notifyDataSetChanged();
    }

    public interface WeekSelectListener {
        void onSelected(String day, String time);
    }

    public void setListener(WeekSelectListener listener) {
        this.listener = listener;
    }
}
