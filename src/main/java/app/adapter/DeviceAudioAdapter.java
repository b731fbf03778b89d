/*
 * Shows device audio entries with two independent single-choice states: the row that is playing
 * and the row that is selected. Each state is kept both as a flag on the items and as a remembered
 * position. Play-icon taps go through playAudio and whole-row taps through selectItem. Both report
 * to the listener first, then move the flag and redraw only the old and new rows, while convert
 * draws from the item flags rather than the positions.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.telnovex.timer.R;
import com.telnovex.timer.model.DeviceAudio;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class DeviceAudioAdapter extends BaseRecyclerAdapter<DeviceAudio> {

    public interface AudioActionListener {
        void onItemSelected(int position);
        void onAudioPlay(DeviceAudio audio);
    }

    public AudioActionListener listener;

    /**
     * The row at this position gets its title formatted through a string resource; only the
     * constructor sets it.
     */
    public int highlightPosition;
    public int selectedPosition;
    /**
     * Starts at -1 until the first play tap, whereas selectedPosition starts from the constructor
     * argument.
     */
    public int playingPosition = -1;

    public DeviceAudioAdapter(Context context,
                              List<DeviceAudio> audioList,
                              int selectedPosition,
                              int highlightPosition) {
        super(context, R.layout.u3, audioList);
        this.selectedPosition = selectedPosition;
        this.highlightPosition = highlightPosition;
    }

    @Override
    public void convert(RecyclerViewHolder holder,
                        DeviceAudio item,
                        int position) {

        // ===== 图标 =====
        ImageButton iconView = holder.getView(R.id.T4);

        // ===== 选中状态 =====
        if (item.isSelect()) {
            holder.getView(R.id.I5).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.I5).setVisibility(View.INVISIBLE);
        }

        // ===== 播放状态 =====
        if (item.getIs_playing()) {
            ((ImageButton) holder.getView(R.id.T4)).setImageResource(R.drawable.C2);
        } else {
            ((ImageButton) holder.getView(R.id.T4)).setImageResource(R.drawable.B2);
        }

        // ===== 标题 =====
        if (position == highlightPosition) {
            holder.setText(R.id.Ch,
                    context.getString(R.string.Y2, item.getAudio_type_name()));
        } else {
            holder.setText(R.id.Ch, item.getAudio_type_name());
        }

        // ===== 副标题 =====
        holder.setText(R.id.Eh,
                item.getAudio_type_des());

        // ===== 播放按钮点击 =====
        iconView.setOnClickListener(v ->
                playAudio(item, position, v));

        // ===== 选中点击整行 =====
        holder.itemView.setOnClickListener(v ->
                selectItem(position, v));
    }

    /**
     * The listener hears every tap, even a repeat on the row already playing, which then returns
     * without changes. Otherwise, with row 2 playing and row 5 tapped, all flags are cleared, row
     * 5 is flagged, rows 2 and 5 are redrawn and playingPosition becomes 5.
     */
    public final void playAudio(DeviceAudio item, int position, View view) {
        if (listener != null) {
            listener.onAudioPlay(item);
        }
        if (playingPosition == position && items.get(position).getIs_playing()) {
            return;
        }
        clearPlaying();
        items.get(position).setIs_playing(true);
        if (playingPosition != -1) {
            notifyItemChanged(playingPosition);
        }
        notifyItemChanged(position);
        playingPosition = position;
    }

    /**
     * Same flow as playAudio, applied to the selection flag and selectedPosition.
     */
    public final void selectItem(int position, View view) {
        if (listener != null) {
            listener.onItemSelected(position);
        }
        if (selectedPosition == position && items.get(position).isSelect()) {
            return;
        }
        clearSelection();
        items.get(position).setSelect(true);
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
        notifyItemChanged(position);
        selectedPosition = position;
    }

    public final void clearPlaying() {
        for (DeviceAudio audio : items) {
            audio.setIs_playing(false);
        }
    }

    private void clearSelection() {
        for (DeviceAudio audio : items) {
            audio.setSelect(false);
        }
    }

    /**
     * selectedPosition must be a valid index here; until a row is tapped it is whatever the
     * constructor received.
     */
    public DeviceAudio getSelectedAudio() {
        return items.get(selectedPosition);
    }

    public void setListener(AudioActionListener listener) {
        this.listener = listener;
    }
}
