/*
 * Lists Video items in V4 rows, showing only each video's name in the im TextView.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.Video;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class VideoAdapter extends BaseRecyclerAdapter<Video> {



    public Context mContext;
    public VideoAdapter(Context context, List<Video> datas) {
        super(context, R.layout.V4, datas);
        mContext = context;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(RecyclerViewHolder holder, final Video item, final int position) {
        // The name is read from items at this position. Appending "" makes a null name show as
        // "null", and the SuppressLint annotation silences lint's warning about concatenated
        // setText text.
        TextView tvTitle = holder.findView(R.id.im);
        Video video = items.get(position);
        tvTitle.setText(video.getName()+"");

    }

}
