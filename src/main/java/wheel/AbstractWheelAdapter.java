package wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of {@link com.telnovex.timer.views.widget.views.WheelView}. A subclass gives the
 * item count (getItemsCount or getItemCount) and the item text (getItemText or getItem); each pair
 * falls back on the other, so a subclass overrides one name of each. Rows are built from
 * itemResourceId (a plain TextView when none is given) and their text goes into the TextView with
 * itemTextResourceId, or the row itself. The text view of every row built is kept so getItemViews can restyle it.
 */
public abstract class AbstractWheelAdapter {
    /** Item resource meaning "build a plain TextView". */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /** Resource id meaning "none". */
    public static final int NO_RESOURCE = 0;
    public static final int DEFAULT_TEXT_SIZE = 18;

    public Context context;
    public LayoutInflater inflater;
    public int itemResourceId;
    public int itemTextResourceId;
    public int currentIndex;
    public int maxTextSize = DEFAULT_TEXT_SIZE;
    public int minTextSize = DEFAULT_TEXT_SIZE;
    /** Colour resource ids of the current and the other rows; 0 keeps the row's own colour. */
    public int colorSelected;
    public int colorNormal;

    public final ArrayList<View> itemViews = new ArrayList<>();
    public final List<DataSetObserver> observers = new ArrayList<>();

    public AbstractWheelAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    public AbstractWheelAdapter(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE);
    }

    public AbstractWheelAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    /** currentItem is shown at maxSize, the other rows at minSize (sp). */
    public AbstractWheelAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                                int maxSize, int minSize) {
        this(context, itemResource, itemTextResource);
        this.currentIndex = currentItem;
        this.maxTextSize = maxSize;
        this.minTextSize = minSize;
    }

    public AbstractWheelAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                                int maxSize, int minSize, int colorSelected, int colorNormal) {
        this(context, itemResource, itemTextResource, currentItem, maxSize, minSize);
        this.colorSelected = colorSelected;
        this.colorNormal = colorNormal;
    }

    public int getItemsCount() {
        return getItemCount();
    }

    public int getItemCount() {
        return getItemsCount();
    }

    public CharSequence getItemText(int index) {
        return getItem(index);
    }

    public CharSequence getItem(int index) {
        return getItemText(index);
    }

    public void setTextViewResourceId(int id) {
        itemTextResourceId = id;
    }

    public void setTextViewId(int id) {
        setTextViewResourceId(id);
    }

    /** Text views of the rows built so far (those the wheel shows). */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    /** Builds or refills the row of item index. */
    public View getItemView(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            view = itemResourceId == TEXT_VIEW_ITEM_RESOURCE || itemResourceId == NO_RESOURCE
                    ? newTextView() : inflater.inflate(itemResourceId, parent, false);
            itemViews.add(getTextView(view) != null ? getTextView(view) : view);
        }
        TextView textView = getTextView(view);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            boolean current = index == currentIndex;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, current ? maxTextSize : minTextSize);
            int color = current ? colorSelected : colorNormal;
            if (color != 0) {
                textView.setTextColor(context.getResources().getColor(color));
            }
        }
        return view;
    }

    /** A blank row for the places above the first and below the last item. */
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = itemResourceId == TEXT_VIEW_ITEM_RESOURCE || itemResourceId == NO_RESOURCE
                    ? newTextView() : inflater.inflate(itemResourceId, parent, false);
            itemViews.add(getTextView(convertView) != null ? getTextView(convertView) : convertView);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            textView.setText("");
        }
        return convertView;
    }

    /** Marks which row is current, for the text size and colour of the rows built next. */
    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public TextView getTextView(View view) {
        if (itemTextResourceId != NO_RESOURCE) {
            View found = view.findViewById(itemTextResourceId);
            if (found instanceof TextView) {
                return (TextView) found;
            }
        }
        return view instanceof TextView ? (TextView) view : null;
    }

    public TextView newTextView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    public void notifyDataChanged() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }

    public void notifyDataInvalidated() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onInvalidated();
        }
    }
}
