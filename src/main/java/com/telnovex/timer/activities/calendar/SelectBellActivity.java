/*
 * Lets the user choose the sound source for a calendar alarm (AI, a user recording, or a system
 * bell) and an on/off ap setting, then returns that choice to the caller as an activity result.
 * initViews reads the current choice from the launching intent, builds the rows and marks the
 * selected one. Row taps either switch to AI in place, open AudioSelectDialog for recordings, or
 * start SystemBellActivity for a result. The confirm button, the back key, a picked recording and
 * a returned system bell all end in saveResultAndFinish. The fields audioType, selectValue,
 * selectName and apState are the shared state that callbacks and the adapter change and that
 * saveResultAndFinish sends back.
 */
package com.telnovex.timer.activities.calendar;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;


import callback.ApAttentionListener;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.config.Constant.AUDIO_TYPE;
import com.telnovex.timer.model.Audio;
import com.telnovex.timer.views.ListDividerDecoration;
import com.telnovex.timer.views.dialog.ApAttentionDialog;
import com.telnovex.timer.views.dialog.ApInfoInputDialog;
import com.telnovex.timer.views.dialog.AudioSelectDialog;

import app.binding.RecyclerPageBinding2;

import app.db.AudioDao;

import app.prefs.AppSettings;

import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static com.telnovex.timer.config.Constant.AUDIO_TYPE.AI;
import static com.telnovex.timer.config.Constant.AUDIO_TYPE.RECORD;

public class SelectBellActivity extends BaseActivity<RecyclerPageBinding2> {
    /**
     * Intent extra, default true; when false the system bell row is left out, and a system-type
     * selection passed in is reset to AI.
     */
    public static final String SHOW_SYSTEM_BELL = "show_system_bell";
    public RecyclerView recyclerView;
    public ImageView confirmButton;
    public List<ListItem> items;
    public BellAdapter adapter;
    public AUDIO_TYPE audioType = AUDIO_TYPE.AI;// 声音类型：AI、系统、用户录音
    public String selectValue;// 选中的声音的路径或者系统值
    public String selectName;// 选中的声音的名称
    /**
     * 0 means off and 1 means on; flipped by the button on row 0 and returned under the "ap"
     * extra.
     */
    public int apState;
    /**
     * Kept so that onActivityResult can refresh the open dialog after a new recording has been
     * stored.
     */
    public AudioSelectDialog audioDialog; // 录音选择框

    @Override
    public RecyclerPageBinding2 createBinding() {
        return RecyclerPageBinding2.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.Q0;
    }

    private void onConfirmClick(View view) {
        saveResultAndFinish();
    }

    /**
     * A null array means nothing was chosen, so the screen stays open; otherwise the recording
     * becomes the selection and the result is returned at once.
     */
    private void onRecordSelected(String[] strings) {
        if (strings != null) {
            selectValue = strings[1];//录音路径
            audioType = RECORD;
            selectName = strings[0];//录音名称
            saveResultAndFinish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A finished recording is stored as a new Audio row for the current user, and the open
            // dialog reloads its list; this screen is not closed.
            if (requestCode == 10012) {// 录音返回
                if (data != null) {
                    int duration = data.getIntExtra("duration", 0);
                    String path = data.getStringExtra("path");// 录音路径
                    // With no dialog open, the returned recording is neither stored nor shown.
                    if (audioDialog != null) {
                        Audio recording = new Audio();
                        recording.setAudioName(DateUtils.getNowString()); //录音默认名称
                        recording.setAudioDuration(duration);//录音时长
                        recording.setAudioUrl(path);//录音路径
                        recording.setAudioType(Audio.AudioType_Recorder);
                        recording.setCreatedAt(DateUtils.getNowTime());
                        List<Audio> audios = new ArrayList<>();
                        audios.add(recording);
                        String userId = AppSettings.getUser(this).getUser_id();
                        AudioDao audioDao = new AudioDao(this, userId);
                        boolean inserted = audioDao.insertAudios(audios);
                        // The DAO is closed right after the single insert; the dialog reloads only
                        // when the insert reported success.
                        audioDao.close();
                        if (inserted) {
                            audioDialog.reloadAudios();
                        }
                    }
                }
            } else if (requestCode == 10011) {// 系统铃声返回
                if (data != null) {
                    audioType = (AUDIO_TYPE) data.getSerializableExtra("audio_type");
                    selectValue = data.getStringExtra("select_value");
                    selectName = data.getStringExtra("select_name");
                    saveResultAndFinish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling runs, so the caller receives the
        // current selection.
        saveResultAndFinish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key-down returns the selection here; returning true stops the default
        // handling of that event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            saveResultAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveResultAndFinish() {
        // For AI the caller always gets null value and name, e.g. switching from a recording to AI
        // drops its old path; apState is sent for every type.
        if (audioType==AUDIO_TYPE.AI){
            selectValue =null;
            selectName =null;
        }
        Intent intent = new Intent();
        intent.putExtra("audio_type", audioType);
        intent.putExtra("select_value", selectValue);// 音源路径
        intent.putExtra("select_name", selectName);// 音源名称
        intent.putExtra("ap", apState);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void initViews() {
        recyclerView = binding.recyclerView;
        confirmButton = binding.toolbar.actionButton;
        confirmButton.setOnClickListener(this::onConfirmClick);
        StatusBarUtil.setStatusBarColor(this, Color.BLACK);
        confirmButton.setImageResource(R.drawable.D6);
        Serializable typeSerializable = getIntent().getSerializableExtra("audio_type");
        // A missing audio_type extra leaves null here, which matches neither AI nor RECORD in the
        // checks below.
        this.audioType = (AUDIO_TYPE) typeSerializable;
        selectValue = getIntent().getStringExtra("select_value");
        selectName = getIntent().getStringExtra("select_name");
        this.apState = getIntent().getIntExtra("ap", 0);

        boolean showSystemBell = getIntent().getBooleanExtra(SHOW_SYSTEM_BELL, true);
        items = new ArrayList<>();
        // Row order is fixed: 0 is AI, 1 is recording, 2 is system bell; the click listener and
        // the adapter both rely on these positions.
        items.add(new ListItem(false, getString(R.string.f2), ""));
        items.add(new ListItem(false, getString(R.string.Dn), ""));
        if (showSystemBell) {
            items.add(new ListItem(false, getString(R.string.ru), ""));
        } else {
            // A system-type selection cannot be shown without its row, so it falls back to AI with
            // no value or name.
            if (audioType != AI && audioType != RECORD){
                audioType=AI;
                selectValue =null;
                selectName =null;
            }
        }

        // Exactly one row is marked; the recording row shows the recording name as subtitle, and
        // the system row shows the localized bell name.
        if (audioType == AI) {
            items.get(0).setSelected(true);
        } else if (audioType == RECORD) {
            items.get(1).setSelected(true);
            items.get(1).setSubtitle(selectName);
        } else if (showSystemBell) {
            items.get(2).setSelected(true);
            items.get(2).setSubtitle(SystemBellActivity.localizeBellName(this, selectName));
        }

        adapter = new BellAdapter(this, R.layout.H4, items);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Only row 0 changes the selection in place; rows 1 and 2 leave it unchanged until
                // a choice comes back, which then finishes the screen.
                if (position == 0) {
                    audioType = AUDIO_TYPE.AI;
                    selectValue = null;
                    selectName = null;
                    // Passing a null name keeps the row's existing subtitle.
                    adapter.selectItem(position, selectName);
                } else if (position == 1) {
                    showAudioSelectDialog();
                } else if (showSystemBell && position == 2) {
                    openSystemBellActivity();
                }
            }
        });
        recyclerView.addItemDecoration(new ListDividerDecoration(this, DensityUtil.dip2px(this, 0.5), DensityUtil.dp2px(this, 15.0F), R.color.I0, true));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * A new dialog is created on each tap, and the field is replaced so onActivityResult refreshes
     * the latest one.
     */
    public final void showAudioSelectDialog() {
        audioDialog = new AudioSelectDialog(getActivity());
        audioDialog.setSelectListener(this::onRecordSelected);
        audioDialog.show();
    }

    /**
     * No extras are passed, so the system bell screen is not told the current choice.
     */
    public final void openSystemBellActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SystemBellActivity.class);
        startActivityForResult(intent, 10011);
    }

    /**
     * Binds rows from the outer items list, the same list handed to the base adapter, so
     * selectItem changes show after a refresh.
     */
    public class BellAdapter extends BaseRecyclerAdapter<ListItem> {

        public BellAdapter(Context context, int layoutResId, List<ListItem> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        public void convert(RecyclerViewHolder holder, ListItem item, int position) {
            TextView titleTv = holder.findView(R.id.Hg);
            ImageView selectView = holder.findView(R.id.M5);
            TextView subtitleTv = holder.findView(R.id.Jg);
            TextView apInfoHint = holder.findView(R.id.qg);
            Group apGroup = holder.findView(R.id.m4);
            ImageButton apButton = holder.findView(R.id.K4);

            // Only the AI row shows the ap button, with its icon taken from apState; every other
            // row hides the button and shows the group instead.
            if (position == 0) {//AI
                if (apState == 1) {
                    apButton.setImageResource(R.drawable.q2);
                } else {
                    apButton.setImageResource(R.drawable.p2);
                }
                apInfoHint.setText(getString(R.string.ai));
                apGroup.setVisibility(View.GONE);
                apButton.setVisibility(View.VISIBLE);
            } else {
                apInfoHint.setText("");
                apGroup.setVisibility(View.VISIBLE);
                apButton.setVisibility(View.GONE);
            }

            //设置声音的名称
            titleTv.setText(items.get(position).getTitle());
            //设置声音的选中状态
            if (items.get(position).isSelected()) {
                selectView.setVisibility(View.VISIBLE);
            } else {
                selectView.setVisibility(View.INVISIBLE);
            }
            //设置声音描述
            subtitleTv.setText(items.get(position).getSubtitle());

            // The listener is set on every bind, but the button is visible only on row 0.
            apButton.setOnClickListener(v -> onApToggle(apButton, v));
        }

        /**
         * Flips apState between 0 and 1, treating any nonzero value as on, then updates the icon
         * to match, e.g. 1 becomes 0 with icon p2.
         */
        private void onApToggle(ImageButton apButton, View view) {
            if (apState == 0) {// 点击开启
                apState = 1;
            } else {// 点击关闭
                apState = 0;
            }
            if (apState == 1) {
                apButton.setImageResource(R.drawable.q2);
            } else {
                apButton.setImageResource(R.drawable.p2);
            }
            // 开启后，未设置忽略时弹出提示框
            if (apState == 1) {
                // The attention dialog appears only when turning ap on and the ignore key is
                // absent; confirming it opens the info input dialog unless isApInfoPromptShown
                // reports true for the current device.
                if (!AppSettings.contains(SelectBellActivity.this.getActivity(), "ignore_ap_attention_schedule")) {
                    new ApAttentionDialog(SelectBellActivity.this.getActivity(), 0, new ApAttentionListener() {
                        @Override
                        public void onConfirm() {
                            String deviceId = AppSettings.getCurrentDeviceId(SelectBellActivity.this.getActivity());
                            boolean promptShown = AppSettings.isApInfoPromptShown(SelectBellActivity.this.getActivity(), deviceId);
                            if (!promptShown) {
                                ApInfoInputDialog dialog = new ApInfoInputDialog(SelectBellActivity.this);
                                dialog.show();
                            }
                        }
                    }).show();
                }
            }
        }

        /**
         * Clears every row, marks the chosen one, replaces its subtitle only when sub is non-null,
         * then redraws the whole list.
         */
        public void selectItem(int position, String sub) {
            for (ListItem item : items) {
                item.setSelected(false);
            }
            items.get(position).setSelected(true);
            if (sub != null) {
                items.get(position).setSubtitle(sub);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Mutable row model; selected drives the check icon and subtitle holds the chosen sound's
     * display name.
     */
    public class ListItem {
        public boolean selected;
        public String title;
        public String subtitle;

        public ListItem(boolean selected, String title, String subtitle) {
            this.selected = selected;
            this.title = title;
            this.subtitle = subtitle;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
