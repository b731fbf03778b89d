/*
 * Shows a bottom-anchored, full-screen-width dialog that lists device permissions plus
 * notifications, each with a switch showing whether it is currently granted. On each onStart,
 * loadItems rebuilds items and the parallel itemIds from live checks and hands them to the
 * adapter. Flipping a switch on requests that permission through PermissionX and reloads the list
 * when the request ends, while flipping one off opens the app's system settings page. The confirm
 * button reports through the callback whether every permission passed to the constructor is
 * granted, then dismisses.
 */
package com.telnovex.timer.views.permission;

import android.Manifest;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.telnovex.timer.R;
import com.telnovex.timer.model.PermissionItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.permissionx.guolindev.PermissionX;

public class PermissionDialog extends Dialog {

    public final Context context;
    /**
     * Optional; set only by the three-argument constructor and read only in onConfirm.
     */
    public String[] permissions;
    public ResultCallback callback;
    /**
     * Created in onCreate, so loadItems must not run before then.
     */
    public PermissionAdapter adapter;

    public final List<PermissionItem> items = new ArrayList<>();
    // Permission ids of the listed items, in the same order as items
    public final List<Integer> itemIds = new ArrayList<>();
    public boolean windowFlagEnabled = false;

    /**
     * Takes effect only if called before onCreate, which reads the flag once when setting up the
     * window; returns this for chaining.
     */
    public PermissionDialog setWindowFlagEnabled(boolean enabled) {
        windowFlagEnabled = enabled;
        return this;
    }

    /**
     * Reads the static IS_GOOGLE_CHANNEL field of the app package's BuildConfig class by
     * reflection. It returns false when the class or field is absent, when the value is not a
     * Boolean, or when anything is thrown.
     */
    public final boolean isGoogleChannel(Context context) {
        try {
            Class<?> clazz = Class.forName(context.getPackageName() + ".BuildConfig");
            Field field = clazz.getDeclaredField("IS_GOOGLE_CHANNEL");
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Boolean) {
                return (boolean) value;
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Opens the system app details screen for this package, where permissions can be changed by
     * hand.
     */
    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        getContext().startActivity(intent);
    }

    /**
     * Passes true only if every entry in permissions is granted, checking in order and stopping at
     * the first denied one. An empty array yields true, and with permissions null no result is
     * sent; the dialog is dismissed in every case.
     */
    public final void onConfirm(View view) {
        if (permissions != null) {
            boolean isGranted = true;
            for (String permission : permissions) {
                if (!PermissionX.isGranted(context, permission)) {
                    isGranted = false;
                    break;
                }
            }
            if (callback != null) {
                callback.onResult(isGranted);
            }
        }
        dismiss();
    }

    /**
     * Shows PermissionX's explanation dialog for the still-denied permissions, with the toggled
     * item's title text as the message and two button labels from resources.
     */
    public final void showRationale(String title, ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
        scope.showRequestReasonDialog(deniedList, title
                , getContext().getString(R.string.c2)
                , getContext().getString(R.string.y4));
    }

    /**
     * Shows PermissionX's dialog that directs the user to settings for the denied permissions it
     * hands over, with the message and button labels taken from resources.
     */
    public final void showForwardDialog(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList
                , getContext().getString(R.string.Tl)
                , getContext().getString(R.string.B9)
                , getContext().getString(R.string.y4));
    }

    /**
     * Ignores the outcome and rebuilds the list, so each switch ends up matching the real grant
     * state; a switch the user turned on goes back off if the request was denied.
     */
    public final void onRequestFinished(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        this.loadItems();
    }

    public final void onItemToggled(int position, boolean checked) {
        // Maps the row back to its fixed id, 0 to 7, because rows shift with the platform level.
        // On API 33 and above storage is left out, so position 4 holds id 5; below API 31
        // Bluetooth is left out, so position 4 holds id 4 and position 5 holds id 6.
        int id = itemIds.get(position);
        // Switching a permission off can only be done in the system app settings
        if (!checked) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
            intent.setData(uri);
            getContext().startActivity(intent);
            return;
        }
        // PermissionX needs a FragmentActivity; with any other context, switching an item on does
        // nothing and the switch stays on until the next reload.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        String title;
        String[] permArray;
        if (id == 0) {
            title = getContext().getString(R.string.Rl);
            permArray = new String[]{Manifest.permission.CAMERA};
        } else if (id == 1) {
            title = getContext().getString(R.string.Ul);
            permArray = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        } else if (id == 2) {
            title = getContext().getString(R.string.em);
            permArray = new String[]{Manifest.permission.ACCESS_WIFI_STATE};
        } else if (id == 3) {
            title = getContext().getString(R.string.Ll);
            permArray = new String[]{Manifest.permission.RECORD_AUDIO};
        } else if (id == 4) {
            title = getContext().getString(R.string.bm);
            // Storage is not listed from API 33 up, so this id requests only the legacy read and
            // write pair, and only below that level.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return;
            } else {
                permArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
        } else if (id == 5) {
            title = getContext().getString(R.string.Pl);
            // From API 31 Bluetooth uses the scan and connect permissions; earlier levels use the
            // older pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permArray = new String[]{Manifest.permission.BLUETOOTH_SCAN
                        , Manifest.permission.BLUETOOTH_CONNECT};
            } else {
                permArray = new String[]{Manifest.permission.BLUETOOTH
                        , Manifest.permission.BLUETOOTH_ADMIN};
            }
        } else if (id == 6) {
            // Id 6 is the notifications row, which is not requested here; its state comes from the
            // notification manager in loadItems.
            openAppSettings();
            return;
        } else if (id == 7) {
            title = getContext().getString(R.string.Yl);
            permArray = new String[]{Manifest.permission.READ_PHONE_STATE};
        } else {
            return;
        }
        String finalTitle = title;
        // The request runs asynchronously: PermissionX may first show the rationale or settings
        // dialogs above, and its final result is passed on to onRequestFinished.
        PermissionX.init((FragmentActivity) context)
                .permissions(permArray)
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    this.showRationale(finalTitle, scope, deniedList, beforeRequest);
                })
                .onForwardToSettings((scope, deniedList) ->{
                    this.showForwardDialog(scope, deniedList);
                })
                .request((allGranted, grantedList, deniedList) -> {
                    this.onRequestFinished(allGranted, grantedList, deniedList);
                });
    }

    /**
     * Called from onStart and after each permission request; it clears both lists first so that
     * repeated calls don't duplicate rows.
     */
    public final void loadItems() {
        items.clear();
        itemIds.clear();
        // Every item starts closed and is set open below only when its check passes.
        PermissionItem cameraItem = new PermissionItem(R.drawable.U6
                , getContext().getString(R.string.Sl)
                , getContext().getString(R.string.Rl)
                , false);
        PermissionItem locationItem = new PermissionItem(R.drawable.V6
                , getContext().getString(R.string.Vl)
                , getContext().getString(R.string.permission_location_detail)
                , false);
        PermissionItem wifiItem = new PermissionItem(R.drawable.Z6
                , getContext().getString(R.string.fm)
                , getContext().getString(R.string.em)
                , false);
        PermissionItem microphoneItem = new PermissionItem(R.drawable.S6
                , getContext().getString(R.string.Nl)
                , getContext().getString(R.string.Ll)
                , false);
        PermissionItem storageItem = new PermissionItem(R.drawable.Y6
                , getContext().getString(R.string.cm)
                , getContext().getString(R.string.bm)
                , false);
        PermissionItem bluetoothItem = new PermissionItem(R.drawable.T6
                , getContext().getString(R.string.Ql)
                , getContext().getString(R.string.Pl)
                , false);
        PermissionItem notificationItem = new PermissionItem(R.drawable.W6
                , getContext().getString(R.string.Xl)
                , getContext().getString(R.string.Wl)
                , false);
        PermissionItem phoneItem = new PermissionItem(R.drawable.X6
                , getContext().getString(R.string.Zl)
                , getContext().getString(R.string.Yl)
                , false);

        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraItem.setOpen(true);
        }
        if (getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationItem.setOpen(true);
        }
        if (getContext().checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            wifiItem.setOpen(true);
        }
        if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            microphoneItem.setOpen(true);
        }
        // Storage counts as open only when both read and write are granted, and it is checked only
        // below API 33, which matches when it is listed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                storageItem.setOpen(true);
            }
        }
        // Bluetooth likewise needs both permissions of the pair for its platform level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if(getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                    && getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                bluetoothItem.setOpen(true);
            }
        } else {
            if (getContext().checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                    && getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED) {
                bluetoothItem.setOpen(true);
            }
        }
        // Notifications are read from the app's notification setting rather than from a permission
        // check.
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager.areNotificationsEnabled()) {
            notificationItem.setOpen(true);
        }
        if (getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            phoneItem.setOpen(true);
        }

        // items and itemIds are appended in step, so each position in one matches the same
        // position in the other; onItemToggled depends on that alignment.
        items.add(cameraItem);
        itemIds.add(0);
        items.add(locationItem);
        itemIds.add(1);
        items.add(wifiItem);
        itemIds.add(2);
        items.add(microphoneItem);
        itemIds.add(3);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            items.add(storageItem);
            itemIds.add(4);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            items.add(bluetoothItem);
            itemIds.add(5);
        }
        items.add(notificationItem);
        itemIds.add(6);
        items.add(phoneItem);
        itemIds.add(7);

        adapter.setItems(items);
    }

    /**
     * Without permissions and a callback, onConfirm only dismisses.
     */
    public PermissionDialog(Context context) {
        super(context, R.style.f);
        this.context = context;
    }

    public PermissionDialog(Context context, String[] permissions, ResultCallback callback) {
        super(context, R.style.f);
        this.context = context;
        this.permissions = permissions;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.K5);

        // Width comes from the application's display metrics, so the window spans the full screen
        // width, and gravity keeps it at the bottom.
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (windowFlagEnabled) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }
        attrs.width = dm.widthPixels;
        window.setAttributes(attrs);
        // Touches outside the dialog don't dismiss it.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.wf).setVisibility(View.GONE);
        findViewById(R.id.x).setOnClickListener((view) -> {
            this.onConfirm(view);
        });
        RecyclerView recyclerView = findViewById(R.id.ic);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Switch flips arrive as adapter positions and are routed to onItemToggled.
        adapter = new PermissionAdapter(getContext(), items, (int position, boolean checked) -> {
            this.onItemToggled(position, checked);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lists are filled here rather than in onCreate, once the adapter exists.
        loadItems();
    }

    /**
     * Receives whether all requested permissions were granted when confirm is pressed.
     */
    public interface ResultCallback {
        void onResult(Boolean result);
    }
}
