package app.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.telnovex.timer.R;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.CalendarHead;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.model.ScheduleModel;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppSettings;
import app.util.RepeatText;

/**
 * Base of the day's schedule lists: groups of schedules under a CalendarHead header, no footers.
 * A group shows its children only while it is expanded (the flag lives in its GroupEntity).
 * Subclasses bind the header and the rows and say how a row moves between groups or is removed.
 */
public abstract class BaseAdapter2 extends GroupedRecyclerViewAdapter {

    public final Context context;
    public List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> groups;
    public int displayMode;

    public BaseAdapter2(Context context, List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> groups) {
        super(context);
        this.context = context;
        this.groups = groups == null ? new ArrayList<>() : groups;
    }

    public abstract void onBindGroupViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void moveChild(int groupPosition, int childPosition);

    public abstract void removeChild(int groupPosition, int childPosition);

    public void setGroups(List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> groups) {
        this.groups = groups == null ? new ArrayList<>() : groups;
        notifyDataSetChanged();
    }

    public ScheduleModel.SchedulesBean getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    /** The header layout shared by the schedule lists (count, title, fold arrow). */
    public int getGroupLayout(int viewType) {
        return R.layout.A3;
    }

    public int getChildLayoutId(int viewType) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        GroupEntity<CalendarHead, ScheduleModel.SchedulesBean> group = groups.get(groupPosition);
        return group.isExpand() && group.getChildren() != null ? group.getChildren().size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return getGroupLayout(viewType);
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return getChildLayoutId(viewType);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        onBindGroupViewHolder(holder, groupPosition);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    public boolean isExpand(int groupPosition) {
        return groups.get(groupPosition).isExpand();
    }

    public boolean isGroupExpanded(int groupPosition) {
        return isExpand(groupPosition);
    }

    public void expandGroup(int groupPosition) {
        groups.get(groupPosition).setExpand(true);
        notifyDataSetChanged();
    }

    public void collapseGroup(int groupPosition) {
        groups.get(groupPosition).setExpand(false);
        notifyDataSetChanged();
    }

    /** Expands the groups from the given index on. */
    public void expandAll(int fromGroup) {
        for (int i = Math.max(0, fromGroup); i < groups.size(); i++) {
            groups.get(i).setExpand(true);
        }
        notifyDataSetChanged();
    }

    /** Collapses the groups from the given index on. */
    public void collapseAll(int fromGroup) {
        for (int i = Math.max(0, fromGroup); i < groups.size(); i++) {
            groups.get(i).setExpand(false);
        }
        notifyDataSetChanged();
    }

    public void notifyGroupChanged(int groupPosition) {
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    /** The schedule page is in its edit layout ("show_schedule_detail" is EDIT). */
    public boolean isEditMode() {
        return AppSettings.getIntSetting(context, "show_schedule_detail") == Constant.PLAN_TYPE.EDIT.getCode();
    }

    /** How a repeating schedule repeats, e.g. every day or the chosen weekdays. */
    public String getRepeatText(ScheduleModel.SchedulesBean schedule) {
        return RepeatText.getRepeatDescription(context, schedule.getRepeat_type(), schedule.getRepeat_rule());
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
