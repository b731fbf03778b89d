/*
 * Lists audio entries with their name and formatted duration, and reports taps to an
 * AudioActionListener. A tap on the whole row always goes to onItemPlay. In edit mode the row
 * shows delete and more buttons; otherwise it shows a play area whose tap selects the row. The
 * selected position and the sort mode live in shared fields that bindItem reads to colour the
 * selected row and pick its status text. removeItem, reset and setSortMode keep those fields in
 * step with the list before refreshing.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.Audio;

import app.util.DateUtils;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class AudioAdapter extends BaseRecyclerAdapter<Audio> {

    /**
     * Position of the selected row, where -1 means none. It must follow removals, and removeItem
     * adjusts it for that.
     */
    public int selectedIndex = -1;
    /**
     * Chooses the selected row's status text: 0 and 1 pick different strings, and any other value
     * leaves the status text as the view already had it.
     */
    public int sortMode = 0;

    public boolean editMode = false;

    public AudioActionListener listener;

    /**
     * Receives every user action from the rows. Each callback gets the row position captured when
     * the row was last bound.
     */
    public interface AudioActionListener {

        void onItemPlay(int index, Audio a);

        void onItemDelete(int index, Audio a);

        void onItemMoreClick(int index, Audio a);

        void onItemSelect(int index, Audio a);
    }

    public final void onItemClick(int index, Audio a, View v) {
        if (listener != null) {
            listener.onItemPlay(index, a);
        }
    }

    public final void onItemDelete(int index, Audio a, View v) {
        if (listener != null) {
            listener.onItemDelete(index, a);
        }
    }

    public final void onItemMore(int index, Audio a, View v) {
        if (listener != null) {
            listener.onItemMoreClick(index, a);
        }
    }


    public AudioAdapter(Context context, List<Audio> items) {
        super(context, R.layout.t3, items);
    }


    @Override
    public void bindItem(RecyclerViewHolder holder, Audio audio, int position) {
        TextView textView = holder.findView(R.id.im);
        TextView duration = holder.findView(R.id.Sn);
        TextView status = holder.findView(R.id.Il);
        ImageView imageView = holder.findView(R.id.w7);
        LinearLayout playView = holder.findView(R.id.oa);
        LinearLayout editView = holder.findView(R.id.pa);
        ImageButton deleteButton = holder.findView(R.id.P4);
        ImageButton moreButton = holder.findView(R.id.O4);
        textView.setText(audio.getAudioName());
        duration.setText(DateUtils.formatDuration(audio.getAudioDuration()));
        // The lambdas capture position at bind time. Every change that shifts rows ends in
        // notifyDataSetChanged, so the captured values are rebound.
        holder.itemView.setOnClickListener(v -> onItemClick(position, audio, v));
        if (editMode) {
            editView.setVisibility(View.VISIBLE);
            playView.setVisibility(View.GONE);
            deleteButton.setOnClickListener(v -> onItemDelete(position, audio, v));
            moreButton.setOnClickListener(v -> onItemMore(position, audio, v));
        } else {
            editView.setVisibility(View.GONE);
            playView.setVisibility(View.VISIBLE);

            // Only the selected row gets the C2 colours and the a9 icon; every other row resets to
            // its normal colours, icon and Wv status text.
            if (selectedIndex == position) {
                textView.setTextColor(getContext().getResources().getColor(R.color.C2));
                duration.setTextColor(getContext().getResources().getColor(R.color.C2));
                status.setTextColor(getContext().getResources().getColor(R.color.C2));
                imageView.setImageResource(R.drawable.a9);
                switch (sortMode) {
                    case 0:
                        status.setText(R.string.Xv);
                        break;
                    case 1:
                        status.setText(R.string.Hl);
                        break;
                }
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.Z1));
                duration.setTextColor(getContext().getResources().getColor(R.color.g2));
                status.setTextColor(getContext().getResources().getColor(R.color.a2));
                imageView.setImageResource(R.drawable.e7);
                status.setText(R.string.Wv);
            }

            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a new row is selected and nothing was selected before, only this row
                    // needs redrawing. Otherwise the earlier selected row must also lose its
                    // colours, so everything is rebound. A tap on the already selected row only
                    // calls the listener again.
                    if (selectedIndex != position) {
                        if (listener != null) {
                            listener.onItemSelect(position, audio);
                        }
                        if (selectedIndex == -1) {
                            selectedIndex = position;
                            notifyItemChanged(selectedIndex);
                        } else {
                            selectedIndex = position;
                            notifyDataSetChanged();
                        }
                    } else {
                        if (listener != null) {
                            listener.onItemSelect(position, audio);
                        }
                    }

                }
            });
        }

    }

    /**
     * Rebinds every row so each one switches between its edit and play views.
     */
    public void setEditMode(boolean edit) {
        this.editMode = edit;
        notifyDataSetChanged();
    }

    public void reset() {
        this.selectedIndex = -1;
        this.sortMode = 0;
        notifyDataSetChanged();
    }

    public void setListener(AudioActionListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws only index, so pass the selected position for the new status text to appear.
     */
    public void setSortMode(int sortMode, int index) {
        this.sortMode = sortMode;
        notifyItemChanged(index);
    }

    @Override
    public void removeItem(int index) {
        items.remove(index);
        // Keeps selectedIndex on the same audio. With row 4 selected, removing row 2 moves it to
        // 3, removing row 4 clears it to -1, and removing row 6 leaves it at 4.
        if (index == selectedIndex) {
            selectedIndex = -1;
        } else if (index < selectedIndex) {
            selectedIndex--;
        }
        notifyDataSetChanged();
    }

    @Override
    public void replaceItems(List<Audio> items) {
        // Swaps in the caller's list without touching selectedIndex or sortMode. Call reset as
        // well if the old selection should not carry over.
        this.items = items;
        notifyDataSetChanged();
    }
}
