package com.obnorio.gutenberg.bookreader.data.local.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obnorio.gutenberg.bookreader.data.model.db.BookDb;
import com.obnorio.gutenberg.bookreader.data.model.db.BookTypeDb;

import java.util.List;

@Dao
public interface BookDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBook(BookDb book);

    /**
     * Putting a book on a list it is already on replaces the entry, which renews its time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBookType(BookTypeDb bookType);

    /**
     * The books on one list, the most recently added first.
     */
    @Query("SELECT books.* FROM books INNER JOIN book_types ON books.mId = book_types.mBookId "
            + "WHERE book_types.mType = :type ORDER BY book_types.mTime DESC")
    List<BookDb> getBooksOfType(int type);

    @Query("SELECT COUNT(*) FROM book_types WHERE mBookId = :bookId AND mType = :type")
    int countBookType(int bookId, int type);

    @Query("DELETE FROM book_types WHERE mBookId = :bookId AND mType = :type")
    int deleteBookType(int bookId, int type);

    /**
     * The book last put on the reading list, or null when there is none.
     */
    @Query("SELECT books.* FROM books INNER JOIN book_types ON books.mId = book_types.mBookId "
            + "WHERE book_types.mType = " + BookTypeDb.BookType.READING_ITEM
            + " ORDER BY book_types.mTime DESC LIMIT 1")
    BookDb getLatestBook();
}
