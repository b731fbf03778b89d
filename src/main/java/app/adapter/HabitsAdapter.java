/*
 * Binds each HabitsBean of a FinishHabits model to a row, filling one text view with the bean's
 * name and wiring no clicks.
 */
package app.adapter;

import android.content.Context;

import com.telnovex.timer.R;
import com.telnovex.timer.model.FinishHabits;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class HabitsAdapter extends BaseRecyclerAdapter<FinishHabits.HabitsBean> {

    public HabitsAdapter(Context context, List<FinishHabits.HabitsBean> list) {
        super(context, R.layout.c4, list);
    }

    @Override
    public void convert(RecyclerViewHolder holder, FinishHabits.HabitsBean bean, int position) {
        holder.setText(R.id.im, bean.getName());
    }
}
