/*
 * Renders a menu list where each row shows an icon, a title, a subtitle and a check mark, and
 * opens another screen when tapped. bindItem fills a row from a MenuItem and colors the second
 * row's subtitle from the online flag of the shared DeviceManage. startDetail builds the launch
 * intent from the same device and DeviceManage fields. A row gets a tap handler only if both
 * fields are non-null when it is bound, so after setDevice or setDeviceManage the list must be
 * refreshed before those rows can open screens.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.telnovex.timer.R;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.DeviceManage;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

/**
 * 可勾选的简单列表菜单
 */
public class DeviceAdapter2 extends BaseRecyclerAdapter<DeviceAdapter2.MenuItem> {
    public DeviceManage deviceManage;
    public Device device;

    public int selectedPosition = -1;

    public int checkedCount = 0;

    public boolean multiSelect = false;

    public BaseRecyclerAdapter.OnItemClickListener itemListener;

    public DeviceAdapter2(Context context, List<MenuItem> items, DeviceManage deviceManage, Device device) {
        super(context, R.layout.l_layout_listitem, items);
        this.deviceManage = deviceManage;
        this.device = device;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, MenuItem menuItem, int pos) {
        // The icon is applied as the view background, not as an image source.
        holder.findView(R.id.itemiamge).setBackgroundResource(menuItem.getIconRes());
        ((TextView) holder.findView(R.id.itemusername)).setText(menuItem.getTitle());
        TextView arrowtext = holder.findView(R.id.itemsign);
        // 第二项在设备离线时用醒目颜色显示
        if (pos == 1 && deviceManage != null && deviceManage.getOnline() == 0) {
            arrowtext.setTextColor(ColorUtils.getColor(R.color.text_offline));
        } else {
            arrowtext.setTextColor(ColorUtils.getColor(R.color.text_normal));
        }
        // getSubtitle turns null into an empty string, so a recycled row never keeps the subtitle
        // of an earlier item.
        arrowtext.setText(menuItem.getSubtitle());

        ImageView selectedIcon = holder.findView(R.id.icon);
        if (menuItem.selected) {
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            selectedIcon.setVisibility(View.GONE);
        }

        // startDetail reads the device fields when the tap happens, so a later setDevice changes
        // what is sent even without a rebind; only whether the handler exists is decided here.
        if (device != null && deviceManage != null) {
            holder.itemView.setOnClickListener(v -> startDetail(menuItem, v));
        }
    }

    /**
     * A receiver first reads the Bundle stored under the extra key "device", then takes the Device
     * from "timePalace" and the DeviceManage from "deviceManage". The target screen comes from the
     * tapped item, and the view argument is not used.
     */
    public final void startDetail(MenuItem menuItem, View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("timePalace", device);
        bundle.putSerializable("deviceManage", deviceManage);
        intent.setClass(context, menuItem.getTargetActivity());
        intent.putExtra("device", bundle);
        context.startActivity(intent);
    }

    public void setDeviceManage(DeviceManage deviceManage) {
        this.deviceManage = deviceManage;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * 自定义列表菜单项
     */
    public static class MenuItem {
        public Class targetActivity;
        public int iconRes;
        public String title;
        public String subtitle;
        /**
         * Decides whether the check icon is visible for this row.
         */
        public boolean selected;
        
        public MenuItem(int iconRes, String title, String subtitle, boolean selected, Class targetActivity) {
            this.iconRes = iconRes;
            this.title = title;
            this.subtitle = subtitle;
            this.selected = selected;
            this.targetActivity = targetActivity;
        }

        public Class getTargetActivity() {
            return targetActivity;
        }

        public int getIconRes() {
            return iconRes;
        }

        /**
         * Both null and empty come back as "", so callers can pass the result straight to setText.
         */
        public String getSubtitle() {
            if (TextUtils.isEmpty(subtitle)) {
                return "";
            } else {
                return subtitle;
            }
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setTargetActivity(Class targetActivity) {
            this.targetActivity = targetActivity;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
