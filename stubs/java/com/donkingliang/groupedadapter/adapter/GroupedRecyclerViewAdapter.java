// Stand-in for the donkingliang GroupedRecyclerViewAdapter library
// (com.donkingliang:GroupedRecyclerViewAdapter), which no registry here serves: lays groups out as
// one RecyclerView list, each group as an optional header, its children and an optional footer, and
// hands each item to the subclass with its group and child position.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_CHILD = 3;

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    protected Context mContext;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    /** Lays the list out again from the groups. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Shows a group that was added at groupPosition. */
    public void notifyGroupInserted(int groupPosition) {
        notifyItemRangeInserted(groupStart(groupPosition), groupSize(groupPosition));
    }

    /** Redraws the header of a group. */
    public void notifyHeaderChanged(int groupPosition) {
        if (hasHeader(groupPosition)) {
            notifyItemChanged(groupStart(groupPosition));
        }
    }

    /** Shows the children that a group now has (after it was opened). */
    public void notifyChildrenInserted(int groupPosition) {
        notifyItemRangeInserted(groupStart(groupPosition) + (hasHeader(groupPosition) ? 1 : 0), getChildrenCount(groupPosition));
    }

    /** Takes away the children that a group no longer has (after it was closed): lays the list out again. */
    public void notifyChildrenRemoved(int groupPosition) {
        // Lays out the whole list again, so no removal animation runs, whereas the library reports
        // only the range of the removed children.
        notifyDataChanged();
    }

    private int groupStart(int groupPosition) {
        int start = 0;
        for (int i = 0; i < groupPosition; i++) {
            start += groupSize(i);
        }
        return start;
    }

    private int groupSize(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += groupSize(i);
        }
        return count;
    }

    /** {type, groupPosition, childPosition} of a list position, or null when it is out of the list. */
    private int[] locate(int position) {
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            int size = groupSize(group);
            if (position < start + size) {
                int offset = position - start;
                if (hasHeader(group)) {
                    if (offset == 0) {
                        return new int[]{TYPE_HEADER, group, -1};
                    }
                    offset--;
                }
                if (offset < getChildrenCount(group)) {
                    return new int[]{TYPE_CHILD, group, offset};
                }
                return new int[]{TYPE_FOOTER, group, -1};
            }
            start += size;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] item = locate(position);
        if (item[0] == TYPE_HEADER) {
            holder.itemView.setOnClickListener(v -> onItemClick(holder));
            onBindHeaderViewHolder(holder, item[1]);
        } else if (item[0] == TYPE_CHILD) {
            holder.itemView.setOnClickListener(v -> onItemClick(holder));
            onBindChildViewHolder(holder, item[1], item[2]);
        } else {
            // Footers get no click listener here, although the library also lets callers listen
            // for footer clicks.
            onBindFooterViewHolder(holder, item[1]);
        }
    }

    private void onItemClick(BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        int[] item = position == RecyclerView.NO_POSITION ? null : locate(position);
        if (item == null) {
            return;
        }
        if (item[0] == TYPE_HEADER && mOnHeaderClickListener != null) {
            mOnHeaderClickListener.onHeaderClick(this, holder, item[1]);
        } else if (item[0] == TYPE_CHILD && mOnChildClickListener != null) {
            mOnChildClickListener.onChildClick(this, holder, item[1], item[2]);
        }
    }
}
