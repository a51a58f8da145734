package com.obnorio.gutenberg.bookreader.data.local.db;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.db.BookTypeDb;

import io.reactivex.Observable;

import java.util.List;

/**
 * The local library. Type one is the bookmark list, two the reading list and three the finished
 * list (BookTypeDb.BookType). Every call runs when subscribed to and emits once.
 */
public interface BookLocalDataSource {

    /**
     * The saved books, i.e. the bookmark list the library shows first.
     */
    Observable<List<Book>> observeBookmarkedBooks();

    Observable<List<Book>> observeReadingBooks();

    Observable<List<Book>> observeFinishedBooks();

    Observable<Boolean> observeBookmarkedBookState(int bookId);

    Observable<Boolean> observeReadingBookState(int bookId);

    Observable<Boolean> observeFinishedBookState(int bookId);

    /**
     * Takes each given book off the given list.
     */
    Observable<Boolean> observeRemoveBookTypes(List<BookTypeDb> bookTypes);

    /**
     * Puts the book on the finished list (finished true) or takes it off.
     */
    Observable<Boolean> observeUpdateBookType(int bookId, boolean finished);

    Observable<Boolean> observeSaveBookAsBookmarked(Book book);

    Observable<Boolean> observeSaveBookAsReading(Book book);
}
