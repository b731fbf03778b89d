/*
 * Shows a full-width, bottom-aligned dialog listing the app's permissions, each with a switch
 * showing whether it is currently granted. onStart rebuilds the list through
 * refreshPermissionStatus, which relies on the adapter created in onCreate. Switching a row off
 * opens the system app-details page; switching one on maps the row back to a fixed slot, requests
 * the matching permissions through PermissionX and refreshes when done. The back button, when
 * permissions were passed in, reports whether all of them are granted, then dismisses.
 */
package com.netease.nim.uikit.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.permissionx.guolindev.PermissionX;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.my.model.PermissionItem;
import com.permissionx.guolindev.request.ExplainScope;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PermissionDialog extends Dialog {
    /**
     * Read only in onCreate, so it must be set through altFocusable before the dialog is first
     * shown.
     */
    private boolean flagAltFocusableIM = false;

    /**
     * Checked when the back button is pressed; null with the one-argument constructor, in which
     * case no result is reported.
     */
    private String[] requestPermissions;
    private PermissionAdapter adapter;
    /**
     * The same list instance is handed to the adapter and refilled by refreshPermissionStatus.
     */
    private final List<PermissionItem> data = new ArrayList<>();
    /**
     * Kept apart from getContext() because the PermissionX request needs a FragmentActivity, which
     * is checked with instanceof when a switch is turned on.
     */
    private final Context mContext;
    private ICommonBoolCallBack iCommonBoolCallBack;


    public PermissionDialog(Context context, String[] requestPermissions, ICommonBoolCallBack iCommonBoolCallBack) {
        super(context, R.style.BaseDialogStyle);
        this.mContext = context;
        this.requestPermissions = requestPermissions;
        this.iCommonBoolCallBack = iCommonBoolCallBack;
    }

    public PermissionDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        this.mContext = context;
    }

    /**
     * Looks up the app's BuildConfig class from the package name and reads its static
     * IS_GOOGLE_CHANNEL field by reflection; a missing class or field, any other failure or a
     * non-Boolean value yields false.
     */
    private boolean isGoogleChannel(Context context) {
        try {
            Class<?> aClass = Class.forName(context.getPackageName() + ".BuildConfig");
            Field field = aClass.getDeclaredField("IS_GOOGLE_CHANNEL");
            field.setAccessible(true);
            Object o = field.get(null);
            if (o instanceof Boolean) {
                return (boolean) o;
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    private void jumpToSettingPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Points the settings screen at this app's own entry.
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        getContext().startActivity(intent);
    }

    @SuppressLint("MissingPermission")
    private void refreshPermissionStatus() {
        // Rebuilding from scratch on each call picks up permissions changed outside the dialog,
        // such as in system settings.
        data.clear();

        // Items are created in a fixed slot order 0 to 7: camera, location, Wi-Fi, audio, storage,
        // Bluetooth, notifications, phone state. The switch handler in onCreate relies on this
        // order.
        PermissionItem item1 = new PermissionItem(R.drawable.icon_permission_camera, getContext().getString(R.string.permission_camera_title),
                getContext().getString(R.string.permission_camera_detail), false);
        PermissionItem item2 = new PermissionItem(R.drawable.icon_permission_location, getContext().getString(R.string.permission_location_title),
                getContext().getString(R.string.permission_location_detail), false);
        PermissionItem item3 = new PermissionItem(R.drawable.icon_permission_wifi, getContext().getString(R.string.permission_wifi_title),
                getContext().getString(R.string.permission_wifi_detail), false);
        PermissionItem item4 = new PermissionItem(R.drawable.icon_permission_audio, getContext().getString(R.string.permission_audio_title),
                getContext().getString(R.string.permission_audio_detail), false);
        PermissionItem item5 = new PermissionItem(R.drawable.icon_permission_store, getContext().getString(R.string.permission_store_title),
                getContext().getString(R.string.permission_store_detail), false);
        PermissionItem item6 = new PermissionItem(R.drawable.icon_permission_bluetooth, getContext().getString(R.string.permission_bluetooth_title),
                getContext().getString(R.string.permission_bluetooth_detail), false);
        PermissionItem item7 = new PermissionItem(R.drawable.icon_permission_notification, getContext().getString(R.string.permission_notification_title),
                getContext().getString(R.string.permission_notification_detail), false);
        PermissionItem item8 = new PermissionItem(R.drawable.icon_permission_phone_state, getContext().getString(R.string.permission_phone_state_title),
                getContext().getString(R.string.permission_phone_state_detail), false);


        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            item1.setOpen(true);
        }
        if (getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            item2.setOpen(true);
        }
        if (getContext().checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            item3.setOpen(true);
        }
        if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            item4.setOpen(true);
        }
        // On SDK 33 and above storage is not checked and only the SCAN and CONNECT pair counts for
        // Bluetooth; item5 stays false but is not shown.
        if (Build.VERSION.SDK_INT >= 33) {
            if (getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                    && getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                item6.setOpen(true);
            }
        } else {
            // Storage counts as on only when both read and write are granted.
            if (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                item5.setOpen(true);
            }
            // Bluetooth needs both SCAN and CONNECT on SDK 31 and 32, and both BLUETOOTH and
            // BLUETOOTH_ADMIN below that.
            if (Build.VERSION.SDK_INT >= 31) {
                if (getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                        && getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    item6.setOpen(true);
                }
            } else if (getContext().checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                    && getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED) {
                item6.setOpen(true);
            }
        }
        // Notifications are read from the notification manager's enabled setting rather than a
        // runtime permission check.
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager.areNotificationsEnabled()) {
            item7.setOpen(true);
        }
        if (getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            item8.setOpen(true);
        }

        data.add(item1);
        data.add(item2);
        data.add(item3);
        data.add(item4);
        // The visible list thus has 8 rows on SDK 31 and 32, and 7 rows otherwise: no storage on
        // 33 and above, no Bluetooth below 31.
        if (Build.VERSION.SDK_INT < 33) {
            data.add(item5);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            data.add(item6);
        }
        data.add(item7);
        data.add(item8);

        // adapter is assigned in onCreate, which runs before onStart; this is also reached from
        // each PermissionX request callback.
        adapter.updateData(data);
    }


    /**
     * 设置是否添加 FLAG_ALT_FOCUSABLE_IM 标记
     */
    public PermissionDialog altFocusable(boolean on) {
        // Returns this for chaining; it only has an effect if called before the dialog is first
        // shown.
        this.flagAltFocusableIM = on;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);

        DisplayMetrics d = getContext().getApplicationContext().getResources().getDisplayMetrics(); // 获取屏幕宽、高度
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (flagAltFocusableIM) {
            // FLAG_ALT_FOCUSABLE_IM changes how this window interacts with the input method.
            attributes.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }
        // Full screen width together with bottom gravity places the dialog as a bottom sheet.
        attributes.width = d.widthPixels;
        window.setAttributes(attributes);

        // Outside touches do not close the dialog; only the back button path below reports a
        // result.
        setCanceledOnTouchOutside(false);

        // This layout's switch1 is not used by this dialog and is hidden.
        Switch sw = findViewById(R.id.switch1);
        sw.setVisibility(View.GONE);
        findViewById(R.id.btn_back).setOnClickListener(res -> {
            if (requestPermissions != null) {
                // An empty array leaves has true, so the callback then reports true.
                boolean has = true;
                for (String permission : requestPermissions) {
                    // Stops at the first permission that is not granted.
                    if (!PermissionX.isGranted(mContext, permission)) {
                        has = false;
                        break;
                    }
                }
                if (iCommonBoolCallBack != null) {
                    iCommonBoolCallBack.callBack(has);
                }
            }
            // Dismisses whether or not a result was reported.
            dismiss();
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row callback: position is the visible row index and b the new switch state.
        recyclerView.setAdapter(adapter = new PermissionAdapter(getContext(), data, (position, b) -> {
            if (!b) {
                // Turning a switch off is not handled here; the user is sent to the app's system
                // settings page instead.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                getContext().startActivity(intent);
            } else {
                // The PermissionX request needs a FragmentActivity; with any other context the
                // toggle does nothing.
                if (!(mContext instanceof FragmentActivity)) {
                    return;
                }
                // 列表会按系统版本省略存储或蓝牙条目，这里换算回固定的条目序号
                if (Build.VERSION.SDK_INT >= 33 && position >= 4) {
                    // For example on SDK 34 visible row 4 (Bluetooth) becomes slot 5 and row 5
                    // (notifications) becomes slot 6.
                    position++;
                }
                if (Build.VERSION.SDK_INT < 31 && position >= 5) {
                    // For example on SDK 30 visible row 5 (notifications) becomes slot 6 and row 6
                    // (phone state) slot 7; on SDK 31 and 32 nothing shifts.
                    position++;
                }
                String message = null;
                String[] permss = null;
                if (position == 0) {
                    message = getContext().getString(R.string.permission_camera_detail);
                    permss = new String[]{Manifest.permission.CAMERA};

                } else if (position == 1) {
                    message = getContext().getString(R.string.permission_location_detail);
                    permss = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                } else if (position == 2) {
                    message = getContext().getString(R.string.permission_wifi_detail);
                    permss = new String[]{Manifest.permission.ACCESS_WIFI_STATE};
                } else if (position == 3) {
                    message = getContext().getString(R.string.permission_audio_detail);
                    permss = new String[]{Manifest.permission.RECORD_AUDIO};
                } else if (position == 4) {
                    message = getContext().getString(R.string.permission_store_detail);
                    // On SDK 33 and above the storage slot requests nothing.
                    if (Build.VERSION.SDK_INT >= 33) {
                        return;
                    }
                    permss = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                } else if (position == 5) {
                    message = getContext().getString(R.string.permission_bluetooth_detail);
                    if (Build.VERSION.SDK_INT >= 31) {
                        permss = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                    } else {
                        permss = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
                    }
                } else if (position == 6) {
                    // Notifications are not requested at runtime here; the app's settings page is
                    // opened instead.
                    jumpToSettingPage();
                    return;
                } else if (position == 7) {
                    message = getContext().getString(R.string.permission_phone_state_detail);
                    permss = new String[]{Manifest.permission.READ_PHONE_STATE};
                } else {
                    // Positions outside slots 0 to 7 request nothing.
                    return;
                }
                // Copied into an effectively final local so the lambda below can capture it, since
                // message is reassigned above.
                String finalMessage = message;
                // The explain dialog shows the row's detail text, permanently denied permissions
                // lead to a go-to-settings prompt, and whatever the outcome the list is rebuilt so
                // the switches match the real status.
                PermissionX.init((FragmentActivity) mContext)
                        .permissions(permss)
                        .onExplainRequestReason((ExplainScope explainScope, @NonNull List<String> deniedList, boolean beforeRequest) ->
                                explainScope.showRequestReasonDialog(deniedList, finalMessage, getContext().getString(R.string.agree), getContext().getString(R.string.cancel))
                        )
                        .onForwardToSettings((forwardScope, deniedList) ->
                                forwardScope.showForwardToSettingsDialog(deniedList, getContext().getString(R.string.permission_go_setting), getContext().getString(R.string.ensure), getContext().getString(R.string.cancel))
                        )
                        .request((allGranted, grantedList, deniedList) -> refreshPermissionStatus());
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog is shown, so the switches reflect the current grants.
        refreshPermissionStatus();
    }

    /**
     * Receives true only if every permission in requestPermissions was granted when the back
     * button was pressed.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public interface ICommonBoolCallBack {
        void callBack(Boolean ret);
    }
}
