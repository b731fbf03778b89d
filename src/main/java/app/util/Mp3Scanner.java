/*
 * Reads audio entries from the media store and keeps music files named .mp3 that have a positive
 * duration and a size of at most 8 MiB, turning each into an Mp3Info. formatDuration renders a
 * millisecond length as minutes and seconds.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.telnovex.timer.model.Mp3Info;

import java.util.ArrayList;
import java.util.List;

// 集中扫描和格式化本地媒体文件信息。
public class Mp3Scanner {
    /**
     * 将毫秒时长转换为 mm:ss 格式
     */
    public static String formatDuration(long duration) {
        long minute = duration / (60 * 1000);
        String minStr = minute + "";
        // remainder is the milliseconds left over after whole minutes, from 0 to 59999; once it is
        // padded to five digits, its first two digits are the seconds.
        long remainder = duration % (60 * 1000);
        String second = remainder + "";
        if (minStr.length() < 2) {
            minStr = "0" + minute;
        } else {
            minStr = minute + "";
        }
        // Left-padding to five digits puts the seconds in the first two characters; 125000 ms
        // gives minute 2 and remainder 5000, padded to "05000", so the result is "02:05".
        if (second.length() == 4) {
            second = "0" + remainder;
        } else if (second.length() == 3) {
            second = "00" + remainder;
        } else if (second.length() == 2) {
            second = "000" + remainder;
        } else if (second.length() == 1) {
            second = "0000" + remainder;
        }
        return minStr + ":" + second.trim().substring(0, 2);
    }

    /**
     * 查询本地 mp3 歌曲信息
     */
    public static List<Mp3Info> queryMp3Files(Context context) {

        // Queries every column of all external audio rows, sorted by the title sort key.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null,
                null, MediaStore.Audio.Media.TITLE_KEY);

        List<Mp3Info> mp3Infos = new ArrayList<Mp3Info>();
        try {
        // Advances the cursor once per row; rows skipped by the filters below still move it
        // forward.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToNext();

            String name = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));

            // Only the display name's suffix is checked, in all-lower or all-upper case; a
            // mixed-case ".Mp3" is skipped.
            if (!name.endsWith(".mp3") && !name.endsWith(".MP3")) {// 只保留 mp3 文件
                continue;
            }

            Mp3Info mp3Info = new Mp3Info();
            long id = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Audio.Media._ID));
            String title = cursor.getString((cursor
                    .getColumnIndex(MediaStore.Audio.Media.TITLE)));
            String artist = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.Media.ARTIST));

            String album = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.Media.ALBUM));

            long albumId = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            long duration = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Audio.Media.DURATION));

            long size = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Audio.Media.SIZE));
            String url = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.Media.DATA));
            int isMusic = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
            // Non-music entries, zero or negative durations, and files over 8 * 1024 * 1024 bytes
            // are dropped without adding an Mp3Info.
            if (isMusic != 0 && duration > 0 && size <= 8 * 1024 * 1024) {
                mp3Info.setId(id);
                mp3Info.setTitle(title);
                mp3Info.setArtist(artist);
                mp3Info.setAlbum(album);
                mp3Info.setDisplayName(name);
                mp3Info.setAlbumId(albumId);
                mp3Info.setDuration(duration);
                mp3Info.setSize(size);
                mp3Info.setUrl(url);
                mp3Infos.add(mp3Info);
            }
        }
        } finally {
            // Closing in finally releases the cursor even when a column read throws.
            cursor.close();
        }
        return mp3Infos;
    }

}
