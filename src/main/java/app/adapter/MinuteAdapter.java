/*
 * Shows a grid of minute choices with single selection and reports the chosen number through
 * MinuteSelectListener. The mode given at construction decides which trailing cells are special.
 * One is a last cell drawn as an icon that ignores taps. The other opens a number dialog whose
 * value, capped at customLimit, goes straight to the listener without changing any selection.
 */
package app.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.model.UnitItem;

import app.util.ToastHelper;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class MinuteAdapter extends BaseRecyclerAdapter<UnitItem> {
    public MinuteSelectListener listener;
    public int mode;
    public int customLimit;

    public interface MinuteSelectListener {
        void onSelect(int minute);
    }

    private void onItemClick(int index, View view) {
        // Let n be the item count. In any mode but 9 the last cell is ignored, and the cell before
        // it opens the dialog unless mode is 1; in mode 9 the last cell opens the dialog too. For
        // example, with n = 6 and mode 0, index 5 is ignored and 4 opens the dialog. In mode 1,
        // index 4 selects normally. In mode 9, both 4 and 5 open it.
        if (mode != 9 && index == items.size() - 1)
            return;
        if ((mode != 1 && index == items.size() - 2)
                || (mode == 9 && index == items.size() - 1)) {
            showCustomDialog(customLimit);
            return;
        }

        for (UnitItem item : items) {
            if (item != items.get(index)) item.setSelect(false);
        }
        // A tap on the selected cell clears it without calling the listener. A new selection calls
        // the listener with the cell's text parsed as an int, which throws if that text is not a
        // number.
        if (!items.get(index).isSelect()) {
            items.get(index).setSelect(true);
            if (listener != null)
                listener.onSelect(Integer.parseInt(items.get(index).getMinute()));
        } else items.get(index).setSelect(false);
        notifyDataSetChanged();
    }

    public MinuteAdapter(Context context, List<UnitItem> items, int mode, int customLimit) {
        super(context, R.layout.b4, items);
        this.mode = mode;
        this.customLimit = customLimit;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, UnitItem item, int position) {
        ConstraintLayout layout = holder.findView(R.id.H2);
        TextView minute = holder.findView(R.id.bg);
        ImageView grid = holder.findView(R.id.h5);
        // The same last-cell test as onItemClick: outside mode 9 that cell shows only the grid
        // icon.
        if (mode != 9 && position == items.size() - 1) {
            minute.setText("");
            grid.setVisibility(View.VISIBLE);
        } else {
            minute.setText(items.get(position).getMinute());
            grid.setVisibility(View.GONE);
        }
        if (items.get(position).isSelect()) {
            layout.setBackgroundResource(R.color.C2);
            minute.setTextColor(context.getResources().getColor(R.color.N2));
        } else {
            layout.setBackgroundResource(R.drawable.Jd);
            minute.setTextColor(context.getResources().getColor(R.color.Y1));
        }
        layout.setOnClickListener(v -> onItemClick(position, v));
    }

    public final void onCustomInput(int limit,MaterialDialog d, CharSequence s) {
        // For example, with limit 120 and input 300, a toast is shown and 120 is sent. After the
        // cap the value fits an int, so the cast keeps it.
        long t = Long.parseLong(s.toString());
        if (t > limit) {
            ToastHelper.showTimed(context, context.getString(R.string.Y6, limit));
            t = limit;
        }

        if (listener != null) listener.onSelect((int) t);
    }

    public final void showCustomDialog(int limit ) {
        new MaterialDialog.Builder(context).title(context.getString(R.string.W6)).inputRangeRes(1, 10, R.color.N).inputType(InputType.TYPE_CLASS_NUMBER).input(context.getString(R.string.X6, limit), null, (d, s) -> onCustomInput(limit,d, s)).positiveText(context.getString(R.string.B9)).show();
    }


    /**
     * Clears every flag and redraws without calling the listener.
     */
    public void clearSelection() {
        for (UnitItem item : items) item.setSelect(false);
        notifyDataSetChanged();
    }

    public void setListener(MinuteSelectListener listener) {
        this.listener = listener;
    }
}
