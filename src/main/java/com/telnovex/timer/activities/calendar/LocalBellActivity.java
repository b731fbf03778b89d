/*
 * Lets the user pick a bell sound, either from the scanned audio files shown in a list or from the
 * system content picker. Tapping a list item marks it, plays it through the shared AudioPlayer,
 * and records its position; leaving by the back icon or back key returns that item under "key"
 * with RESULT_OK. A picked content Uri has its name and size checked, is copied into the music
 * directory under a free name, is checked again by actual size, and is returned the same way.
 * Playback is paused, resumed and released along with the activity lifecycle.
 */
package com.telnovex.timer.activities.calendar;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.Mp3Info;
import com.telnovex.timer.views.ListDividerDecoration;

import player.AudioPlayer;
import app.binding.RecyclerListBinding2;
import app.adapter.Mp3Adapter;
import app.util.DensityUtil;
import app.util.LogUtil;
import app.util.MediaFiles;
import app.util.Mp3Scanner;

import java.io.File;
import java.util.List;

public class LocalBellActivity extends BaseActivity<RecyclerListBinding2> {

    /**
     * 8 × 1024 × 1024 = 8,388,608 bytes, applied both to the size reported for the Uri and to the
     * copied file.
     */
    private static final long MAX_FILE_SIZE_BYTES = 8 * 1024 * 1024;
    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQ_PICK_FILE = 1001;

    public TextView selectText;
    public ImageView backImage;
    public TextView titleText;
    public RecyclerView listView;

    public List<Mp3Info> mp3List;
    public Mp3Adapter adapter;
    /**
     * -1 means nothing was chosen, so backing out then sets no result.
     */
    public int selectedIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.D0;
    }

    @Override
    public void initView() {
        backImage = binding.controlPanel.firstImage;
        titleText = binding.controlPanel.labelThree;
        selectText = binding.controlPanel.labelTwo;
        listView = binding.recyclerView;

        backImage.setImageResource(R.drawable.D6);
        titleText.setText(R.string.Ir);
        selectText.setText(R.string.ug);

        // Scanned once in initView; with a null or empty result no adapter is attached and only
        // the picker remains usable.
        mp3List = Mp3Scanner.queryMp3Files(getActivity());

        backImage.setOnClickListener(this::onBackClick);

        if (mp3List != null && mp3List.size() > 0) {
            if (adapter == null) {
                adapter = new Mp3Adapter(getActivity(), mp3List);
                adapter.setOnItemClickListener(this::onItemClick);
                listView.addItemDecoration(new ListDividerDecoration(this, DensityUtil.dpToPx(this, 0.5), DensityUtil.dpToPxF(this, 15f), R.color.I0));
                listView.setLayoutManager(new LinearLayoutManager(getActivity()));
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(mp3List);
            }
        }

        selectText.setOnClickListener(this::onPickFileClick);
    }

    private void onBackClick(View view) {
        finishWithSelection();
    }

    private void onPickFileClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setDataAndType(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*");
        try {
            startActivityForResult(intent, REQ_PICK_FILE);
        } catch (Exception e) {
            LogUtil.error("==>LocalBellActivity选择本地文件失败");
        }
    }

    public final void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        // The position is kept for finishWithSelection, which uses it to index mp3List.
        selectedIndex = position;
        // All flags are cleared before one is set, so at most one item shows as selected after the
        // full refresh.
        adapter.clearSelection();
        adapter.getItems().get(position).setSelect(true);
        adapter.notifyDataSetChanged();

        // 播放选中音频，如果正在播放先停止
        playSelected(adapter.getItems().get(position).getUrl());
    }

    public final void playSelected(String path) {
        // Releasing first stops any track that is already playing before the new path is prepared.
        releasePlayer();
        playAudio(path);
    }

    public final void releasePlayer() {
        AudioPlayer.getInstance().release();
    }

    // 返回逻辑：有选中则返回选中项，没选则直接finish
    public final void finishWithSelection() {
        if (selectedIndex != -1) {
            Intent intent = new Intent();
            intent.putExtra("key", mp3List.get(selectedIndex));
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through the same result logic as the back icon and returns
        // true so the default finish does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithSelection();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioPlayer.getInstance().resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback follows visibility: paused here, resumed in onResume, released in onDestroy.
        AudioPlayer.getInstance().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().release();
    }

    public final void playAudio(String path) {
        AudioPlayer.getInstance()
                .prepare(path)
                .start();
    }

    // 格式校验与大小校验
    public final boolean isSupportedAudio(String path) {
        // Case-insensitive suffix check, so "Song.MP3" passes while "song.ogg" does not; callers
        // must pass a non-null path.
        String lower = path.toLowerCase();
        return lower.endsWith(".mp3") || lower.endsWith(".wav") || lower.endsWith(".aac");
    }

    public final boolean isFileTooLarge(File file) {
        // A missing path or a directory counts as not too large, so only an existing regular file
        // over the limit is rejected.
        return file.exists() && file.isFile() && file.length() > MAX_FILE_SIZE_BYTES;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled picker or a result without a Uri changes
        // nothing.
        if (resultCode == RESULT_OK && requestCode == REQ_PICK_FILE && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                copyUriToLocal(uri);
            }
        }
    }

    /**
     * Checks a plain path for null, extension and size in that order, then returns it as a new
     * item without copying it or adding it to the list.
     */
    public final void handleFilePath(String path) {
        if (path == null) {
            Toast.makeText(this, getString(R.string.r4), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isSupportedAudio(path)) {
            Toast.makeText(this, getString(R.string.Ur), Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        if (isFileTooLarge(file)) {
            Toast.makeText(this, getString(R.string.Y9), Toast.LENGTH_SHORT).show();
            return;
        }
        // 选中本地文件：构造临时项并返回（不加入列表）
        Intent intent = new Intent();
        Mp3Info info = new Mp3Info();
        info.setTitle(file.getName());
        info.setUrl(path);
        intent.putExtra("key", info);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void copyUriToLocal(Uri uri) {
        // 1. 查询文件名 + 大小
        String displayName = null;
        long uriSize = -1;

        ContentResolver resolver = getContentResolver();
        // The cursor is queried with a null projection, and only its first row is read for the
        // display name and size.
        Cursor cursor = resolver.query(uri, null, null, null, null);

        if (cursor != null) {
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);

            if (cursor.moveToFirst()) {
                if (nameIndex != -1) {
                    displayName = cursor.getString(nameIndex);
                }
                // Providers may omit the size, leaving uriSize at -1, which passes the check
                // below, so the check after copying is what catches oversized files.
                if (sizeIndex != -1 && !cursor.isNull(sizeIndex)) {
                    uriSize = cursor.getLong(sizeIndex);
                }
            }

            try {
                cursor.close();
            } catch (Exception ignored) {}
        }

        if (displayName == null) {
            String lastSeg = uri.getLastPathSegment();
            // Falls back to the Uri's last path segment, or failing that to the current time in
            // milliseconds plus ".mp3".
            displayName = lastSeg != null ? lastSeg : System.currentTimeMillis() + ".mp3";
        }
        // Keeps only the last name part, so "a/b/song.mp3" becomes "song.mp3" and the copy stays
        // inside saveDir.
        displayName = new File(displayName).getName();

        String nameLower = displayName.toLowerCase();
        if (!nameLower.endsWith(".mp3") && !nameLower.endsWith(".wav") && !nameLower.endsWith(".aac")) {
            Toast.makeText(this, getString(R.string.Ur), Toast.LENGTH_SHORT).show();
            return;
        }

        if (uriSize > MAX_FILE_SIZE_BYTES) {
            Toast.makeText(this, getString(R.string.Y9), Toast.LENGTH_SHORT).show();
            return;
        }

        // 2. 准备目标文件，处理重名（Content Uri 场景：追加数字避免覆盖）
        File saveDir = new File(MediaFiles.getMusicDir(this));
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }

        String baseName = displayName;
        String extension = "";
        // Splits at the last dot, so "my.song.mp3" gives base "my.song" and extension ".mp3"; with
        // no dot, the extension stays empty.
        int dotIndex = displayName.lastIndexOf('.');
        if (dotIndex != -1) {
            baseName = displayName.substring(0, dotIndex);
            extension = displayName.substring(dotIndex);
        }

        File targetFile = new File(saveDir, displayName);
        int suffixIndex = 1;
        // Existing files are never overwritten; if song.mp3 and song_1.mp3 exist, the copy becomes
        // song_2.mp3.
        while (targetFile.exists()) {
            String newName = baseName + "_" + suffixIndex + extension;
            targetFile = new File(saveDir, newName);
            suffixIndex++;
        }

        // 3. 通过 ContentResolver 读取 Uri，并写入到目标路径
        boolean ok = true;
        try {
            java.io.InputStream is = resolver.openInputStream(uri);
            // A null stream from the resolver is reported with the same failure message used for
            // copy errors.
            if (is == null) {
                Toast.makeText(this, getString(R.string.r4), Toast.LENGTH_SHORT).show();
                return;
            }
            try (java.io.InputStream in = is;
                 java.io.OutputStream os = new java.io.FileOutputStream(targetFile)) {
                // Copies in 8 KB chunks until read returns -1, writing only the bytes actually
                // read in each pass.
                byte[] buffer = new byte[8 * 1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.flush();
                os.close();
                is.close();
            }
        } catch (Exception e) {
            // Any exception while opening or copying is reduced to one failure flag and a single
            // toast.
            ok = false;
        }
        if (!ok) {
            Toast.makeText(this, getString(R.string.r4), Toast.LENGTH_SHORT).show();
            return;
        }

        // 到这里保存后再次校验大小（保险）
        if (targetFile.length() > MAX_FILE_SIZE_BYTES) {
            targetFile.delete();
            Toast.makeText(this, getString(R.string.Y9), Toast.LENGTH_SHORT).show();
            return;
        }

        // 4. 返回给上层
        Intent intent = new Intent();
        Mp3Info info = new Mp3Info();
        info.setTitle(targetFile.getName());
        // The absolute path of the copy, not the original Uri, is returned as the item's URL.
        info.setUrl(targetFile.getAbsolutePath());
        intent.putExtra("key", info);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public RecyclerListBinding2 createBinding() {
        return RecyclerListBinding2.inflate(getLayoutInflater());
    }
}
