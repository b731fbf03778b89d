package app.adapter;

import android.content.Context;

import com.telnovex.timer.model.Days;
import com.telnovex.timer.model.GroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The day-list reminders grouped into active and inactive ones (see DaysGroupAdapter for the
 * rows). Tapping a row opens it; its switch asks to turn it on when off and off when on.
 */
public class DaysAdapter extends DaysGroupAdapter {

    /** Row actions by schedule id; isActive is the state the reminder is to get (onUpdate) or has. */
    public interface DaysItemListener {
        void onDelete(String id, boolean isActive);

        void onUpdate(String id, boolean isActive);

        void onOpen(String id);
    }

    public DaysAdapter(Context context, List<GroupEntity> groups) {
        super(context, new ArrayList<>(groups));
    }

    public void setDaysItemListener(DaysItemListener itemListener) {
        setListener(new DaysActionListener() {
            @Override
            public void onEdit(int groupPosition, int childPosition, Days child) {
                itemListener.onOpen(child.getId());
            }

            @Override
            public void onSwitch(int groupPosition, int childPosition, Days child) {
                itemListener.onUpdate(child.getId(), !child.isActive());
            }
        });
    }

    public void updateGroups(List<GroupEntity> newGroups) {
        groups.clear();
        groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    public void clearGroups() {
        clearAll();
    }
}
