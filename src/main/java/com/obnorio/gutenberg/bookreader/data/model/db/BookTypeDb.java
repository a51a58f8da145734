/*
 * Room entity in book_types that tags a book id with one of three list types and a creation time.
 * The unique index over mBookId and mType allows at most one row per book per type, while one book
 * may sit in several lists; mId is generated by Room on insert.
 */
package com.obnorio.gutenberg.bookreader.data.model.db;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Entity(tableName = "book_types", indices = {@Index(value = {"mBookId", "mType"}, unique = true)})
public class BookTypeDb {

    private int mBookId;
    @PrimaryKey(autoGenerate = true)
    private int mId;
    private long mTime;
    private @BookType
    int mType;

    public BookTypeDb(int bookId, @BookType int type) {
        setBookId(bookId);

        setType(type);

        // Stamped in epoch milliseconds when the object is built, so it records the creation of
        // this instance unless setTime replaces it.
        mTime = System.currentTimeMillis();
    }

    private void setBookId(int bookId) {
        this.mBookId = bookId;
    }

    public int getBookId() {
        return mBookId;
    }

    public int getId() {
        return mId;
    }

    public long getTime() {
        return mTime;
    }

    public @BookType
    int getType() {
        return mType;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    public void setType(@BookType int type) {
        this.mType = type;
    }

    // SOURCE retention means the annotation only guides lint checks; the type is stored as a plain
    // int column and the compiler accepts any int.
    @Retention(RetentionPolicy.SOURCE)
    public @interface BookType {
        int BOOKMARK_ITEM = 1;
        int READING_ITEM = 2;
        int FINISHED_ITEM = 3;
    }
}
