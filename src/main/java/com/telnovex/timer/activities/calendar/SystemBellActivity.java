/*
 * Shows a grouped list of alarm bells and hands the chosen one back to the caller as an activity
 * result. The list starts with a recommended group of two entries and a custom group of one entry
 * that opens a local file picker. A third group of server-provided bells is appended when the
 * network request succeeds. Taps on children update audioType, selectedName and selectedValue, and
 * the toolbar back button or the back key returns them as extras. Previews of server bells play
 * through the shared AudioPlayer singleton, which is paused and resumed with the activity and
 * released on destroy.
 */
package com.telnovex.timer.activities.calendar;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Bell;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.model.Mp3Info;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.permission.PermissionDialog;


import app.util.ToastHelper;
import app.prefs.AppSettings;
import player.AudioPlayer;
import app.adapter.ExpandableGroupAdapter;
import app.binding.RecyclerPageBinding2;

import com.permissionx.guolindev.PermissionX;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SystemBellActivity extends BaseActivity<RecyclerPageBinding2> {

    public RecyclerView recyclerView;
    public TextView titleText;
    public ImageView headerImage;
    /**
     * Group order matters, because onChildClick, onActivityResult and BellAdapter all address
     * groups by index: 0 is recommended, 1 is custom and 2 is the fetched system bells.
     */
    public List<GroupEntity<String, Bell.BellsBean>> groups;
    public BellAdapter adapter;
    /**
     * Stays null until a selection is made, and returnResult adds extras to the result only once
     * it is set.
     */
    public Constant.AUDIO_TYPE audioType;
    public String selectedName;
    public String selectedValue;

    /**
     * Static accessor so the anonymous response handler in loadBellList can reach the activity.
     */
    public static Activity activityOf(SystemBellActivity activity) {
        return activity.getActivity();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.Q0;
    }

    @Override
    public RecyclerPageBinding2 createBinding() {
        return RecyclerPageBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        recyclerView = binding.recyclerView;
        headerImage = binding.toolbar.backButton;
        titleText = binding.toolbar.titleText;
        headerImage.setOnClickListener(this::onBackClick);
        headerImage.setImageResource(R.drawable.D6);
        titleText.setText(getString(R.string.ru));
        groups = new ArrayList<>();
        String recommendedTitle = getString(R.string.mt);
        List<Bell.BellsBean> recommendedBells = new ArrayList<>();
        Bell.BellsBean getUpBell = new Bell.BellsBean(getString(R.string.Qa));
        Bell.BellsBean sleepBell = new Bell.BellsBean(getString(R.string.qt));
        recommendedBells.add(getUpBell);
        recommendedBells.add(sleepBell);
        // The recommended entries carry only a display name. onChildClick works out their
        // selection from the child position, not from these objects.
        GroupEntity<String, Bell.BellsBean> recommendedGroup = new GroupEntity<>(recommendedTitle, "", recommendedBells);

        String customTitle = getString(R.string.Q6);
        List<Bell.BellsBean> customBells = new ArrayList<>();
        // The custom entry starts with no name or detail, so the adapter shows a placeholder
        // detail until a file is picked.
        Bell.BellsBean customBell = new Bell.BellsBean();
        customBells.add(customBell);
        GroupEntity<String, Bell.BellsBean> customGroup = new GroupEntity<>(customTitle, "", customBells);


        groups.add(recommendedGroup);
        groups.add(customGroup);

        adapter = new BellAdapter(this, groups);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnChildClickListener((adapter1, holder, groupPosition, childPosition) -> this.onGroupChildItemClick(adapter1, holder, groupPosition, childPosition));

        // The request starts after the adapter is attached, so addGroup can append the fetched
        // group when the response arrives.
        loadBellList();
    }

    private void onBackClick(View v) {
        returnResult();
    }

    private void returnResult() {
        // The result is RESULT_OK whether or not anything was picked. Without a selection the
        // intent carries no extras.
        if (audioType != null) {
            Intent intent = new Intent();
            intent.putExtra("audio_type", audioType);
            intent.putExtra("select_value", selectedValue);
            intent.putExtra("select_name", selectedName);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key's down event sends it through returnResult, so the selection is
        // delivered instead of the default back handling running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            returnResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void onGroupChildItemClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        onChildClick(groupPosition, childPosition);
    }

    public final void onChildClick(int groupPosition, int childPosition) {
        // A tap on the custom group does not change the check marks here. onActivityResult moves
        // them once a file comes back from the picker.
        if (groupPosition != 1) {
            adapter.clearChecks();
            adapter.groups.get(groupPosition).getChildren().get(childPosition).setCheck(true);
            adapter.notifyDataChanged();
        } else {
            pickLocalBell();
        }

        if (groupPosition == 0) {
            // Child 0 is the first recommended entry, so position 0 gives GET_UP and position 1
            // gives SLEEP.
            audioType = childPosition == 0 ? Constant.AUDIO_TYPE.GET_UP : Constant.AUDIO_TYPE.SLEEP;
            selectedName = childPosition == 0 ? getString(R.string.Ra) : getString(R.string.rt);
        }

        // Only server-fetched bells have an id and URL, so they alone set selectedValue and start
        // a preview. A tap in any other group stops a preview that is playing.
        if (groupPosition == 2) {
            Bell.BellsBean bellsBean = adapter.groups.get(groupPosition).getChildren().get(childPosition);
            selectedValue = bellsBean.getId();
            audioType = Constant.AUDIO_TYPE.SYSTEM_BELL;
            selectedName = localizeName(bellsBean.getName());
            replacePlayback(bellsBean.getUrl());
        } else {
            stopPlayback();
        }

    }

    public final void pickLocalBell() {
        // From API 33 the picker opens without a storage permission check. On older versions
        // READ_EXTERNAL_STORAGE must already be granted; if it is not, a PermissionDialog asks for
        // it and reports to onPermissionResult. Request code 1000 is what onActivityResult
        // matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            presenter.launchForResult(LocalBellActivity.class, 1000);
        } else {
            if (PermissionX.isGranted(getActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
                presenter.launchForResult(LocalBellActivity.class, 1000);
            } else {
                new PermissionDialog(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, this::onPermissionResult).show();
            }
        }
    }

    public final void onPermissionResult(Boolean granted) {
        // If the permission is denied, nothing is launched and the screen stays as it is.
        if (granted) {
            presenter.launchForResult(LocalBellActivity.class, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1000) {
            if (data != null) {
                // The check marks move to the custom entry before the returned Mp3Info is read. A
                // result without the "key" extra therefore leaves the selection fields as they
                // were.
                adapter.clearChecks();
                Bell.BellsBean bellsBean = adapter.groups.get(1).getChildren().get(0);
                bellsBean.setCheck(true);
                Mp3Info info = data.getParcelableExtra("key");
                if (info == null) {
                    return;
                }
                // The file title becomes both the entry's detail line and the selected name, and
                // its URL is the value returned to the caller.
                bellsBean.setDetail(info.getTitle());
                selectedValue = info.getUrl();
                selectedName = info.getTitle();
                audioType = Constant.AUDIO_TYPE.MY_BELL;
                adapter.notifyDataChanged();
            }
        }
    }

    private void replacePlayback(String url) {
        // Used only for server bells, so each such tap restarts playback from the newly selected
        // URL.
        stopPlayback();
        startPlayback(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayback();
    }

    private void stopPlayback() {
        AudioPlayer.getInstance().release();
    }

    private void startPlayback(String url) {
        AudioPlayer.getInstance().load(url).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume stops a preview from playing while the screen is
        // in the background. onDestroy releases the player through stopPlayback.
        AudioPlayer.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioPlayer.getInstance().resume();
    }

    public final String localizeName(String name) {
        return localizeBellName(this, name);
    }

    // Maps the built-in bell names to their string resources
    public static String localizeBellName(Context context, String name) {
        // Empty names, and any name while the app uses simplified Chinese, come back unchanged.
        // Otherwise known names map to string resources, and unknown names fall back to their
        // original text.
        if (TextUtils.isEmpty(name) || AppSettings.isSimplifiedChinese(context)) {
            return name;
        }
        switch (name) {
            case "不要睡懒觉":
                return context.getString(R.string.R3);
            case "清新舒适闹铃":
                return context.getString(R.string.O3);
            case "电子闹铃声":
                return context.getString(R.string.M3);
            // The ASCII and full-width bracket spellings of this name resolve to the same
            // resource, just as NoteTextHelper treats both bracket kinds alike.
            case "眼保健操音乐(新版)":
            case "眼保健操音乐（新版）":
                return context.getString(R.string.N3);
            case "卡农的音乐盒":
                return context.getString(R.string.K3);
            case "海鸥":
                return context.getString(R.string.U3);
            case "钢琴":
                return context.getString(R.string.S3);
            case "风铃":
                return context.getString(R.string.W3);
            case "棉花糖":
                return context.getString(R.string.Q3);
            case "电话虫":
                return context.getString(R.string.V3);
            case "经典闹铃声":
                return context.getString(R.string.L3);
            case "公鸡打鸣":
                return context.getString(R.string.T3);
            // These two names return the same strings that onChildClick stores as selectedName for
            // the recommended entries.
            case "睡前总结":
                return context.getString(R.string.rt);
            case "渐强提示音":
                return context.getString(R.string.P3);
            case "起床简报":
                return context.getString(R.string.Ra);
            case "鸟语花香":
                return context.getString(R.string.J3);
            default:
                return name;
        }
    }

    private void loadBellList() {
        // Requests the bell list with the stored user's access token and user id, and handles the
        // response in the callbacks below.
        new APIHttpClient<>(getActivity(),
                RetrofitUtil.createApi(ClientService.class, getActivity())
                        .clock_device_bell_list(AppSettings.getUser(getActivity()).getAccess_token()
                                , AppSettings.getUser(getActivity()).getUser_id()))
                .doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object result) {
                super.onSYouSuccess(result);
                BaseModel<Bell> baseModel = (BaseModel<Bell>) result;
                // The response code is a string, so success means the literal "200". An empty or
                // missing bell list adds no group and leaves only the two fixed groups.
                if (baseModel.getCode().equals("200")) {
                    Bell data = baseModel.getData();
                    if (data != null && data.getBells() != null && data.getBells().size() > 0) {
                        String systemTitle = getString(R.string.ru);
                        // The fetched group reuses the screen's title string as its header.
                        GroupEntity group = new GroupEntity<>(systemTitle, "", data.getBells());
                        adapter.addGroup(group);
                    }
                } else {
                    // Concatenating with "" turns a null message into the text "null" instead of
                    // throwing.
                    ToastHelper.showTimed(activityOf(SystemBellActivity.this), "" + baseModel.getMsg());
                }
            }
        });
    }

    public static class BellAdapter extends ExpandableGroupAdapter<String, Bell.BellsBean> {

        public BellAdapter(Context context, List<GroupEntity<String, Bell.BellsBean>> groups) {
            super(context, groups);
        }

        /**
         * The new group goes to the end of the list; 2 is passed to notifyGroupInserted because two
         * fixed groups come first.
         */
        public void addGroup(GroupEntity<String, Bell.BellsBean> entity) {
            groups.add(entity);
            notifyGroupInserted(2);
        }

        @Override
        public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
            GroupEntity<String, Bell.BellsBean> group = groups.get(groupPosition);
            Bell.BellsBean childItem = group.getChildren().get(childPosition);

            ImageView localImage = holder.get(R.id.M5);
            TextView nameTV = holder.get(R.id.Hg);
            ImageView folderImage = holder.get(R.id.Q5);
            TextView detailTV = holder.get(R.id.Jg);
            View divider = holder.get(R.id.jp);

            // Only the custom group shows the folder icon and a detail line. The detail falls back
            // to a placeholder string until a file has been picked.
            if (groupPosition == 1) {
                folderImage.setVisibility(View.VISIBLE);
                detailTV.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(childItem.getDetail())) {
                    detailTV.setText(mContext.getString(R.string.ek));
                } else {
                    detailTV.setText(childItem.getDetail());
                }
            } else {
                folderImage.setVisibility(View.GONE);
                detailTV.setVisibility(View.GONE);
            }
            // Every bind runs the name through localizeBellName, so both the fixed entries and the
            // fetched bells follow the app language.
            nameTV.setText(localizeBellName(mContext, childItem.getName()));
            if (childItem.isCheck()) {
                localImage.setVisibility(View.VISIBLE);
            } else {
                localImage.setVisibility(View.GONE);
            }
            // The divider is hidden under each group's last child, so only rows between children
            // of the same group get one.
            if (childPosition == group.getChildren().size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }

        public void clearChecks() {
            // Clears every group, including the fetched one, so after the caller marks the new
            // child it is the only one checked.
            for (GroupEntity<String, Bell.BellsBean> group : groups) {
                for (Bell.BellsBean childItem : group.getChildren()) {
                    childItem.setCheck(false);
                }
            }
        }

        @Override
        public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
            TextView headerName = holder.get(R.id.Yn);
            headerName.setText(groups.get(groupPosition).getHeader().toString());
        }

        @Override
        public int getChildLayout(int viewType) {
            return R.layout.L4;
        }

        @Override
        public int getHeaderLayout(int viewType) {
            return R.layout.M4;
        }

    }

}
