/*
 * Backs a wheel widget with a plain string list: the count is the list size and each item is the
 * string at that index.
 */
package app.adapter;

import android.content.Context;

import java.util.List;

import wheel.AbstractWheelAdapter;

public class StringWheelAdapter extends AbstractWheelAdapter {

    public List<String> items;
    public StringWheelAdapter(Context context, List<String> list) {
        super(context);
        this.items = list;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItem(int index) {
        return items.get(index);
    }
}
