/*
 * Opens a per-account SQLite database named accid followed by _tm_audio and creates its audio
 * table on first open.
 */
package com.netease.nim.uikit.my;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NimDBHelper extends SQLiteOpenHelper {

    private static final String TABLE_NAME = "_tm_audio";

    /**
     * Columns match NimAudio fields; IF NOT EXISTS makes the statement a no-op when the table
     * already exists.
     */
    private static final String CREATE_AUDIO = "CREATE TABLE IF NOT EXISTS audio(id INTEGER PRIMARY KEY AUTOINCREMENT, audio_name VARCHAR,  audio_duration INTEGER,  audio_url VARCHAR,  audio_type INTEGER,  created_at VARCHAR)";
    private static final int VERSION_CODE = 1;

    public NimDBHelper(Context context, String accid) {
        super(context, accid + TABLE_NAME, null, VERSION_CODE);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_AUDIO);
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

}
