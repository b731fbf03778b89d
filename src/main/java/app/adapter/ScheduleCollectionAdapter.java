/*
 * Binds ScheduleCollection rows that show a colour-tinted icon, a name, a repeat description and
 * an on/off switch, and forwards user switch taps and card taps to an ActionListener.
 * attachDragHelper lets the user long-press and drag non-header rows up or down, reordering items
 * in place, and runs a callback each time a drag ends. The static sortByCachedOrder and
 * saveCollectionOrder store and restore that order as a JSON list of collection ids in AppSettings
 * under a caller-chosen key.
 */
package app.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnovex.timer.R;
import com.telnovex.timer.model.ScheduleCollection;


import app.prefs.AppSettings;
import app.util.RepeatText;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScheduleCollectionAdapter extends BaseRecyclerAdapter<ScheduleCollection> {

    /**
     * May be null; both forwarding methods check it before calling.
     */
    public ActionListener listener;

    public ScheduleCollectionAdapter(Context context, List<ScheduleCollection> data) {
        super(context, R.layout.A4, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ScheduleCollection item, int position) {
        ImageView ivIcon = holder.findView(R.id.Ye);
        TextView tvName = holder.findView(R.id.im);
        TextView repeatType = holder.findView(R.id.Xm);
        Switch swStatus = holder.findView(R.id.wf);
        ConstraintLayout clCollection = holder.findView(R.id.x2);

        VectorDrawableCompat drawable = VectorDrawableCompat.create(getContext().getResources(), R.drawable.z3, null);
        // The colour is stored without '#'. Each bind creates a fresh drawable so tints do not
        // spread between rows.
        drawable.setTint(Color.parseColor("#" + item.getColor()));
        ivIcon.setImageDrawable(drawable);

        tvName.setText(item.getName());

        // Status 0 means on (checked); any other status shows as off.
        swStatus.setChecked(item.getStatus() == 0);
        String repeatDescription = RepeatText.getRepeatDescription(context, item.getRepeatType(), item.getRepeatRule());
        // A null or empty description clears the text, so a recycled row does not keep an older
        // description.
        repeatType.setText(TextUtils.isEmpty(repeatDescription) ? "" : repeatDescription);
        // The new listener is set after setChecked. Changing the checked state can still fire a
        // listener left over from the row's earlier item, which is why onSwitchChanged ignores
        // changes that did not come from a press.
        swStatus.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(item, buttonView, isChecked));
        clCollection.setOnClickListener(view -> onCardClicked(item, view));
    }

    public final void onSwitchChanged(ScheduleCollection item, CompoundButton buttonView, boolean isChecked) {
        // Only react to user taps, not to programmatic setChecked calls.
        if (!buttonView.isPressed()) return;
        if (listener != null) {
            // The mapping is inverted to match the bind: checked sends status 0 and unchecked
            // sends status 1.
            listener.onStatusChanged(item.getCollectionID(), !isChecked ? 1 : 0);
        }
    }

    public final void onCardClicked(ScheduleCollection item, View v) {
        if (listener != null) {
            listener.onCardClick(item);
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Of these callbacks, this adapter calls only onStatusChanged and onCardClick.
     */
    public interface ActionListener {
        void onStatusChanged(String id, int status);
        void onDelete(String id);
        void onRename(String id, String newName);
        void onCardClick(ScheduleCollection scheduleCollection);
    }


    /**
     * The returned helper is already attached to recyclerView. onDragEnd runs once per finished
     * drag.
     */
    public ItemTouchHelper attachDragHelper(@NonNull RecyclerView recyclerView,
                                            @NonNull Runnable onDragEnd) {
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            @Override
            public boolean isItemViewSwipeEnabled() {
                // Swiping is off, so rows can only be dragged.
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press on any non-header row starts a drag.
                return true;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                                  @NonNull RecyclerView.ViewHolder target) {
                final int fromAdapterPos = source.getAdapterPosition();
                final int toAdapterPos = target.getAdapterPosition();
                // NO_POSITION appears while a layout pass is pending; the move is refused rather
                // than risk wrong indexes.
                if (fromAdapterPos == RecyclerView.NO_POSITION || toAdapterPos == RecyclerView.NO_POSITION) return false;
                // Header rows are fixed: they can neither be moved nor serve as a drop target.
                if (isHeaderPosition(fromAdapterPos) || isHeaderPosition(toAdapterPos)) {
                    return false;
                }

                // Adapter positions include the header rows; the data list does not.
                int localOffset = getHeaderCount();
                int from = fromAdapterPos - localOffset;
                int to = toAdapterPos - localOffset;

                // Guards against a list that shrank while the drag was in progress.
                if (items == null || from < 0 || to < 0 ||
                        from >= items.size() || to >= items.size()) {
                    return false;
                }

                // Adjacent swaps shift every item in between by one, which matches what
                // notifyItemMoved tells the view. For example, moving from 1 to 3 in [a, b, c, d]
                // gives [a, c, d, b].
                if (from < to) {
                    for (int i = from; i < to; i++) Collections.swap(items, i, i + 1);
                } else {
                    for (int i = from; i > to; i--) Collections.swap(items, i, i - 1);
                }
                // Uses adapter positions, including header offsets, because those are what
                // RecyclerView tracks.
                notifyItemMoved(fromAdapterPos, toAdapterPos);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // No swipe action.
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {
                // Headers get zero flags, so they cannot be dragged at all.
                int pos = viewHolder.getAdapterPosition();
                if (isHeaderPosition(pos)) {
                    return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
                }
                return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // clearView runs when a drag and its settle animation finish, even if the row
                // never moved. onDragEnd therefore sees the final order.
                onDragEnd.run();
            }
        };

        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        return helper;
    }

    // Orders the data by the id list saved under orderKey; items not in the saved list go last.
    public static List<ScheduleCollection> sortByCachedOrder(
            @NonNull Context context,
            @NonNull String orderKey,
            List<ScheduleCollection> data) {
        // The early exits return the caller's own list; otherwise a new list is built.
        if (data == null || data.isEmpty()) return data;
        String raw = AppSettings.getString(context, orderKey);
        if (TextUtils.isEmpty(raw)) return data;
        // Malformed JSON makes Gson throw here, and the exception is not caught in this method.
        List<String> orderedIds = new Gson().fromJson(raw, new TypeToken<List<String>>() {}.getType());
        if (orderedIds == null || orderedIds.isEmpty()) return data;

        Set<String> used = new HashSet<>();
        List<ScheduleCollection> sorted = new ArrayList<>(data.size());
        // Saved ids come first, in saved order. Ids with no matching item are ignored. For
        // example, a saved list [c, a] with data [a, b, c] gives [c, a, b].
        for (String id : orderedIds) {
            if (TextUtils.isEmpty(id)) continue;
            for (ScheduleCollection item : data) {
                if (item != null && id.equals(item.getCollectionID())) {
                    sorted.add(item);
                    used.add(id);
                    break;
                }
            }
        }
        for (ScheduleCollection item : data) {
            // Null items and items without an id are dropped from the result. Of several items
            // sharing one id, only the first is kept.
            if (item == null || TextUtils.isEmpty(item.getCollectionID())) continue;
            if (!used.contains(item.getCollectionID())) sorted.add(item);
        }
        return sorted;
    }

    // Saves the current order of collection ids as JSON under orderKey.
    public static void saveCollectionOrder(
            @NonNull Context context,
            @NonNull String orderKey,
            List<ScheduleCollection> data) {
        // Null or empty data leaves the previously saved order untouched.
        if (data == null || data.isEmpty()) return;
        List<String> orderedIds = new ArrayList<>();
        for (ScheduleCollection item : data) {
            // Items without an id are not saved; sortByCachedOrder drops such items anyway.
            if (item == null || TextUtils.isEmpty(item.getCollectionID())) continue;
            orderedIds.add(item.getCollectionID());
        }
        String json = new Gson().toJson(orderedIds);
        AppSettings.saveString(context, orderKey, json);
    }
}
