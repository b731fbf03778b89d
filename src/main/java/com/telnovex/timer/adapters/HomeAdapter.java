/*
 * Feeds a home RecyclerView from one MainListNews snapshot, with every row shown through the same
 * MsgHolder inflated from item_home. With no device list (news null, devices null or empty) there
 * is a single service row. Otherwise position 0 is device management, 1 is the bank, the last row
 * is the service chat, and the positions in between map to devices at index position - 2. Row
 * clicks either start an activity directly or report through the optional HomeActionListener.
 * setNews swaps the snapshot and redraws every row.
 */
package com.telnovex.timer.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.main.DeviceManageActivity;
import com.telnovex.timer.activities.store.GllBankActivity;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.MainListNews;
import app.util.ImageLoader2;

import app.prefs.AppSettings;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Can be null only if the constructor received null, because setNews ignores null.
     */
    private MainListNews news;

    /**
     * Optional; the service and device click handlers do nothing while it is null.
     */
    private HomeActionListener listener;
    public int extraItemCount;

    public HomeAdapter(Context context, MainListNews news) {
        this.news = news;
        this.context = context;
    }

    /**
     * The one holder type for every row kind; ButterKnife.bind looks up the annotated views when
     * the holder is constructed.
     */
    public static class MsgHolder extends RecyclerView.ViewHolder {
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.iv_head)
        public ImageView ivHead;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.iv_red_point)
        public ImageView ivRedPoint;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tv_detail)
        public TextView tvDetail;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.rl_bg)
        public RelativeLayout viewBg;

        public MsgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder builds a MsgHolder for every viewType.
        final MsgHolder holder = (MsgHolder) viewHolder;
        // A count of 1 means there is no device list, so the only row is the service row; this
        // branch never reads news, which keeps a null snapshot harmless.
        if (getItemCount() == 1) {
            Glide.with(context).load(R.drawable.icon_home_service).into(holder.ivHead);
            holder.tvTitle.setText("在线客服");
            holder.tvDetail.setText("工作时间6:30-22:30");
            holder.ivRedPoint.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(this::onServiceClick);
            holder.viewBg.setVisibility(View.GONE);
        } else if (position == 0) {
            Glide.with(context).load(R.drawable.icon_home_manage_device).into(holder.ivHead);
            holder.tvTitle.setText("管理设备");
            holder.tvDetail.setText("音量大小、屏幕亮度");
            // Any non-zero is_system_update value shows the red dot.
            if (news.getIs_system_update() == 0) {
                holder.ivRedPoint.setVisibility(View.GONE);
            } else {
                holder.ivRedPoint.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(this::onManageDeviceClick);
            holder.viewBg.setVisibility(View.GONE);
        } else if (position == 1) {
            Glide.with(context).load(R.drawable.icon_home_gll_bank).into(holder.ivHead);
            holder.tvTitle.setText("浪贝银行");
            holder.tvDetail.setText("宝箱卡牌、零花钱、梦想");
            holder.ivRedPoint.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(this::onGllBankClick);
            holder.viewBg.setVisibility(View.GONE);
        } else if (position == getItemCount() - 1) {
            // The unread count is keyed by the service IM number stored in AppSettings.
            int unreadCount = AppSettings.getUnreadCount(context, news.getService_im_no());
            Glide.with(context).load(R.drawable.icon_home_service).into(holder.ivHead);
            holder.tvTitle.setText("在线客服");
            holder.tvDetail.setText("工作时间6:30-22:30");

            if (unreadCount > 0) {
                holder.ivRedPoint.setVisibility(View.VISIBLE);
            } else {
                holder.ivRedPoint.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(this::onServiceChatClick);
            holder.viewBg.setVisibility(View.GONE);
        } else {
            // Device rows sit at positions 2 through size + 1, so position 3 reads device index 1.
            // A null entry leaves the holder untouched.
            Device device = news.getDevices().get(position - 2);
            if (device != null) {
                if (device.isOnline()) {
                    holder.viewBg.setVisibility(View.GONE);
                } else {
                    holder.viewBg.setVisibility(View.VISIBLE);
                }
                ImageLoader2.loadDefaultImage(context, device.getFavico_url(), holder.ivHead);
                holder.tvTitle.setText("家庭群");
                holder.tvDetail.setText("昵称: " + device.getNick_name());
                int unreadCount = AppSettings.getUnreadCount(context, news.getDevices().get(position - 2).getChat_group_id());
                // The dot counts the server's has_new_msg together with the locally stored unread
                // count for the device's chat group; either one being positive shows it.
                if (device.getHas_new_msg() + unreadCount > 0) {
                    holder.ivRedPoint.setVisibility(View.VISIBLE);
                } else {
                    holder.ivRedPoint.setVisibility(View.GONE);
                }
                // Captures the bind-time position; onDeviceItemClick reads the device again from
                // whatever news holds when the click happens.
                holder.itemView.setOnClickListener(view -> onDeviceItemClick(position, view));
            }
        }
    }

    /**
     * Click handler for the single-row layout. It passes showChat false, and a null id when news
     * is null.
     */
    private void onServiceClick(View view) {
        if (listener != null) {
            listener.onServiceSelected(news != null ? news.getService_im_no() : null, false);
        }
    }

    private void onManageDeviceClick(View ignored) {
        Intent intent = new Intent();
        intent.setClass(context, DeviceManageActivity.class);
        context.startActivity(intent);
    }

    private void onGllBankClick(View ignored) {
        Intent intent = new Intent();
        intent.setClass(context, GllBankActivity.class);
        context.startActivity(intent);
    }

    /**
     * Click handler for the last row, which exists only when devices do, so news is non-null here.
     * It passes showChat true.
     */
    private void onServiceChatClick(View view) {
        if (listener != null) {
            listener.onServiceSelected(news.getService_im_no(), true);
        }
    }

    /**
     * Undoes the offset of 2 that onBindViewHolder applied, so the listener gets both the device
     * and its index in the devices list.
     */
    private void onDeviceItemClick(int position, View view) {
        if (listener != null) {
            listener.onDeviceSelected(news.getDevices().get(position - 2), position - 2);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MsgHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Returns 1 when there is no device list; otherwise one row per device plus three fixed
        // rows.
        if (news == null || news.getDevices() == null || news.getDevices().size() == 0) {
            return 1;
        }
        // devices plus the manage-device, bank and service rows
        return news.getDevices().size() + 3;
    }

    /**
     * A null argument is ignored and the previous snapshot stays. Any other value triggers a full
     * notifyDataSetChanged redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setNews(MainListNews news) {
        if (news == null) {
            return;
        }
        this.news = news;
        notifyDataSetChanged();
    }

    public void setListener(HomeActionListener listener) {

        this.listener = listener;
    }

    /**
     * Callbacks for the rows this adapter does not handle itself: the service rows pass an IM id
     * and a chat flag, and device rows pass the device and its list index.
     */
    public interface HomeActionListener {
        void onServiceSelected(String imId, boolean showChat);

        void onDeviceSelected(Device device, int position);
    }
}
