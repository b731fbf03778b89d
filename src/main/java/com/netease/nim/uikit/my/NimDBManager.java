/*
 * Stores, edits, deletes and searches audio records in an "audio" SQLite table through a
 * NimDBHelper built for the given uid. The constructor opens one writable database that every
 * method shares until closeDB closes it. Each method first checks db.isOpen and returns false or
 * an empty list once the database is closed. Both queries map rows into NimAudio objects, newest
 * created_at first.
 */
package com.netease.nim.uikit.my;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class NimDBManager {

    private NimDBHelper helper;
    /**
     * Opened once in the constructor and reused by every call, so closeDB should come after all
     * other calls.
     */
    private SQLiteDatabase db;

    public NimDBManager(Context context, String uid) {
        helper = new NimDBHelper(context, uid);
        db = helper.getWritableDatabase();
    }

    public void closeDB() {
        db.close();
    }

    /**
     * Returns true whenever the database is open, even if no row had this id, because execSQL
     * reports no row count.
     */
    public boolean delete(int id) {
        if (!db.isOpen()) {
            return false;
        }
        String sql = "delete from audio where id=?";
        db.execSQL(sql, new Object[]{id});
        return true;
    }

    public boolean insert(List<NimAudio> list) {
        if (!db.isOpen()) {
            return false;
        }
        // All rows commit together: if any execSQL throws, setTransactionSuccessful is skipped and
        // endTransaction rolls back every row already inserted.
        db.beginTransaction();    //开始事务
        try {
            for (NimAudio audio : list) {
                // INSERT OR IGNORE drops a row that breaks a table constraint instead of failing
                // the batch. The values follow the table's column order, with null in the first
                // column.
                db.execSQL("INSERT OR IGNORE INTO audio VALUES(null, ?, ?, ?, ?, ?)",
                        new Object[]{audio.getAudioName(), audio.getAudioDuration(), audio.getAudioUrl(),
                                audio.getAudioType(), audio.getCreatedAt()});
            }
            db.setTransactionSuccessful();  //设置事务成功完成
        } finally {
            //结束事务
            db.endTransaction();
        }
        return true;
    }

    public List<NimAudio> query(int audioType) {
        List<NimAudio> list = new ArrayList<>();
        if (!db.isOpen()) {
            return list;
        }
        // The int audioType is joined straight into the SQL. Rows are ordered by the created_at
        // value, descending.
        Cursor c = db.rawQuery("select * from audio where audio_type=" + audioType + " order by created_at desc", null);
        while (c.moveToNext()) {
            NimAudio audio = new NimAudio();
            // Columns are looked up by name, so the column order of select * does not matter here.
            audio.setId(c.getInt(c.getColumnIndex("id")));
            audio.setAudioName(c.getString(c.getColumnIndex("audio_name")));
            audio.setAudioDuration(c.getInt(c.getColumnIndex("audio_duration")));
            audio.setAudioUrl(c.getString(c.getColumnIndex("audio_url")));
            audio.setAudioType(c.getInt(c.getColumnIndex("audio_type")));
            audio.setCreatedAt(c.getString(c.getColumnIndex("created_at")));
            list.add(audio);
        }
        c.close();
        return list;
    }

    /**
     * Like delete, returns true even when no row has this id.
     */
    public boolean update(int id, String audioName) {
        if (!db.isOpen()) {
            return false;
        }
        String sql = "update audio set audio_name=? where id=?";
        db.execSQL(sql, new Object[]{audioName, id});
        return true;
    }

    public List<NimAudio> query(String audioName, int audioType) {
        List<NimAudio> list = new ArrayList<>();
        if (!db.isOpen()) {
            return list;
        }
        // The name is wrapped in % so any substring matches, e.g. "rain" finds "my rain song". A %
        // or _ inside audioName also acts as a wildcard.
        Cursor c = db.rawQuery("select * from audio where audio_name like ? and audio_type=" + audioType
                + " order by created_at desc", new String[]{"%" + audioName + "%"});
        while (c.moveToNext()) {
            NimAudio audio = new NimAudio();
            audio.setId(c.getInt(c.getColumnIndex("id")));
            audio.setAudioName(c.getString(c.getColumnIndex("audio_name")));
            audio.setAudioDuration(c.getInt(c.getColumnIndex("audio_duration")));
            audio.setAudioUrl(c.getString(c.getColumnIndex("audio_url")));
            audio.setAudioType(c.getInt(c.getColumnIndex("audio_type")));
            audio.setCreatedAt(c.getString(c.getColumnIndex("created_at")));
            list.add(audio);
        }
        c.close();
        return list;
    }
}
