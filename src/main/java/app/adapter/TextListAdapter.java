/*
 * Supplies a string list to a wheel picker through AbstractWheelAdapter, which builds the item
 * views from a layout and a text view id. highlightText restyles the views the base adapter
 * currently holds: the one whose text equals the given string is enlarged and recoloured, and the
 * rest are reset. The three constructors choose between two layouts and text view ids, and two of
 * them override the sizes and colours.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovex.timer.R;

import java.util.ArrayList;
import java.util.List;

import wheel.AbstractWheelAdapter;

public class TextListAdapter extends AbstractWheelAdapter {

    public Context context;
    public List<String> items;
    /**
     * Defaults for the two-argument constructor. The sizes are passed to setTextSize, which reads
     * them as sp.
     */
    public int textSizeSelected = 20;
    public int textSizeNormal = 12;
    /**
     * Colour resource ids, resolved to colours each time highlightText runs.
     */
    public int colorSelected = R.color.v2;
    public int colorNormal = R.color.Y1;

    public TextListAdapter(Context context, List<String> items) {
        super(context, R.layout.F3);
        this.context = context;
        this.items = items;

        setTextViewResourceId(R.id.ag);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public View getItemView(int index, View cachedView, ViewGroup parent) {
        return super.getItemView(index, cachedView, parent);
    }

    @Override
    public CharSequence getItemText(int index) {
        // Concatenating with "" turns a null entry into the text "null".
        return ""+items.get(index);
    }

    public TextListAdapter(Context context,List<String> items, int itemTextResource,
                           int textViewSize, int textSizeNormal, int colorSelected, int colorNormal) {
        // The same sizes and colours are also passed to the base class, so its styling and
        // highlightText agree.
        super(context, R.layout.M3, 0, itemTextResource, textViewSize, textSizeNormal, colorSelected, colorNormal);
        this.context = context;
        this.items = items;
        this.textSizeSelected = textViewSize;
        this.textSizeNormal = textSizeNormal;
        this.colorSelected = colorSelected;
        this.colorNormal = colorNormal;

        setTextViewResourceId(R.id.ul);
    }
    public TextListAdapter(Context context, List<String> items, int itemTextResource, int textViewSize, int textSizeNormal) {
        super(context, R.layout.F3, 0, itemTextResource, textViewSize, textSizeNormal);
        this.context = context;
        this.items = items;
        this.textSizeSelected = textViewSize;
        this.textSizeNormal = textSizeNormal;

        setTextViewResourceId(R.id.ag);
    }


    /**
     * Call this after the wheel has created its views. Each view from getItemViews is cast to
     * TextView, and a view of any other type throws ClassCastException. Matching is exact, so no
     * view is highlighted when the text matches none, and every match is highlighted when several
     * views share the text.
     */
    public void highlightText(String text){
        ArrayList<View> list = getItemViews();

        for (int i = 0; i < list.size(); i++) {
            TextView textView = (TextView) list.get(i);
            String v = textView.getText().toString();
            if (text.equals(v)){
                textView.setTextSize(textSizeSelected);
                textView.setTextColor(context.getResources().getColor(colorSelected));
            }else{
                textView.setTextSize(textSizeNormal);
                textView.setTextColor(context.getResources().getColor(colorNormal));
            }
        }
    }

}
