/*
 * Adapter in which each item picks its own view type and layout through an ItemTypeSelector
 * instead of a single layout resource; headers work the same way as in BaseRecyclerAdapter.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class TypedRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public ItemTypeSelector<T> typeSelector;

    public TypedRecyclerAdapter(Context context, List<T> items, ItemTypeSelector<T> typeSelector) {
        // The layout id is -1 because onCreateViewHolder gets each layout from the selector, so
        // the base class's single-layout inflation is never used.
        super(context, -1, items);
        this.typeSelector = typeSelector;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position))
            return toHeaderType(position);

        // The selector receives the index into the data, not the adapter position.
        position -= getHeaderCount();
        T item = getItems().get(position);
        // A type that falls inside the header range would be treated as a header.
        return typeSelector.getItemType(item, position);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (getHeaderCount() > 0 && isHeaderType(viewType)) {
            int dataPos = toDataPosition(viewType);
            View headerView = headerViews.get(dataPos);

            headerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            return new RecyclerViewHolder(headerView, context);
        }

        int layoutResId = typeSelector.getLayoutRes(viewType);
        RecyclerViewHolder holder = RecyclerViewHolder.inflate(context, parent, layoutResId);

        // Because the view type is passed on to isItemClickable, subclasses can turn off clicks
        // for each type separately.
        setupClickListeners(parent, holder, viewType);

        return holder;
    }

}
