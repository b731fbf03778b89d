package app.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.telnovex.timer.model.GroupEntity;

import java.util.List;

import holder.GroupViewHolder;

/**
 * Base for grouped lists whose groups open and close; the expanded flag lives in each GroupEntity,
 * not in the adapter.
 */
public abstract class ExpandableGroupAdapter<T, H> extends GroupedRecyclerViewAdapter {

    public List<GroupEntity<T, H>> groups;

    public ExpandableGroupAdapter(Context context, List<GroupEntity<T, H>> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public abstract int u(int groupPosition);

    @Override
    public void w0(GroupViewHolder holder, int groupPosition) {
    }

    @Override
    public abstract void x0(GroupViewHolder holder, int groupPosition);

    @Override
    public abstract void v0(GroupViewHolder holder, int groupPosition, int childPosition);

    @Override
    public abstract int D(int groupPosition);

    @Override
    public boolean L(int groupPosition) {
        return false;
    }

    @Override
    public boolean M(int groupPosition) {
        return true;
    }

    @Override
    public int B() {
        // A null groups list counts as zero groups.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int z(int groupPosition) {
        return 0;
    }

    @Override
    public int x(int groupPosition) {
        // Collapsed groups and groups with null children both report 0 here.
        return isExpanded(groupPosition) ? (groups.get(groupPosition).getChildren() == null ? 0 : groups.get(groupPosition).getChildren().size()) : 0;
    }

    // 展开指定的组
    public void expand(int groupPosition) {
        // Always takes the non-animated path.
        expandGroup(groupPosition, false);
    }

    // 展开指定的组
    // animate：是否需要动画效果
    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before either call below, so isExpanded and x() already return the new
        // state.
        groups.get(groupPosition).setExpand(true);
        if (animate) {
            f0(groupPosition);
        } else {
            h0();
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
            g0(groupPosition);
        } else {
            h0();
        }
    }

    public boolean isExpanded(int groupPosition) {
        return groups.get(groupPosition).isExpand();
    }
}
