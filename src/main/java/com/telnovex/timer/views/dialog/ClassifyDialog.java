/*
 * Shows a bottom sheet that lists the schedule collections stored on the server for the current
 * device and lets the user add one. `onCreate` builds the list and calls `loadCollections`. The
 * add button inserts a placeholder row of type 1, and the adapter's `onNewCollection` callback
 * sends the name through `addCollection`, which reloads the whole list on success. Every dismissal
 * reports the adapter's selected names, together with the comma-joined class string given to the
 * constructor, to the `SelectListener`.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.ScheduleCollection;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.ListDividerDecoration;

import app.adapter.CollectionSelectAdapter;
import app.binding.SettingsBinding2;
import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyDialog extends BaseDialog<SettingsBinding2> {

    public final Context context;

    /**
     * Split from the constructor's comma-separated string, for example "work,home" gives [work,
     * home]. This class never changes it afterwards.
     */
    public final List<String> classes;

    public SelectListener selectListener;

    public CollectionSelectAdapter adapter;

    public ClassifyDialog(Context context, String classify) {
        super(context, R.style.e);
        this.context = context;
        // A null string gives an empty list. The list is built as an `ArrayList`, so it can be
        // resized, unlike the fixed-size list that `Arrays.asList` returns.
        this.classes = classify == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(classify.split(",")));
    }

    @Override
    public SettingsBinding2 inflateBinding() {
        return SettingsBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width comes from the application context's display metrics, so the sheet spans the
        // full screen width.
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);

        // A tap outside the sheet goes through the overridden `dismiss`, so it also notifies the
        // select listener.
        setCanceledOnTouchOutside(true);

        binding.buttonB.setOnClickListener(this::onCloseClick);
        binding.buttonA.setOnClickListener(this::onAddClick);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), DensityUtil.dpToPxPrecise(getContext(), 0.5), DensityUtil.dpToPx(getContext(), 15.0F), R.color.I0, true));

        adapter = new CollectionSelectAdapter(getContext(), classes);
        // Of the adapter callbacks, only `onNewCollection` does anything here; edit, delete,
        // rename and status changes are ignored.
        adapter.setListener(new CollectionSelectAdapter.CollectionListener() {
            @Override
            public void onEdit(String collectionName, String opItemTitle) {
            }

            @Override
            public void onDelete(String collectionName) {
            }

            @Override
            public void onRename(String collectionName, String opItemTitle) {
            }

            @Override
            public void onStatusChanged(String name, int status) {
            }

            @Override
            public void onNewCollection(String name) {
                addCollection(name);
            }
        });
        binding.recyclerView.setAdapter(adapter);

        // The list is fetched again each time the dialog is created. It stays empty until the
        // response arrives.
        loadCollections();
    }

    /**
     * Sends the access token, the current device id and the new name as request parameters. On
     * code "200" it refetches the full list rather than inserting the row locally. Any other code
     * shows the server's message. Transport failures fall through to the base handler.
     */
    public final void addCollection(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getContext()).getAccess_token());
        params.put("time_palace_id", AppSettings.getCurrentDeviceId(getContext()));
        params.put("name", name);

        ClientService sdService = RetrofitUtil.createApi(ClientService.class, getContext());
        Call call = sdService.scheduleCollectionAdd(params);
        APIHttpClient client = new APIHttpClient<>(context, call);

        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel model = (BaseModel) response;
                if (model.getCode().equals("200")) {
                    loadCollections();
                } else {
                    ToastHelper.showTimed(getContext(), model.getMsg());
                }
            }
        });
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Only one unsaved type-1 row may exist at a time; while one is present, the add button does
     * nothing.
     */
    private void onAddClick(View view) {
        for (ScheduleCollection c : adapter.getCollections()) {
            if (c.getType() == 1) {
                return;
            }
        }

        ScheduleCollection collection = new ScheduleCollection(1);
        adapter.addCollection(collection);

        // Passing 1 hides the empty-state text, because the list now has at least the new row.
        setEmptyVisibility(1);
    }

    /**
     * The listener is notified after the superclass dismiss, so every way of closing the sheet
     * (close button, outside tap or a call from code) reports the selection.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        notifySelected();
    }

    private void notifySelected() {
        // The check on `adapter` skips notifying when `dismiss` runs before `onCreate` has built
        // the adapter. The second argument re-joins the constructor's classes, for example [work,
        // home] becomes "work,home".
        if (selectListener != null && adapter != null) selectListener.onSelected(adapter.getSelectedNames(), String.join(",", classes));
    }

    /**
     * Replaces all adapter rows with the server's list, which also drops any unsaved placeholder
     * row, then updates the empty-state text from the new item count.
     */
    public final void loadCollections() {
        String time_palace_id = AppSettings.getCurrentDeviceId(getContext());

        ClientService sdService = RetrofitUtil.createApi(ClientService.class, getContext());
        Call call = sdService.getScheduleCollection(AppSettings.getUser(getContext()).getAccess_token(), time_palace_id);
        APIHttpClient client = new APIHttpClient<>(context, call);

        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel model = (BaseModel) response;
                if (model.getCode().equals("200")) {
                    adapter.setCollections((List<ScheduleCollection>) model.getData());
                    setEmptyVisibility(adapter.getItemCount());
                } else {
                    ToastHelper.showTimed(getContext(), model.getMsg() + "");
                }
            }
        });
    }

    /**
     * A count above zero hides the empty-state text; zero shows it.
     */
    public final void setEmptyVisibility(int count) {
        binding.textView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    public interface SelectListener {
        void onSelected(String selectedClasses, String selectables);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
