/*
 * Click handler that captures the arguments for one category click. On each click it passes them
 * unchanged, together with the clicked view, to the static ChannelPicker.onCategoryClicked, and it
 * adds no logic of its own.
 */
package app.radio.picker;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public final class ClickActionListener implements View.OnClickListener {
    public final ChannelPicker host;
    /**
     * The arrays and list are stored by reference, so changes the caller makes to them after
     * construction are what the click handler sees.
     */
    public final String[] categoryItem;
    public final List<TextView> categoryViews;
    public final String[][] categories;
    public final Runnable applyCategory;

    public ClickActionListener(ChannelPicker host, String[] categoryItem, List<TextView> categoryViews, String[][] categories, Runnable applyCategory) {
        this.host = host;
        this.categoryItem = categoryItem;
        this.categoryViews = categoryViews;
        this.categories = categories;
        this.applyCategory = applyCategory;
    }

    @Override
    public final void onClick(View v) {
        ChannelPicker.onCategoryClicked(this.host, this.categoryItem, this.categoryViews, this.categories, this.applyCategory, v);
    }
}
