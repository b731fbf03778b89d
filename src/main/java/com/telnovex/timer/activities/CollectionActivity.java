/*
 * Lists the current user's saved items of type AudioType_Audio from AudioDao and lets the user
 * search, rename, delete, play or pick them. The adapter's click listener routes each row action.
 * Renaming opens SetAudioNameActivity with request code 1000, and its result reruns the current
 * search; picking returns the item's path and duration to the caller. Playback goes through the
 * shared AudioPlayer singleton, with playingPosition and playingPath recording which row owns it,
 * and releasePlayer resets playingPosition to -1 so the next click starts fresh. The right nav
 * button toggles the adapter's edit mode.
 */
package com.telnovex.timer.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovex.timer.R;
import com.telnovex.timer.adapters.CollectionAdapter;
import com.telnovex.timer.model.Audio;
import com.telnovex.timer.model.User;
import app.util.ToastHelper;
import player.AudioPlayer;
import player.DemoPlayerListener;

import app.db.AudioDao;
import app.prefs.AppSettings;

import java.util.List;

public class CollectionActivity extends BaseActivity {

    @BindView(R.id.iv_nav_left)
    public ImageView ivNavLeft;
    @BindView(R.id.tv_nav_title)
    public TextView tvNavTitle;
    @BindView(R.id.tv_nav_right)
    public TextView tvNavRight;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_empty_title)
    public TextView tvEmptyTitle;
    @BindView(R.id.tv_empty_text)
    public TextView tvEmptyText;
    @BindView(R.id.lin_empty)
    public LinearLayout linEmpty;
    @BindView(R.id.et_search)
    public EditText etSearch;

    private boolean editMode = false;
    private CollectionAdapter adapter;
    private AudioDao dao;
    /**
     * -1 means no row holds the player; it is set by play clicks and reset by releasePlayer.
     */
    private int playingPosition = -1;
    /**
     * Path of the audio loaded into the player.
     */
    private String playingPath;


    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public ViewBinding createBinding() {
        // The views are bound here, before BaseActivity.onCreate calls initView with them.
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        return () -> root;
    }

    @Override
    public void initData(Context mContext, Bundle savedInstanceState) {


    }

    @Override
    public void initView(View view) {
        ivNavLeft.setImageResource(R.drawable.nav_icon_back);
        tvNavTitle.setText("收藏夹");
        tvNavRight.setText("管理");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "youshebiaotihei.ttf");
        tvEmptyTitle.setTypeface(typeface);

        User user = AppSettings.getUser(this);

        // Queries and deletes are scoped to the stored user's id, so initView needs a stored user,
        // since getUser_id is called without a null check.
        dao = new AudioDao(this, user.getUser_id());
        List<Audio> audios = dao.queryByType(Audio.AudioType_Audio);

        // This is the only place the empty placeholder is made visible, based on the first query's
        // result.
        if (audios.size() == 0) {
            linEmpty.setVisibility(View.VISIBLE);
        }

        adapter = new CollectionAdapter(this, audios);
        adapter.setOnItemClickListener(new CollectionAdapter.OnItemClickListener() {
            @Override
            public void onEditClick(int position, Audio audio) {
                // Request code 1000 is what onActivityResult checks before refreshing the list
                // after a rename.
                startActivityForResult(new Intent().putExtra("is_edit", true).putExtra("audio", audio).setClass(CollectionActivity.this, SetAudioNameActivity.class), 1000);
            }

            @Override
            public void onDeleteClick(int position, Audio audio) {
                dao.deleteById(audio.getId());
                adapter.removeData(position);
            }

            @Override
            public void onSelectClick(int position, Audio audio) {
                Intent intent = new Intent();
                // The duration is multiplied by 1000 in long arithmetic, so 15 becomes 15000; the
                // caller receives RESULT_OK with the duration and path extras.
                intent.putExtra("duration", audio.getAudioDuration() * 1000L);
                intent.putExtra("path", audio.getAudioUrl());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onPlayClick(int position, Audio audio) {
                // There are three cases. If nothing is loaded, this row is recorded and started.
                // If it is the same row with the same path, playback is paused or resumed. For any
                // other row, the old playback is released and the new row is recorded and started.
                // Comparing the path as well as the position means a row index that now shows a
                // different item, after a delete or a search, is treated as a new item.
                if (playingPosition == -1) {
                    playingPosition = position;
                    playingPath = audio.getAudioUrl();
                    togglePlay(audio.getAudioUrl(), position);
                } else if (position == playingPosition && TextUtils.equals(audio.getAudioUrl(), playingPath)) {
                    togglePlay(audio.getAudioUrl(), position);
                } else {
                    releasePlayer();
                    playingPosition = position;
                    playingPath = audio.getAudioUrl();
                    togglePlay(audio.getAudioUrl(), position);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Searches only on the keyboard's Done action and returns true to consume it; an empty box
        // reloads the full list instead of matching a blank keyword.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String key = etSearch.getText().toString();
                List<Audio> matches;

                if (key.equals("")) {
                    matches = dao.queryByType(Audio.AudioType_Audio);
                } else {
                    matches = dao.queryByKeyword(key, Audio.AudioType_Audio);
                }

                adapter.updateData(matches);
                return true;
            }
            return false;
        });
    }

    /**
     * Idle, stopped, completed, error and released states start new playback; the two preparing
     * states only show a toast, because pausing is not possible yet; a started player is paused
     * and the adapter gets 1 for the row, and a paused player is resumed and the adapter gets 0.
     */
    private void togglePlay(String path, int position) {
        AudioPlayer player = AudioPlayer.getInstance();
        int state = player.getState();
        // 根据播放器状态开始、暂停或继续播放
        switch (state) {

            case AudioPlayer.STATE_IDLE:
            case AudioPlayer.STATE_STOPPED:
            case AudioPlayer.STATE_COMPLETED:
            case AudioPlayer.STATE_ERROR:
            case AudioPlayer.STATE_RELEASED: {
                // A null path leaves the player untouched.
                if (path != null) {
                    startPlayer(path);
                }
                break;
            }

            case AudioPlayer.STATE_PREPARING:
            case AudioPlayer.STATE_PREPARED:
                ToastHelper.showTimed(getActivity(), "正在准备播放中，请稍后暂停");
                break;

            case AudioPlayer.STATE_STARTED: {
                player.pause();
                if (adapter != null) {
                    adapter.setState(1, position);
                }

                break;
            }

            case AudioPlayer.STATE_PAUSED: {
                player.resume();
                if (adapter != null) {
                    adapter.setState(0, position);
                }
                break;
            }
        }
    }

    private void startPlayer(String path) {
        AudioPlayer player = AudioPlayer.getInstance();
        // The callback is set before start, so completion and errors are both handled; each one
        // releases the player, which resets playingPosition, and then calls adapter.setNomal().
        player.setPath(path).setCallback(new DemoPlayerListener() {
            @Override
            public void onComplete(Object o, AudioPlayer player) {
                releasePlayer();
                if (adapter != null) {
                    adapter.setNomal();
                }
            }

            @Override
            public void onError(Object o, AudioPlayer player) {
                ToastHelper.showTimed(getActivity(), "播放出错");
                releasePlayer();
                if (adapter != null) {
                    adapter.setNomal();
                }
            }

            @Override
            public void onStart(Object o, AudioPlayer player) {

            }

            @Override
            public void onProgress(int i, AudioPlayer player) {

            }

            @Override
            public void onPause(Object o, AudioPlayer player) {

            }

            @Override
            public void onResume(Object o, AudioPlayer player) {

            }

            @Override
            public void onPrepared(Object o, AudioPlayer player) {

            }

            @Override
            public void onInfo(int i, Object o, AudioPlayer player) {

            }

            @Override
            public void onStop(Object o, AudioPlayer player) {

            }

            @Override
            public void onGetMaxDuration(int i) {

            }

        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refreshes only for request 1000 with RESULT_OK, reusing the search box text so the list
        // keeps its filter, and turns edit mode off so the button reads 管理 again.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            String key = etSearch.getText().toString();
            List<Audio> audios;

            if (key.equals("")) {
                audios = dao.queryByType(Audio.AudioType_Audio);
            } else {
                audios = dao.queryByKeyword(key, Audio.AudioType_Audio);
            }

            editMode = false;
            tvNavRight.setText("管理");
            adapter.setEditMode(editMode);
            adapter.updateData(audios);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds again, to the content view that createBinding already bound.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared singleton player so playback started from this screen ends with it.
        releasePlayer();

    }

    private void releasePlayer() {
        AudioPlayer player = AudioPlayer.getInstance();
        player.release();
        playingPosition = -1;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_nav_right, R.id.iv_nav_left})
    public void onViewClicked(View view) {
        // The right button flips editMode and switches its label between 管理 and 完成, then passes
        // the mode to the adapter; the back icon just finishes.
        switch (view.getId()) {
            case R.id.tv_nav_right:{
                if (editMode) {
                    editMode = false;
                    tvNavRight.setText("管理");
                } else {
                    editMode = true;
                    tvNavRight.setText("完成");
                }
                adapter.setEditMode(editMode);
                break;
            }

            case R.id.iv_nav_left: {
                finish();
                break;
            }
        }
    }
}
