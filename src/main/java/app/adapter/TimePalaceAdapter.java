/*
 * Binds TimePalace entries into U4 rows with a favicon loaded by Glide, a nickname and an update
 * reminder, and routes six kinds of taps to a TimePalaceListener. Taps on the whole row, the
 * detail icon and the edit, more and bookmark areas each forward the position and the item when a
 * listener is set. The update area forwards only when need_update is not "false". need_update is
 * held as a string and compared with equals to "true" and "false".
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovex.timer.R;
import com.telnovex.timer.model.TimePalace;
import com.telnovex.timer.views.GlideRoundTransform;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class TimePalaceAdapter extends BaseRecyclerAdapter<TimePalace> {


    public TimePalaceListener listener;


    public TimePalaceAdapter(Context context, List<TimePalace> datas) {
        super(context, R.layout.U4, datas);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, final TimePalace item, final int position) {
        ImageView ivSetting = holder.findView(R.id.Tb);
        ImageView ivDetail = holder.findView(R.id.T6);
        TextView tvName = holder.findView(R.id.Yn);
        RelativeLayout mark = holder.findView(R.id.ue);
        RelativeLayout edit = holder.findView(R.id.me);
        RelativeLayout more = holder.findView(R.id.le);
        RelativeLayout update = holder.findView(R.id.qe);
        ImageView ivRemind = holder.findView(R.id.W7);
        tvName.setText(item.getNickname());
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.drawable.hc)
                .error(R.drawable.hc)
                .fallback(R.drawable.hc).transform(new GlideRoundTransform(getContext()));
        // Glide.with on the application context ties the request to the application's lifetime
        // rather than to an activity's.
        Glide.with(getContext().getApplicationContext())
                .load(item.getFavico_url())
                .apply(options)
                .into(ivSetting);

        // Only the exact string "true" shows W7; any other string hides it. equals is called on
        // getNeed_update(), so the model must supply a non-null string.
        if(item.getNeed_update().equals("true")){
            ivRemind.setVisibility(View.VISIBLE);
        }else{
            ivRemind.setVisibility(View.GONE);
        }


        // Each anonymous listener captures this bind's position and item; while listener is null,
        // the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position, item);
            }
        });

        ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDetailClick(position, item);
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onEditClick(position, item);
            }
        });


        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onMoreClick(position, item);
            }
        });

        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onBookmarkClick(position, item);

            }
        });

        // The update area goes through onNeedUpdateClick so it can check need_update first.
        update.setOnClickListener(v -> onNeedUpdateClick(item, position, v));


    }

    /**
     * Returns early only for the exact string "false"; any other value reaches onRemindClick,
     * including one such as "" that bindItem hides W7 for.
     */
    public final void onNeedUpdateClick(TimePalace item, final int position, View view) {
        if (listener != null){
            if (item.getNeed_update().equals("false"))
                return;
            listener.onRemindClick(position, item);
        }
    }

    public void setListener(TimePalaceListener listener) {
        this.listener = listener;
    }



    /**
     * Every callback receives the position captured at bind time and the item object.
     */
    public interface TimePalaceListener {
        void onItemClick(final int position, final TimePalace palace);

        void onDetailClick(final int position, final TimePalace palace);
       void onMoreClick(final int position, final TimePalace palace);
       void onBookmarkClick(final int position, final TimePalace palace);
       void onEditClick(final int position, final TimePalace palace);
        void onRemindClick(final int position, final TimePalace item);
    }
}
