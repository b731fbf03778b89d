/*
 * Binds collected Audio items to item_nim_audio rows and keeps two pieces of view state: which row
 * is loaded into the player, with its play or pause state, and whether edit mode shows the rename
 * and delete buttons. The screen reports player changes through setState and setNomal. Taps go to
 * the OnItemClickListener with the row position and its Audio.
 */
package com.telnovex.timer.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.my.NimAudioAdapter;
import com.netease.nim.uikit.my.recycler.BaseRecyclerAdapter;
import com.netease.nim.uikit.my.recycler.BaseRecyclerHolder;
import com.telnovex.timer.R;
import com.telnovex.timer.model.Audio;

import java.util.List;

/**
 * The collected recordings of CollectionActivity: a row tap picks the audio, its listen area plays or pauses it,
 * and in edit mode each row shows its rename and delete buttons.
 */
public class CollectionAdapter extends BaseRecyclerAdapter<Audio> {

    private OnItemClickListener listener;
    private boolean editMode;
    /** Row shown as loaded into the player, -1 for none; state 0 playing, 1 paused. */
    private int playPosition = -1;
    private int state = 0;

    public CollectionAdapter(Context context, List<Audio> audios) {
        super(context, R.layout.item_nim_audio, audios);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Records the player state for this row and redraws only that row.
     */
    public void setState(int state, int position) {
        this.state = state;
        playPosition = position;
        notifyItemChanged(position);
    }

    public void setNomal() {
        playPosition = -1;
        state = 0;
        notifyDataSetChanged();
    }

    @Override
    public void removeData(int position) {
        // Keeps playPosition on the same item as rows shift. With row 5 loaded, removing row 2
        // moves it to 4, removing row 5 clears it to -1, and removing row 7 leaves it at 5.
        if (position == playPosition) {
            playPosition = -1;
        } else if (position < playPosition) {
            playPosition--;
        }
        super.removeData(position);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, Audio audio, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(audio.getAudioName());
        ((TextView) holder.getView(R.id.tv_time)).setText(NimAudioAdapter.formatTimeToHourMin(audio.getAudioDuration()));
        TextView tvListen = holder.getView(R.id.tv_listen);
        ImageView ivListen = holder.getView(R.id.iv_listen);
        // A loaded row gets the highlight color, the stop icon and a label chosen by state; every
        // other row gets the plain label and the play icon.
        boolean loaded = playPosition == position;
        tvListen.setTextColor(getmContext().getResources().getColor(loaded ? R.color.text_5 : R.color.text_2));
        tvListen.setText(!loaded ? "试听" : state == 0 ? "试听中..." : "暂停中...");
        ivListen.setImageResource(loaded ? R.drawable.icon_nim_stop : R.drawable.icon_nim_play);
        holder.getView(R.id.ib_edit).setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.getView(R.id.ib_delete).setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Without a listener, rows are drawn but get no click handlers. Rows bound before a
        // listener is set keep none until they are drawn again.
        if (listener == null) {
            return;
        }
        holder.getView(R.id.ll_item).setOnClickListener(v -> listener.onSelectClick(position, audio));
        holder.getView(R.id.ll_listen).setOnClickListener(v -> {
            // Tapping a different row marks it loaded and playing and redraws every row, so the
            // previously loaded row returns to its plain look before the listener starts playback.
            if (playPosition != position) {
                playPosition = position;
                state = 0;
                notifyDataSetChanged();
            }
            listener.onPlayClick(position, audio);
        });
        holder.getView(R.id.ib_edit).setOnClickListener(v -> listener.onEditClick(position, audio));
        holder.getView(R.id.ib_delete).setOnClickListener(v -> listener.onDeleteClick(position, audio));
    }

    public interface OnItemClickListener {
        void onEditClick(int position, Audio audio);

        void onDeleteClick(int position, Audio audio);

        void onSelectClick(int position, Audio audio);

        void onPlayClick(int position, Audio audio);
    }
}
