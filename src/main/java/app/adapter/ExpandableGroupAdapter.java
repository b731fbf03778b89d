/*
 * Abstract base for grouped lists whose groups can be opened and closed. Every group has a header
 * and no footer, and a group's children are counted only while the expand flag on its GroupEntity
 * is set. Subclasses supply the header and child layouts and the binding. expand and collapse flip
 * that flag, then either refresh the whole list or send an animated insert or remove for that one
 * group's children.
 */
package app.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.telnovex.timer.model.GroupEntity;

import java.util.List;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class ExpandableGroupAdapter<T, H> extends GroupedRecyclerViewAdapter {

    /**
     * getGroupCount accepts null, but expand, collapse and isExpanded index this list directly, so
     * they need a non-null list and a valid position.
     */
    public List<GroupEntity<T, H>> groups;

    public ExpandableGroupAdapter(Context context, List<GroupEntity<T, H>> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public abstract int getChildLayout(int groupPosition);

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    @Override
    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    @Override
    public abstract int getHeaderLayout(int groupPosition);

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports 0 even when its children are loaded, and an expanded group
        // with null children also reports 0.
        return isExpanded(groupPosition) ? (groups.get(groupPosition).getChildren() == null ? 0 : groups.get(groupPosition).getChildren().size()) : 0;
    }

    // 展开指定的组
    public void expand(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    // 展开指定的组
    // animate：是否需要动画效果
    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before either call below, so isExpanded and getChildrenCount already
        // return the new state.
        groups.get(groupPosition).setExpand(true);
        // The animated path notifies only the children, so the header is not rebound here.
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    // 收缩指定的组
    public void collapse(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    // 收缩指定的组
    // animate：是否需要动画效果
    public void collapseGroup(int groupPosition, boolean animate) {
        groups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public boolean isExpanded(int groupPosition) {
        return groups.get(groupPosition).isExpand();
    }
}
