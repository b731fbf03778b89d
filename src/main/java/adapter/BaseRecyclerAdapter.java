/*
 * Shows a list of data items, all inflated from one layout, below an optional list of header
 * views. Each header gets the view type HEADER_TYPE_OFFSET plus its index, which lets
 * onCreateViewHolder tell headers apart from items and pick the right header view.
 * onBindViewHolder skips headers and subtracts the header count from the position before it passes
 * the item down the chain of bind hooks. When the adapter is used with a grid or staggered grid
 * layout manager, headers are made full width. Click listeners always report the index into the
 * data, with headers excluded.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Item view types must stay below this value, or they would be taken for headers; for example,
     * the header at index 1 gets type 10001.
     */
    public static final int HEADER_TYPE_OFFSET = 10000;
    public static final int DEFAULT_VIEW_TYPE = 0;

    /**
     * The constructors and setContext always assign this field and mContext together.
     */
    public Context context;
    /** The same context under the name some adapters use. */
    public Context mContext;
    public int layoutResId;
    public List<T> items;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    /**
     * The order of this list sets the header positions: the header at index i is shown at adapter
     * position i.
     */
    public List<View> headerViews = new ArrayList<>();

    public BaseRecyclerAdapter(Context context, int layoutResId) {
        this.context = this.mContext = context;
        this.layoutResId = layoutResId;
        this.items = new ArrayList<>();
    }

    /**
     * Keeps the list reference that is passed in, so later calls to addItems, clear and removeItem
     * change the caller's list; isEmpty treats a null list as empty.
     */
    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> items) {
        this.context = this.mContext = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    public void appendItems(List<T> itemList) {
        addItems(itemList, true);
    }

    /**
     * Returns at once for a null or empty list, without notifying; passing notify as false lets
     * the caller make several changes and refresh only once.
     */
    public void addItems(List<T> itemList, boolean notify) {
        if (itemList == null || itemList.size() == 0)
            return;

        items.addAll(itemList);
        if (notify)
            notifyDataSetChanged();
    }

    /**
     * Sends no change notification, so the new header appears only after the next refresh.
     */
    public void addHeaderView(View itemHeader) {
        headerViews.add(itemHeader);
    }

    /**
     * Notifies only when something was actually removed.
     */
    public void clear() {
        if (!isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * With 2 headers and 5 items this returns 7; with no items it returns 0, so headers are never
     * shown on their own.
     */
    public int getItemCount() {
        return isEmpty() ? 0 : items.size() + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 up to the header count minus one are headers, and their type comes from the
        // position.
        if (isHeaderPosition(position))
            return toHeaderType(position);
        return DEFAULT_VIEW_TYPE;
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getData() {
        return items;
    }

    /**
     * Reverses toHeaderType and gives a header index, for example 10001 gives 1.
     */
    public int toDataPosition(int viewType) {
        return viewType - HEADER_TYPE_OFFSET;
    }

    public int toHeaderType(int headerIndex) {
        return HEADER_TYPE_OFFSET + headerIndex;
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public Context getContext() {
        return context;
    }

    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    public boolean isItemClickable(int position) {
        return true;
    }

    /**
     * Only the upper bound is checked, because adapter positions start at 0.
     */
    public boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Header rows take every column and items take one; for example, with a span count of 3 a
        // header spans 3 columns.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderType(getItemViewType(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public boolean isHeaderType(int viewType) {
        // Accepts types from HEADER_TYPE_OFFSET up to HEADER_TYPE_OFFSET plus the header count
        // minus one; with 2 headers, only 10000 and 10001 match.
        return viewType >= HEADER_TYPE_OFFSET && viewType < HEADER_TYPE_OFFSET + getHeaderCount();
    }

    /**
     * Binds one item's row. Adapters override it, or bindItem, convert, bindViewHolder or
     * onBindViewHolder2: each passes to the next.
     */
    public void onBindItem(RecyclerViewHolder holder, T item, int position) {
        bindItem(holder, item, position);
    }

    public void bindItem(RecyclerViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }

    public void convert(RecyclerViewHolder holder, T item, int position) {
        bindViewHolder(holder, item, position);
    }

    public void bindViewHolder(RecyclerViewHolder holder, T item, int position) {
        onBindViewHolder2(holder, item, position);
    }

    /**
     * Last hook in the chain; it does nothing unless a subclass overrides it.
     */
    public void onBindViewHolder2(RecyclerViewHolder holder, T item, int position) {
    }

    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Header holders wrap views that were built in advance, so there is nothing to bind.
        if (isHeaderType(holder.getItemViewType())) {
            return;
        }

        // Turns the adapter position into an index in items: with 2 headers, adapter position 3
        // becomes item 1, and the hooks receive that index.
        position -= getHeaderCount();

        T item = this.items.get(position);
        onBindItem(holder, item, position);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header holder wraps the stored view itself, sized to the parent's width and its own
        // content's height, and no click listeners are set on it.
        if (getHeaderCount() > 0 && isHeaderType(viewType)) {
            int dataPos = toDataPosition(viewType);
            View headerView = headerViews.get(dataPos);

            headerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            return new RecyclerViewHolder(headerView, context);
        }

        // Passing the parent supplies the layout parameters; false leaves the view detached,
        // because RecyclerView attaches it itself.
        RecyclerViewHolder holder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false), context);

        // Listeners are set once for each holder and read the position when the click happens,
        // because the holder is reused for other positions.
        setupClickListeners(parent, holder, viewType);

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Manage StaggeredGridLayout to make header full span
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Set on every attach, true for header positions and false for all others.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(isHeaderPosition(holder.getLayoutPosition()));
        }
    }

    /**
     * Both the removal and a full data change are announced after the list is changed.
     */
    public void removeItem(int i) {
        this.items.remove(i);

        notifyItemRemoved(i);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        removeItem(position);
    }

    /**
     * Unlike setItems, this also accepts null, which isEmpty then treats as an empty list.
     */
    public void replaceItems(List<T> itemList) {
        this.items = itemList;
        notifyDataSetChanged();
    }

    public void setContext(Context context) {
        this.context = this.mContext = context;
    }

    public void setItems(List<T> itemList) {
        if (itemList == null)
            return;

        items = itemList;
        notifyDataSetChanged();
    }

    /**
     * isItemClickable receives the view type here, and its default answer is true.
     */
    public void setupClickListeners(ViewGroup parent, final RecyclerViewHolder holder, int viewType) {
        if (!isItemClickable(viewType)) {
            return;
        }

        holder.getView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Subtracting the headers gives the index into the data; the result is
                    // negative for headers, and also when getAdapterPosition returns NO_POSITION
                    // (-1).
                    int position = holder.getAdapterPosition() - getHeaderCount();
                    if (position < 0)
                        return;
                    T item = items.get(position);
                    onItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        holder.getView().setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    // The listener's return value decides whether the long press is consumed; with
                    // no listener set, it is not consumed.
                    int position = holder.getAdapterPosition() - getHeaderCount();
                    return onItemLongClickListener.onItemLongClick(v, holder, position);
                }

                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * position is the index into the data, with headers excluded.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }
}
