/*
 * Builds the main list: two fixed rows, device management with an update badge and the bank page,
 * followed by one row per device from MainListNews. Positions 0 and 1 are the fixed rows, and any
 * position p of 2 or more maps to device p - 2, for both binding and clicks. Device rows show an
 * offline overlay and a red dot driven by the server flag plus a locally stored count. With no
 * devices the list is empty, fixed rows included.
 */
package app.adapter;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.main.DeviceManageActivity;
import com.telnovex.timer.activities.store.GllBankActivity;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.utils.BadgeUtils;

import app.binding.TimerItemBinding3;
import app.prefs.AppSettings;
import app.util.ImageLoader2;


import java.util.List;

public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MainListNews data;
    private final Context context;
    private OnDeviceClickListener listener;

    public MainListAdapter(Context context, MainListNews data) {
        this.data = data;
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(MainListNews data) {
        // A null update keeps the previous data instead of clearing the list.
        if (data == null) return;
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    private void onDeviceClick(int position, View v) {
        if (listener != null) {
            List<Device> deviceList = data.getDevices();
            // Shifts past the two fixed rows; for example, a tap on position 3 passes device index
            // 1.
            listener.onItemClick(deviceList.get(position - 2), position - 2);
        }
    }

    private void openDeviceManage(View v) {
        Intent intent = new Intent();
        intent.setClass(context, DeviceManageActivity.class);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TimerItemBinding3 binding = TimerItemBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MainViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainViewHolder mainViewHolder = (MainViewHolder) holder;

        // the first two rows are fixed entries, devices follow
        if (position == 0) {
            // The fixed rows use padded, centre-inside icons. The device branch below resets
            // padding and scale type because holders are recycled between the two kinds of row.
            loadIcon(mainViewHolder.icon, R.drawable.V5);

            mainViewHolder.titleView.setText(context.getString(R.string.Jg));
            mainViewHolder.subtitleView.setText(context.getString(R.string.Aw));

            if (BadgeUtils.hasUpdateBadge(context)) {
                mainViewHolder.badgeView.setVisibility(View.VISIBLE);
            } else {
                mainViewHolder.badgeView.setVisibility(View.GONE);
            }

            mainViewHolder.itemView.setOnClickListener(this::openDeviceManage);
            // The fixed rows hide the overlay that a recycled device row may have shown.
            mainViewHolder.overlayView.setVisibility(View.GONE);
            return;
        }

        if (position == 1) {
            loadIcon(mainViewHolder.icon, R.drawable.U5);

            mainViewHolder.titleView.setText(context.getString(R.string.Xa));
            mainViewHolder.subtitleView.setText(context.getString(R.string.C4));
            mainViewHolder.badgeView.setVisibility(View.GONE);
            mainViewHolder.itemView.setOnClickListener(this::openBank);
            mainViewHolder.overlayView.setVisibility(View.GONE);
            return;
        }

        mainViewHolder.icon.setBackgroundResource(R.drawable.f0);
        mainViewHolder.icon.setPadding(0, 0, 0, 0);
        mainViewHolder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

        List<Device> deviceList = data.getDevices();
        Device device = deviceList.get(position - 2);
        // A null device leaves the row with the text, badge and click listener from its earlier
        // bind.
        if (device == null) return;

        // The overlay shows only for a device that is offline and for which isT1OrT2 is false.
        if (!device.isOnline() && !device.isT1OrT2()) {
            mainViewHolder.overlayView.setVisibility(View.VISIBLE);
        } else {
            mainViewHolder.overlayView.setVisibility(View.GONE);
        }

        //设置默认图片
        ImageLoader2.loadDefaultImage(context, device.getFavico_url(), mainViewHolder.icon);
        //设置昵称
        mainViewHolder.titleView.setText(String.valueOf(device.getNick_name()));

        //消息容易红点处理
        mainViewHolder.subtitleView.setText(context.getString(R.string.Ob));
        // The unread count is stored locally under the device's chat group id.
        int msgCount = AppSettings.getInt(context, data.getDevices().get(position - 2).getChat_group_id());

        //显示红点处理
        if (device.getHas_new_msg() + (msgCount) > 0) {
            mainViewHolder.badgeView.setVisibility(View.VISIBLE);
        } else {
            mainViewHolder.badgeView.setVisibility(View.GONE);
        }
        mainViewHolder.itemView.setOnClickListener(v -> onDeviceClick(position, v));
    }

    private void openBank(View v) {
        Intent intent = new Intent();
        intent.setClass(context, GllBankActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The fixed rows appear only when there is at least one device; for example, 3 devices
        // give 5 rows.
        if (data == null || data.getDevices() == null || data.getDevices().size() == 0) return 0;
        return data.getDevices().size() + 2;
    }

    private void loadIcon(ImageView iconView, int iconRes) {
        // Converts 5 dp to pixels; at density 2.0 that is 10 px on each side.
        int padding = Math.round(5 * context.getResources().getDisplayMetrics().density);
        iconView.setBackgroundResource(R.drawable.f0);
        iconView.setPadding(padding, padding, padding, padding);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(context).load(iconRes).into(iconView);
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon, badgeView;
        private TextView titleView, subtitleView;
        private RelativeLayout overlayView;

        public MainViewHolder(TimerItemBinding3 binding) {
            super(binding.getRoot());
            icon = binding.imageA;
            titleView = binding.textB;
            subtitleView = binding.textA;
            badgeView = binding.imageB;
            overlayView = binding.layoutA;
        }
    }


    public interface OnDeviceClickListener {
        /**
         * 点击条目回调
         */
        void onItemClick(Device device, int position);
    }
}
