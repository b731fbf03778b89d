/*
 * Feeds a grouped RecyclerView from a list of GroupEntity groups, each holding a header value and
 * a list of Days children. Group 0 is drawn without a header, and no group has a footer. Each
 * child row gets three text lines built from the Days fields, and its colors and icons depend on
 * the active flag. Taps on a row and on its switch are both sent to one DaysActionListener; until
 * setListener is called, taps do nothing. setGroups swaps in a new list and clearAll empties the
 * current one, and both then redraw everything.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.telnovex.timer.R;
import com.telnovex.timer.model.Days;
import com.telnovex.timer.model.GroupEntity;

import app.util.DateUtils;
import app.util.RepeatText;
import app.util.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * 日常多条目适配器
 */
public class DaysGroupAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Used during binding to look up localized strings, colors and offset labels.
     */
    public Context context;
    /**
     * Held by reference, so clearAll empties the caller's own list object.
     */
    public ArrayList<GroupEntity> groups;

    public DaysGroupAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context);
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups rather than failing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null shows no rows.
        List children = groups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Only the first group (index 0) skips the header, so it sits directly above its rows.
        return groupPosition != 0;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // Footers are off for every group, so the footer layout and footer binder below have
        // nothing to draw.
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.l5;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return -1;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.H3;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // The header value is cast to String, so a group with a header of any other type throws
        // here.
        GroupEntity group = groups.get(groupPosition);
        holder.setText(R.id.hl, (String) group.getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Every child is cast to Days, so each group's children must hold Days objects.
        Days child = (Days) groups.get(groupPosition).getChildren().get(childPosition);
        String beforehandStr = "";
        // beforehand_minute is a comma-separated list of offset codes, and each code is mapped to
        // a label and joined with "、". For example "5,10" becomes label(5) + "、" + label(10). A
        // null value leaves the text empty.
        if (child.getBeforehand_minute() != null) {
            if (child.getBeforehand_minute().contains(",")) {
                String[] min = child.getBeforehand_minute().split(",");
                for (int i = 0; i < min.length; i++) {
                    if (i == 0) {
                        beforehandStr = TimeFormatUtil.mapCodeToLabel(context, min[0]);
                    } else {
                        beforehandStr = beforehandStr + "、" + TimeFormatUtil.mapCodeToLabel(context, min[i]);
                    }
                }
            } else {
                // A value with no comma is a single code and is mapped as it is.
                beforehandStr = TimeFormatUtil.mapCodeToLabel(context, child.getBeforehand_minute());
            }
        }


        String descriptionStr = "";
        // The repeat type is localized first. For "define", that text is replaced by the custom
        // repeat names joined with "、".
        if (child.getRepeat_type() != null) {
            descriptionStr = RepeatText.getLocalizedRepeatType(context, child.getRepeat_type());
            if ("define".equals(child.getRepeat_type())) {
                descriptionStr = RepeatText.joinRepeatNames(context, child.getDefine_repeat_type(), "、");
            }
        }

        String voiceStr = "";
        // Known voice types map to fixed string resources, and file and define voices share one
        // label. Any other value leaves the voice text empty.
        if (child.getVoice_type() != null) {
            switch (child.getVoice_type()) {
                case "tape_voice":
                    voiceStr = context.getString(R.string.Dn);
                    break;
                case "getup_voice":
                    voiceStr = context.getString(R.string.T2);
                    break;
                case "sleep_voice":
                    voiceStr = context.getString(R.string.X2);
                    break;
                case "summary_voice":
                    voiceStr = context.getString(R.string.f2);
                    break;
                case "sys_voice":
                    voiceStr = context.getString(R.string.ru);
                    break;
                case "file_voice":
                case "define_voice":
                    voiceStr = context.getString(R.string.Q6);
                    break;

            }
        }

        // Appending "" turns a null summary into the text "null" instead of throwing.
        holder.setText(R.id.Yn, child.getSummary() + "");
        // The offset text is capped at 10 characters. For example, a 14-character string becomes
        // its first 10 characters plus "...".
        if (beforehandStr.length() > 10) {
            beforehandStr = beforehandStr.substring(0, 10) + "...";
        }
        // All three parts are always joined with " | ", so empty parts still leave their
        // separators, as in " | | ".
        holder.setText(R.id.dk, beforehandStr + " | " + voiceStr + " | " + descriptionStr);
        holder.setText(R.id.Sn, DateUtils.formatDate(child.getDatetime()) + "");

        // Both branches set the same six properties. Because holders are reused, this keeps an
        // inactive row from keeping the active row's icons and colors, and the reverse.
        if (child.isActive()) {
            holder.setImageResource(R.id.Ep, R.drawable.Jf);
            holder.setBackgroundColor(R.id.aa, context.getResources().getColor(R.color.N2));
            holder.setTextColor(R.id.Yn, context.getResources().getColor(R.color.o2));
            holder.setTextColor(R.id.dk, context.getResources().getColor(R.color.G2));
            holder.setTextColor(R.id.Sn, context.getResources().getColor(R.color.C2));
            holder.setImageResource(R.id.a5, R.drawable.Q0);
        } else {
            holder.setImageResource(R.id.Ep, R.drawable.pe);
            holder.setBackgroundColor(R.id.aa, context.getResources().getColor(R.color.y));
            holder.setTextColor(R.id.Yn, context.getResources().getColor(R.color.N2));
            holder.setTextColor(R.id.dk, context.getResources().getColor(R.color.N2));
            holder.setTextColor(R.id.Sn, context.getResources().getColor(R.color.N2));
            holder.setImageResource(R.id.a5, R.drawable.P0);
        }
        //整个条目点击
        holder.itemView.setOnClickListener(v -> onChildClicked(groupPosition, childPosition, child, v));
        //开关点击
        holder.get(R.id.a5).setOnClickListener(v -> onSwitchClicked(groupPosition, childPosition, child, v));
    }

    /**
     * Sends a row tap to onEdit. The group and child positions are the ones captured when the row
     * was bound.
     */
    public final void onChildClicked(int groupPosition, int childPosition, Days child, View view) {
        if (listener != null) {
            listener.onEdit(groupPosition, childPosition, child);
        }
    }

    /**
     * Sends a switch tap to onSwitch with the positions and Days object captured at bind time.
     */
    public final void onSwitchClicked(int groupPosition, int childPosition, Days child, View view) {
        if (listener != null) {
            listener.onSwitch(groupPosition, childPosition, child);
        }
    }

    /**
     * Null until setListener is called, and both click paths check for null before using it.
     */
    public DaysActionListener listener;

    public void setListener(DaysActionListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the shared list in place and redraws, which leaves zero groups.
     */
    public void clearAll() {
        groups.clear();
        notifyDataSetChanged();
    }

    public interface DaysActionListener {
        void onEdit(int groupPosition, int childPosition, Days child);

        void onSwitch(int groupPosition, int childPosition, Days child);
    }

    /**
     * 更新数据
     */
    public void setGroups(ArrayList<GroupEntity> groups) {
        // Replaces the reference and does not copy, so a later clearAll empties this new list.
        this.groups = groups;
        notifyDataSetChanged();
    }
}
