/*
 * Fills a grid of selectable cells, each with a large text and an optional small text, styled
 * entirely from a CommonGridParameter. bindItem applies the parameter's fonts, sizes, margin and
 * optional fixed cell size, and picks selected or unselected colors from the item's select flag. A
 * tap runs selectItem, which leaves at most one item selected, reports the change to the
 * UnitSelectListener and redraws the grid.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.model.CommonGridParameter;
import com.telnovex.timer.model.UnitItem;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class UnitGridAdapter extends BaseRecyclerAdapter<UnitItem> {
    public boolean multiSelect;
    public UnitSelectListener listener;
    /**
     * Read on every bind, so changes to it appear after the next refresh.
     */
    public CommonGridParameter parameter;

    public UnitGridAdapter(Context context, List<UnitItem> list, CommonGridParameter parameter){
        this(context, list, parameter, false);
    }
    /**
     * The shorter constructor passes false for multiSelect.
     */
    public UnitGridAdapter(Context context, List<UnitItem> list, CommonGridParameter parameter, boolean multiSelect) {
        super(context, R.layout.unit_grid_item, list);
        this.parameter = parameter;
        this.multiSelect = multiSelect;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, UnitItem data, final int position) {
        ConstraintLayout unit_grid_item_layout = holder.findView(R.id.unit_grid_item_layout);
        TextView unit_big = holder.findView(R.id.unit_big);
        TextView unit_min = holder.findView(R.id.unit_min);
        // The large text always comes from getMinute and is cut with an ellipsis to fit on one
        // line.
        unit_big.setText(items.get(position).getMinute());
        unit_big.setSingleLine(true);
        unit_big.setMaxLines(1);
        unit_big.setEllipsize(TextUtils.TruncateAt.END);
        // The small text appears only when the parameter allows it and the item asks for it; an
        // empty item text falls back to the parameter's little text.
        if(!parameter.isHasLittleText()){
            unit_min.setVisibility(View.GONE);
        }else {
            if(items.get(position).isShowMin()){
                unit_min.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(items.get(position).getMin())){
                    unit_min.setText(items.get(position).getMin());
                }else {
                    unit_min.setText(parameter.getLittleText());
                }
            }else {
                unit_min.setVisibility(View.GONE);
            }
        }
        unit_big.setTypeface(parameter.isBigTextBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        unit_min.setTypeface(parameter.isLittleTextBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Fake bold is cleared so that only the chosen typeface decides the weight.
        unit_big.getPaint().setFakeBoldText(false);
        unit_min.getPaint().setFakeBoldText(false);

        // The cast requires unit_min's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) unit_min.getLayoutParams();
        layoutParams.topMargin = parameter.getMarginBetweenTwoText();
        unit_min.setLayoutParams(layoutParams);

        float bigTextSize = parameter.getBigTextSize();
        String minute = items.get(position).getMinute();
        // 文字较长时缩小字号
        if (minute != null && minute.length() >= 9) {
            bigTextSize = Math.max(1, bigTextSize - 2);
        }
        unit_big.setTextSize(parameter.getTextSizeUnit(), bigTextSize);
        unit_min.setTextSize(parameter.getTextSizeUnit(), parameter.getLittleTextSize());

        if (items.get(position).isSelect()) {
            unit_grid_item_layout.setBackgroundResource(parameter.getSelectBg());
            unit_big.setTextColor(context.getResources().getColor(parameter.getSelectBigTextResId()));
            unit_min.setTextColor(context.getResources().getColor(parameter.getSelectLittleTextResId()));
        } else {
            unit_grid_item_layout.setBackgroundResource(parameter.getNoSelectBg());
            unit_big.setTextColor(context.getResources().getColor(parameter.getNoSelectBigTextResId()));
            unit_min.setTextColor(context.getResources().getColor(parameter.getNoSelectLittleTextResId()));
        }

        // A width or height of 0 or less keeps the size the layout gives the cell.
        if(parameter.getItemWidth() > 0){
            ViewGroup.LayoutParams layoutParams1 = unit_grid_item_layout.getLayoutParams();
            layoutParams1.width = (int)parameter.getItemWidth();
            unit_grid_item_layout.setLayoutParams(layoutParams1);
        }
        if(parameter.getItemHeight() > 0){
            ViewGroup.LayoutParams layoutParams1 = unit_grid_item_layout.getLayoutParams();
            layoutParams1.height = (int)parameter.getItemHeight();
            unit_grid_item_layout.setLayoutParams(layoutParams1);
        }
        // The position passed to selectItem is the one captured at this bind.
        unit_grid_item_layout.setOnClickListener(view -> selectItem(position, view));
    }

    private void selectItem(int position, View v) {
        // Every other item is cleared first, compared by reference, so at most one item stays
        // selected.
        for (UnitItem item : items) {
            if (item == items.get(position)){
                continue;
            }
            item.setSelect(false);
        }

        // Tapping an unselected item selects it and reports true. Tapping the selected item
        // deselects it and reports false only when isCancelSelect allows it; otherwise nothing is
        // reported or redrawn.
        if(!items.get(position).isSelect()){
            items.get(position).setSelect(true);
            listener.onSelect(position, true);
            notifyDataSetChanged();
        }else {
            if(parameter.isCancelSelect()){
                items.get(position).setSelect(false);
                listener.onSelect(position, false);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears every flag and redraws without calling the listener.
     */
    public void clearSelection(){
        for (UnitItem item : items) {
            item.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public void setListener(UnitSelectListener listener) {
        this.listener = listener;
    }

    public interface UnitSelectListener{
        void onSelect(int position, boolean isSelect);
    }
}
