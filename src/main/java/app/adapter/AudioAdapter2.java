/*
 * Binds Audio rows inside swipeable items and forwards taps on the row body, the option button and
 * the delete button to an AudioListener. A single selectedPosition decides which row's play button
 * gets the selected background. Row taps set it, deleteItem shifts it to follow removals, and
 * replaceItems keeps it as a raw index. Each selection change ends in a full refresh so the old
 * and new rows both redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.model.Audio;
import com.telnovex.timer.views.SwipeItemLayout;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class AudioAdapter2 extends BaseRecyclerAdapter<Audio> {

    public interface AudioListener {
        void onAudioClick(int position, Audio audio);
        void onAudioOption(int position, Audio audio);
        void onAudioDelete(int position, Audio audio);
    }

    public AudioListener listener;
    /**
     * -1 means no row is selected; convert compares it with each bound position to pick the play
     * button background.
     */
    public int selectedPosition = -1;

    public AudioAdapter2(Context context, List<Audio> audioList) {
        super(context, R.layout.w4, audioList);
    }

    @Override
    public void convert(RecyclerViewHolder holder,
                        Audio audio,
                        int position) {

        TextView tvName = holder.getView(R.id.im);
        ImageView btnPlay = holder.getView(R.id.l7);
        ConstraintLayout contentLayout = holder.getView(R.id.L1);
        SwipeItemLayout swipeItemLayout = holder.getView(R.id.vf);

        tvName.setText(audio.getAudioName());

        /* 点击主体 */
        contentLayout.setOnClickListener(v ->
                onPlayClick(position, audio, v));

        // Tapping this view only closes the same row's swipe layout and notifies no listener.
        holder.getView(R.id.kp).setOnClickListener(v -> {
            closeSwipe(swipeItemLayout, v);
        });
        /* ===== 选中状态 ===== */
        if (selectedPosition == position) {
            btnPlay.setBackgroundResource(R.drawable.D2);
        } else {
            btnPlay.setBackgroundResource(R.drawable.A2);
        }

        /* 选项按钮 */
        holder.getView(R.id.y0).setOnClickListener(v ->
                onOptionClick(position, audio, v));

        /* 删除按钮 */
        holder.getView(R.id.M).setOnClickListener(v ->
                onDeleteClick(position, audio, v));
    }

    /**
     * Without a listener nothing happens, not even the selection change. The row becomes selected
     * only if its audio is still in the list, otherwise selection clears to -1. The full refresh
     * then restores the unselected background on the previously selected row.
     */
    private void onPlayClick(int position, Audio audio, View v) {
        if (listener != null) {
            listener.onAudioClick(position, audio);
            selectedPosition = items.contains(audio) ? position : -1;
            notifyDataSetChanged();
        }
    }

    /* 收起item */
    public static void closeSwipe(SwipeItemLayout swipeItemLayout, View itemView) {
        swipeItemLayout.close();
    }

    private void onOptionClick(int position, Audio audio, View v) {
        if (listener != null) listener.onAudioOption(position, audio);
    }

    public final void onDeleteClick(int position, Audio audio, View v) {
        if (listener != null) listener.onAudioDelete(position, audio);
    }

    public void setListener(AudioListener listener) {
        this.listener = listener;
    }

    public void setSelected(int oldPos, int newPos) {
        selectedPosition = newPos;
        notifyDataSetChanged();
    }

    /**
     * Renames the model object in place and redraws only that row; position must be a valid index.
     */
    public void renameItem(int position, String newName) {
        items.get(position).setAudioName(newName);
        notifyItemChanged(position);
    }

    /**
     * Keeps selectedPosition on the same audio after removal. With the selection at 4, deleting 2
     * moves it to 3, deleting 4 clears it to -1, and deleting 6 leaves it at 4.
     */
    public void deleteItem(int position) {
        items.remove(position);
        if (position == selectedPosition) selectedPosition = -1;
        else if (position < selectedPosition) selectedPosition--;
        notifyDataSetChanged();
    }

    @Override
    public void removeAt(int position) {
        deleteItem(position);
    }

    @Override
    public void replaceItems(List<Audio> newList) {
        // The new list replaces the old one by reference and selectedPosition is not reset, so it
        // now marks whatever sits at that index in newList.
        items = newList;
        notifyDataSetChanged();
    }
}
