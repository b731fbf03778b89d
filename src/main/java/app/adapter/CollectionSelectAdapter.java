/*
 * Lists ScheduleCollection rows of two kinds. Type 0 rows show a colour-tinted icon, a name and a
 * check mark that a tap toggles. Rows of any other type show a text input. Selection lives in the
 * id list passed to the constructor, which toggleSelection changes in place, so the caller sees
 * each toggle directly. getSelectedNames maps those ids back to names. Pressing Done on a
 * non-empty input reports the text through the listener's onNewCollection.
 */
package app.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.telnovex.timer.R;
import com.telnovex.timer.model.ScheduleCollection;


import app.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection list
 */
public class CollectionSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty. setCollections swaps in the caller's list reference, and addCollection appends
     * to whichever list is current.
     */
    public List<ScheduleCollection> collections = new ArrayList<>();
    public final Context context;
    /**
     * The caller's own list, so it must support add and remove. Ids are compared with equals
     * against getCollectionID.
     */
    public final List<String> selectedIds;
    /**
     * May be null; the input row checks it before reporting a new name.
     */
    public CollectionListener listener;

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_INPUT = 1;

    public CollectionSelectAdapter(Context context, List<String> selectedIds) {
        this.context = context;
        this.selectedIds = selectedIds;
    }

    /**
     * Notifies only the new last position, so existing rows are not rebound.
     */
    public void addCollection(ScheduleCollection collection) {
        collections.add(collection);
        notifyItemInserted(collections.size() - 1);
    }

    /**
     * Names follow selectedIds order, not list order. Ids with no matching collection are skipped,
     * and the first collection with a matching id wins. For example, ids [b, a] with a named
     * "Work" and b named "Home" give "Home,Work". An empty selection gives "".
     */
    public String getSelectedNames() {
        List<String> selectedNames = new ArrayList<>();
        for (String id : selectedIds) {
            for (ScheduleCollection collection : collections) {
                if (id.equals(collection.getCollectionID())){
                    selectedNames.add(collection.getName());
                    break;
                }
            }
        }
        return String.join(",", selectedNames);
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 maps to TYPE_ITEM and every other type maps to TYPE_INPUT. onCreateViewHolder and
        // the casts in onBindViewHolder depend on this same split.
        return collections.get(position).getType()==0 ? TYPE_ITEM : TYPE_INPUT;
    }

    public List<ScheduleCollection> getCollections() {
        return collections;
    }

    /**
     * Flips membership of the collection's id, then rebinds just that row so its check icon
     * reflects the new state.
     */
    public final void toggleSelection(ScheduleCollection collection, int position, View view) {
        if (selectedIds.contains(collection.getCollectionID())) {
            // remove with a String argument removes one occurrence of the id, not an index.
            selectedIds.remove(collection.getCollectionID());
        } else {
            selectedIds.add(collection.getCollectionID());
        }
        notifyItemChanged(position);
    }

    public void setListener(CollectionListener listener) {
        this.listener = listener;
    }

    /**
     * The whole list changes, so every row is rebound.
     */
    public void setCollections(List<ScheduleCollection> collections) {
        this.collections = collections;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScheduleCollection collection = collections.get(position);
        if (collection.getType() ==0){
            // A new drawable is created on each bind so each row keeps its own tint. The stored
            // colour has no leading '#', so "FF0000" becomes "#FF0000". parseColor throws
            // IllegalArgumentException on text it cannot read.
            VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), R.drawable.z3, null);
            drawable.setTint( Color.parseColor("#"+collection.getColor()) );
            CollectionHolder h = (CollectionHolder) holder;
            h.icon.setImageDrawable(drawable);
            h.nameView.setText(collection.getName());
            if (selectedIds.contains(collection.getCollectionID())) {
                h.checkIcon.setImageResource(R.drawable.Z9);
            } else {
                h.checkIcon.setImageResource(R.drawable.aa);
            }
            // The listener is set again on every bind, so a recycled row acts on the collection it
            // now shows.
            holder.itemView.setOnClickListener(v -> toggleSelection(collection, position, v));
        }else{
            InputHolder h = (InputHolder) holder;
            h.inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the Done action is handled. Other actions return false so the default
                    // editor handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Empty text consumes the action without hiding the keyboard or notifying.
                        if (TextUtils.isEmpty(v.getText().toString())) return true;

                        KeyboardUtil.hideKeyboard(context, v);
                        if (listener!=null){
                            listener.onNewCollection(v.getText().toString());
                        }

                        return true;
                    }
                    return false;
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.z4, parent, false);
            return new CollectionHolder(itemView);
        }else{
            View inputView = LayoutInflater.from(parent.getContext()).inflate(R.layout.D4, parent, false);
            return new InputHolder(inputView);
        }
    }

    /**
     * Of these callbacks, this adapter calls only onNewCollection.
     */
    public interface CollectionListener {
        void onStatusChanged(String id, int status);
        void onDelete(String id);
        void onRename(String id, String newName);
        void onEdit(String id, String newName);
        void onNewCollection(String newName);
    }

    /**
     * Views of a type 0 row, looked up once when the holder is created.
     */
    public static class CollectionHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public ImageView checkIcon;
        public TextView repeatView;
        public CollectionHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.Ye);
            nameView = v.findViewById(R.id.im);
            checkIcon = v.findViewById(R.id.Z7);
            repeatView = v.findViewById(R.id.Xm);
        }
    }

    public static class InputHolder extends RecyclerView.ViewHolder {
        public EditText inputView;
        public InputHolder(View v) {
            super(v);
            inputView = v.findViewById(R.id.Q3);
        }
    }

}
