/*
 * Binds NimAudio items to swipeable rows with name, formatted duration and a play control,
 * forwarding row, edit, delete and play taps to an OnItemClickListener. The active row is held in
 * playPosition and its playing or paused label in state; setState, setNomal, removeData and the
 * play tap change them and request the matching rebind. The list is mDatas from
 * BaseRecyclerAdapter.
 */
package com.netease.nim.uikit.my;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.telnovex.timer.views.SwipeItemLayout;
import com.netease.nim.uikit.my.recycler.BaseRecyclerAdapter;
import com.netease.nim.uikit.my.recycler.BaseRecyclerHolder;

import java.util.List;

public class NimAudioAdapter extends BaseRecyclerAdapter<NimAudio> {


    /**
     * Index of the highlighted row, or -1 for none; it follows list positions, so list changes
     * must adjust it.
     */
    private int playPosition = -1;

    /**
     * playPosition is shifted when a row above it is removed, and cleared when its own row is
     * removed.
     */
    @Override
    public void removeData( int position){
        mDatas.remove(position);
        if (position == playPosition) {
            playPosition = -1;
        } else if (position < playPosition) {
            playPosition--;
        }
        // A full refresh rebinds every row, which also renews the positions captured by the click
        // lambdas in convert.
        notifyDataSetChanged();
    }
    public void updateData( String name,int position){
        if (mDatas==null || mDatas.size()==0)
            return;
        // The int argument is compared with each item's id, not its index; only the first match is
        // renamed and redrawn.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId() == position){
                mDatas.get(i).setAudioName(name);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void updateData(List<NimAudio> mDatas) {
        // playPosition and state are not reset here, so a highlight stays on whatever index it
        // held.
        this.mDatas = null;
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    private int state = 0;          //0 播放     1 暂停
    /**
     * state is shared by all rows but only the given row is redrawn; it affects only the row at
     * playPosition.
     */
    public void setState(int  state,int position){
        this.state = state;
        notifyItemChanged(position);
    }
    public void setNomal(){
        // Clears the highlight and returns to the playing label, redrawing every row.
        playPosition = -1;
        state = 0;
        notifyDataSetChanged();
    }
    private OnItemClickListener mOnItemClickListener;
    public NimAudioAdapter(Context mContext, List<NimAudio> mDatas) {
        super(mContext, R.layout.item_nim_audio, mDatas);
    }
    public static String formatTimeToHourMin(int elapsed){
        int shi=0;//1个小时＝3600秒
        int fen = 0;
        int miao = elapsed;
        // Splits seconds into hours, minutes and seconds, each padded to two digits: 3725 gives 62
        // minutes 5 seconds, then 1 hour 2 minutes, so 01:02'05"; 45 gives 00:00'45". Zero or
        // negative input gives all zeros, and 100 hours or more shows three hour digits.
        if (elapsed <= 0 ){
            return "00:00\'00\"";
        }else{
//    获取分钟和秒
            if ( elapsed >= 60){
                fen = (int) elapsed / 60;
                miao = elapsed % 60;
            }
//             获取小时
            if (fen >= 60){
                shi = fen / 60;
                fen = fen % 60;
            }
            String s = miao + "\"";
            if (miao < 10) s = "0" + s;

            String f = fen + "\'";
            if (fen < 10) f = "0" + f;

            String h = shi + ":";
            if (shi < 10) h = "0" + h;



            return (h + f + s);
        }
    }

    @Override
    public void convert(BaseRecyclerHolder holder, NimAudio model, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvListener = holder.getView(R.id.tv_listen);
        ImageView measureImg = holder.getView(R.id.iv_listen);
        LinearLayout llListener = holder.getView(R.id.ll_listen);
        LinearLayout llItem = holder.getView(R.id.ll_item);
        ImageButton btnEdit = holder.getView(R.id.ib_edit);
        ImageButton btnDel=holder.getView(R.id.ib_delete);
        SwipeItemLayout switchLayout=holder.getView(R.id.switchLayout);
        tvName.setText(model.getAudioName());
        tvTime.setText(formatTimeToHourMin(model.getAudioDuration()));
        // The lambdas capture this bind's position and model, so they stay accurate only while
        // rows are rebound after list changes.
        llItem.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClickListener(position,model);
            }
            switchLayout.close();
        });
        btnEdit.setOnClickListener(v -> {
            switchLayout.close();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onEditClickListener(position,model);
            }

        });
        btnDel.setOnClickListener(v -> {
            switchLayout.close();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onDeleteClickListener(position,model);
            }

        });

        // The active row gets the text_5 colour and stop icon with a label chosen by state; other
        // rows get the play icon and plain label.
        if (playPosition == position){
            tvName.setTextColor(getmContext().getResources().getColor(R.color.text_5));
            tvTime.setTextColor(getmContext().getResources().getColor(R.color.text_5));
            tvListener.setTextColor(getmContext().getResources().getColor(R.color.text_5));
            measureImg.setImageResource(R.drawable.icon_nim_stop);
            switch (state){
                case 0:
                    tvListener.setText("试听中...");
                    break;
                case 1:
                    tvListener.setText("暂停中...");
                    break;
            }
        } else {
            tvName.setTextColor(getmContext().getResources().getColor(R.color.text_10));
            tvTime.setTextColor(getmContext().getResources().getColor(R.color.text_2));
            tvListener.setTextColor(getmContext().getResources().getColor(R.color.text_11));
            measureImg.setImageResource(R.drawable.icon_nim_play);
            tvListener.setText("试听");
        }
        llListener.setOnClickListener(v -> {
            switchLayout.close();
            // A tap on a new row notifies the listener, then moves the highlight; with no earlier
            // highlight only this row is redrawn, otherwise all rows are, so the old row loses its
            // stop icon.
            if (playPosition != position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onPlayClickListerner(position, model);
                }
                if (playPosition == -1) {
                    playPosition = position;
                    notifyItemChanged(position);
                } else {
                    playPosition = position;
                    notifyDataSetChanged();
                }
            }else {
                // A tap on the active row only forwards the tap; a pause or resume label appears
                // once setState is called.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onPlayClickListerner(position, model);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position,NimAudio model);
        void onDeleteClickListener(int position,NimAudio model);
        void onPlayClickListerner(int position, NimAudio model);
        void onEditClickListener(int position,NimAudio model);
    }
}
