/*
 * Supplies a list of strings to a wheel picker, with text from getItemText and the item at the
 * selected index drawn larger and in another color. The base class builds or reuses each item
 * view, and this adapter then restyles its TextView. setSelectedIndex moves the highlight and
 * tells the wheel to redraw.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovex.timer.R;

import java.util.List;

import wheel.AbstractWheelAdapter;

import app.radio.picker.DisplayScaler;

public class WheelAdapter extends AbstractWheelAdapter {
    public final Context context;
    public final List<String> items;
    /**
     * Compared by equality only, so -1 or any index past the end highlights no item.
     */
    public int selected;

    public WheelAdapter(Context context, List<String> items, int selectedIndex) {
        super(context, R.layout.M3); // item layout
        this.context = context;
        this.items = items;
        this.selected = selectedIndex;

        setTextViewId(R.id.ul); // item TextView id
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        // The base view may be reused, so size and color are set on every call for both states.
        View v = super.getItemView(index, convertView, parent);

        TextView tv = v.findViewById(R.id.ul);
        boolean isSelected = (index == selected);
        // Selected text is 15 scaled units and others are 13, applied in PX since the scaling has
        // already been done.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayScaler.scalePixels(context, isSelected ? 15 : 13));

        tv.setTextColor(context.getResources().getColor(isSelected ? R.color.b0 : R.color.F0));


        return v;
    }

    @Override
    public CharSequence getItemText(int index) {
        return items.get(index);
    }

    /**
     * Updates the highlight index and asks the wheel to redraw so the old and new items restyle.
     */
    public void setSelectedIndex(int index) {
        selected = index;
        notifyDataChanged();
    }
}
