package com.obnorio.gutenberg.bookreader.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.obnorio.gutenberg.bookreader.data.model.db.BookDb;
import com.obnorio.gutenberg.bookreader.data.model.db.BookTypeDb;

/**
 * The local library: the books the user keeps and, per book, the lists it is on (bookmark,
 * reading, finished).
 */
@Database(entities = {BookDb.class, BookTypeDb.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Version 3 keeps the lists a book is on in their own table.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `book_types` (`mBookId` INTEGER NOT NULL, "
                    + "`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, "
                    + "`mType` INTEGER NOT NULL)");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_book_types_mBookId_mType` "
                    + "ON `book_types` (`mBookId`, `mType`)");
        }
    };

    public abstract BookDao bookDao();
}
