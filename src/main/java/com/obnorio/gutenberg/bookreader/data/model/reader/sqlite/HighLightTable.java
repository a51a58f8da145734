/*
 * Stores and reads reader highlights in one SQLite table through the database DbAdapter hands out.
 * The public methods are static and synchronized on the class, so calls through this class run one
 * at a time. Every read goes through query, which turns each row back into a HighlightImpl,
 * ordered by date and then by row id. updateHighlightStyle writes first and then reads by the same
 * rangy value, so it returns what is now stored. insertHighlight copies the new row id back into
 * the object it was given.
 */
package com.obnorio.gutenberg.bookreader.data.model.reader.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The highlights table. A highlight is found by its rangy id, the id the page script gives it.
 * Every value goes into the SQL as a parameter.
 */
public class HighLightTable {

    /**
     * Every statement in this class targets this table, and SQL_CREATE builds it under this name.
     */
    static final String TABLE_NAME = "highlight_table";

    private static final String COL_ID = "_id";
    private static final String COL_BOOK_ID = "bookId";
    private static final String COL_CONTENT = "content";
    private static final String COL_DATE = "date";
    private static final String COL_TYPE = "type";
    private static final String COL_PAGE_NUMBER = "page_number";
    private static final String COL_PAGE_ID = "pageId";
    private static final String COL_RANGY = "rangy";
    private static final String COL_NOTE = "note";
    private static final String COL_UUID = "uuid";

    /**
     * IF NOT EXISTS lets this run against a database that already has the table, leaving its rows
     * as they are; the date column holds epoch milliseconds, as insertHighlight writes them.
     */
    static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_BOOK_ID + " TEXT, "
            + COL_CONTENT + " TEXT, "
            + COL_DATE + " INTEGER, "
            + COL_TYPE + " TEXT, "
            + COL_PAGE_NUMBER + " INTEGER, "
            + COL_PAGE_ID + " TEXT, "
            + COL_RANGY + " TEXT, "
            + COL_NOTE + " TEXT, "
            + COL_UUID + " TEXT)";

    /**
     * Only static members, so no instances.
     */
    private HighLightTable() {
    }

    /**
     * All highlights of a book, oldest first.
     */
    public static synchronized List<HighlightImpl> getAllHighlights(String bookId) {
        return query(COL_BOOK_ID + " = ?", new String[]{bookId});
    }

    /**
     * The highlights of one page, by its page key.
     */
    public static synchronized List<HighlightImpl> getHighlightsForPageId(String pageId) {
        return query(COL_PAGE_ID + " = ?", new String[]{pageId});
    }

    /**
     * Sets the style of the highlight with this rangy id and returns it, or null if there is none.
     */
    public static synchronized HighlightImpl updateHighlightStyle(String rangy, String style) {
        // Only the type column is put, so the update leaves every other column of the row
        // unchanged.
        ContentValues values = new ContentValues();
        values.put(COL_TYPE, style);
        // Every row with this rangy value is restyled; if two rows share it, both change and the
        // oldest by date is returned.
        DbAdapter.getDatabase().update(TABLE_NAME, values, COL_RANGY + " = ?", new String[]{rangy});
        List<HighlightImpl> found = query(COL_RANGY + " = ?", new String[]{rangy});
        // No matching row means the update touched nothing and the caller gets null.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Stores a new highlight and returns its row id.
     */
    public static synchronized long insertHighlight(HighlightImpl highlight) {
        ContentValues values = new ContentValues();
        values.put(COL_BOOK_ID, highlight.getBookId());
        values.put(COL_CONTENT, highlight.getContent());
        // A highlight without a date is stamped with the current time, e.g. 1000 ms after the
        // epoch is stored as 1000.
        values.put(COL_DATE, highlight.getDate() != null ? highlight.getDate().getTime() : System.currentTimeMillis());
        values.put(COL_TYPE, highlight.getType());
        values.put(COL_PAGE_NUMBER, highlight.getPageNumber());
        values.put(COL_PAGE_ID, highlight.getPageId());
        values.put(COL_RANGY, highlight.getRangy());
        values.put(COL_NOTE, highlight.getNote());
        values.put(COL_UUID, highlight.getUUID());
        // insert returns the new row id, or -1 if the row could not be written; either value is
        // copied into the highlight and returned.
        long id = DbAdapter.getDatabase().insert(TABLE_NAME, null, values);
        highlight.setId((int) id);
        return id;
    }

    /**
     * Removes all rows with this rangy value and is true when at least one went.
     */
    public static synchronized boolean deleteHighlight(String rangy) {
        return DbAdapter.getDatabase().delete(TABLE_NAME, COL_RANGY + " = ?", new String[]{rangy}) > 0;
    }

    /**
     * The null column list selects every column; ordering by _id after date keeps rows with equal
     * dates in insert order.
     */
    private static List<HighlightImpl> query(String selection, String[] args) {
        List<HighlightImpl> highlights = new ArrayList<>();
        SQLiteDatabase db = DbAdapter.getDatabase();
        // try-with-resources closes the cursor even when mapping a row throws.
        try (Cursor cursor = db.query(TABLE_NAME, null, selection, args, null, null,
                COL_DATE + " ASC, " + COL_ID + " ASC")) {
            while (cursor.moveToNext()) {
                HighlightImpl highlight = new HighlightImpl();
                // A column missing from the table makes getColumnIndexOrThrow throw instead of
                // reading a wrong index.
                highlight.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID)));
                highlight.setBookId(cursor.getString(cursor.getColumnIndexOrThrow(COL_BOOK_ID)));
                highlight.setContent(cursor.getString(cursor.getColumnIndexOrThrow(COL_CONTENT)));
                // The stored milliseconds become a Date again, matching what insertHighlight
                // wrote.
                highlight.setDate(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(COL_DATE))));
                highlight.setType(cursor.getString(cursor.getColumnIndexOrThrow(COL_TYPE)));
                highlight.setPageNumber(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PAGE_NUMBER)));
                highlight.setPageId(cursor.getString(cursor.getColumnIndexOrThrow(COL_PAGE_ID)));
                highlight.setRangy(cursor.getString(cursor.getColumnIndexOrThrow(COL_RANGY)));
                highlight.setNote(cursor.getString(cursor.getColumnIndexOrThrow(COL_NOTE)));
                highlight.setUUID(cursor.getString(cursor.getColumnIndexOrThrow(COL_UUID)));
                highlights.add(highlight);
            }
        }
        // With no matching rows the list is empty, not null.
        return highlights;
    }
}
