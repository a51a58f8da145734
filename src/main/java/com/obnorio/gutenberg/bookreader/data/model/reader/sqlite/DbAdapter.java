package com.obnorio.gutenberg.bookreader.data.model.reader.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the reader's own SQLite store (highlights). initialize must run before any table call;
 * the reader does it each time it starts and later calls reuse the open database.
 */
public class DbAdapter {

    private static final String DATABASE_NAME = "reader_highlights.db";
    private static final int DATABASE_VERSION = 1;

    private static SQLiteDatabase database;

    private DbAdapter() {
    }

    public static synchronized void initialize(Context context) {
        if (database == null || !database.isOpen()) {
            database = new OpenHelper(context.getApplicationContext()).getWritableDatabase();
        }
    }

    static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            throw new IllegalStateException("DbAdapter.initialize was not called");
        }
        return database;
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(HighLightTable.SQL_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
