/*
 * Shows the devices stored in app settings as a vertical list with dividers, inside a centred
 * dialog 315dp wide, and reports which row the user tapped. onCreate sizes the window, reads the
 * stored device list and gives it to a DeviceAdapter. A row click goes through onItemSelected to
 * the listener as a list position, and then the dialog closes.
 */
package com.telnovex.timer.views.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.OnAccountSelectListener;

import com.telnovex.timer.R;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.views.ListDividerDecoration;


import app.adapter.DeviceAdapter;
import app.binding.TitledListBinding;
import app.prefs.AppSettings;
import app.util.DensityUtil;

import adapter.BaseRecyclerAdapter;

import java.util.List;

public class AccountSelectDialog extends BaseDialog<TitledListBinding> {

    /**
     * Receives the tapped row index. It may be null; taps then do nothing and the dialog stays
     * open.
     */
    public final OnAccountSelectListener listener;
    public final Context context;

    public AccountSelectDialog(@NonNull Context context,
                               OnAccountSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only the position is forwarded, and it indexes the device list read in onCreate. The dialog
     * is dismissed only when a listener exists.
     */
    private void onItemSelected(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onAccountSelected(position);
            dismiss();
        }
    }

    @Override
    public TitledListBinding inflateBinding() {
        return TitledListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is given in dp and converted to pixels for this screen, so the dialog keeps
        // the same physical size across densities.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dpToPx(getContext(), 315);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The divider uses 0.5dp passed through dpToPxExact, a 30dp value passed through dpToPx,
        // and the colour R.color.I0.
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getContext(),
                DensityUtil.dpToPxExact(getContext(), 0.5), DensityUtil.dpToPx(getContext(), 30), R.color.I0));

        // The adapter shows this list in order, so a position sent to the listener indexes the
        // same stored device list.
        MainListNews news = AppSettings.getMainDevices(context);
        List<Device> datas = news.getDevices();

        BaseRecyclerAdapter adapter = new DeviceAdapter(context, datas);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, holder, position) -> onItemSelected(view, holder, position));
    }


}
