package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.netease.nim.uikit.my.NimDBHelper;
import com.telnovex.timer.model.Audio;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved recordings and audio files: the "audio" table of the per-account database that
 * NimDBHelper creates (id, audio_name, audio_duration, audio_url, audio_type, created_at).
 * Close it when done; after close() every call returns false or an empty list.
 */
public class AudioDao {

    private final SQLiteDatabase db;

    public AudioDao(Context context, String userId) {
        db = new NimDBHelper(context, userId).getWritableDatabase();
    }

    public void close() {
        db.close();
    }

    /** Adds every entry in one transaction; true once they are stored. */
    public boolean insertAudios(List<Audio> audios) {
        if (!db.isOpen()) {
            return false;
        }
        db.beginTransaction();
        try {
            for (Audio audio : audios) {
                db.execSQL("INSERT INTO audio(audio_name, audio_duration, audio_url, audio_type, created_at) VALUES(?, ?, ?, ?, ?)",
                        new Object[]{audio.getAudioName(), audio.getAudioDuration(), audio.getAudioUrl(),
                                audio.getAudioType(), audio.getCreatedAt()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    public boolean insertAll(List<Audio> audios) {
        return insertAudios(audios);
    }

    /** True when a row with this id was removed. */
    public boolean deleteAudio(int id) {
        if (!db.isOpen()) {
            return false;
        }
        return db.delete("audio", "id=?", new String[]{String.valueOf(id)}) > 0;
    }

    public boolean deleteById(int id) {
        return deleteAudio(id);
    }

    /** True when a row with this id was renamed. */
    public boolean updateAudioName(int id, String audioName) {
        if (!db.isOpen()) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("audio_name", audioName);
        return db.update("audio", values, "id=?", new String[]{String.valueOf(id)}) > 0;
    }

    /** Entries of one type (Audio.AudioType_Audio or AudioType_Recorder), newest first. */
    public List<Audio> queryByType(int audioType) {
        return query("audio_type=?", new String[]{String.valueOf(audioType)});
    }

    /** Entries of one type whose name contains the keyword, newest first. */
    public List<Audio> queryByKeyword(String keyword, int audioType) {
        return query("audio_name LIKE ? AND audio_type=?", new String[]{"%" + keyword + "%", String.valueOf(audioType)});
    }

    private List<Audio> query(String where, String[] args) {
        List<Audio> list = new ArrayList<>();
        if (!db.isOpen()) {
            return list;
        }
        try (Cursor c = db.query("audio", null, where, args, null, null, "created_at DESC")) {
            while (c.moveToNext()) {
                Audio audio = new Audio();
                audio.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                audio.setAudioName(c.getString(c.getColumnIndexOrThrow("audio_name")));
                audio.setAudioDuration(c.getInt(c.getColumnIndexOrThrow("audio_duration")));
                audio.setAudioUrl(c.getString(c.getColumnIndexOrThrow("audio_url")));
                audio.setAudioType(c.getInt(c.getColumnIndexOrThrow("audio_type")));
                audio.setCreatedAt(c.getString(c.getColumnIndexOrThrow("created_at")));
                list.add(audio);
            }
        }
        return list;
    }
}
