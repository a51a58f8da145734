/*
 * Serves the library from Room. Each call is wrapped in Observable.fromCallable, so the work runs
 * only on subscription, on the subscribing thread, and emits one value. The public methods only
 * choose a list type and pass it to one of three private helpers: observeBooks reads a list,
 * observeState tests membership and saveBook writes a book together with its list entry. Writes
 * that span several rows run inside runInTransaction, so a failure rolls back the partial work and
 * reaches the subscriber as an error.
 */
package com.obnorio.gutenberg.bookreader.data.local.db;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.db.BookDb;
import com.obnorio.gutenberg.bookreader.data.model.db.BookTypeDb;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * BookLocalDataSource over the Room database.
 */
public class BookLocalDataSourceImpl implements BookLocalDataSource {

    private final AppDatabase database;

    public BookLocalDataSourceImpl(AppDatabase database) {
        this.database = database;
    }

    @Override
    public Observable<List<Book>> observeBookmarkedBooks() {
        return observeBooks(BookTypeDb.BookType.BOOKMARK_ITEM);
    }

    @Override
    public Observable<List<Book>> observeReadingBooks() {
        return observeBooks(BookTypeDb.BookType.READING_ITEM);
    }

    @Override
    public Observable<List<Book>> observeFinishedBooks() {
        return observeBooks(BookTypeDb.BookType.FINISHED_ITEM);
    }

    @Override
    public Observable<Boolean> observeBookmarkedBookState(int bookId) {
        return observeState(bookId, BookTypeDb.BookType.BOOKMARK_ITEM);
    }

    @Override
    public Observable<Boolean> observeReadingBookState(int bookId) {
        return observeState(bookId, BookTypeDb.BookType.READING_ITEM);
    }

    @Override
    public Observable<Boolean> observeFinishedBookState(int bookId) {
        return observeState(bookId, BookTypeDb.BookType.FINISHED_ITEM);
    }

    @Override
    public Observable<Boolean> observeRemoveBookTypes(List<BookTypeDb> bookTypes) {
        // The whole list is deleted in one transaction. If any delete throws, the earlier deletes
        // are rolled back and the subscriber gets the error instead of true. An empty list commits
        // nothing and still emits true.
        return Observable.fromCallable(() -> {
            database.runInTransaction(() -> {
                for (BookTypeDb bookType : bookTypes) {
                    // A pair that is not on that list deletes zero rows, which is not treated as a
                    // failure.
                    database.bookDao().deleteBookType(bookType.getBookId(), bookType.getType());
                }
            });
            return true;
        });
    }

    @Override
    public Observable<Boolean> observeUpdateBookType(int bookId, boolean finished) {
        return Observable.fromCallable(() -> {
            // Only the finished entry changes, never the book row. Each branch touches a single
            // row, so no transaction is needed.
            if (finished) {
                database.bookDao().insertBookType(new BookTypeDb(bookId, BookTypeDb.BookType.FINISHED_ITEM));
            } else {
                database.bookDao().deleteBookType(bookId, BookTypeDb.BookType.FINISHED_ITEM);
            }
            return true;
        });
    }

    @Override
    public Observable<Boolean> observeSaveBookAsBookmarked(Book book) {
        return saveBook(book, BookTypeDb.BookType.BOOKMARK_ITEM);
    }

    @Override
    public Observable<Boolean> observeSaveBookAsReading(Book book) {
        return saveBook(book, BookTypeDb.BookType.READING_ITEM);
    }

    private Observable<List<Book>> observeBooks(int type) {
        return Observable.fromCallable(() -> {
            List<Book> books = new ArrayList<>();
            // The query's order, newest first, is kept. A list with no books emits an empty list,
            // not an error.
            for (BookDb bookDb : database.bookDao().getBooksOfType(type)) {
                books.add(bookDb.toBook());
            }
            return books;
        });
    }

    private Observable<Boolean> observeState(int bookId, int type) {
        // The unique (book, type) index keeps this count at 0 or 1.
        return Observable.fromCallable(() -> database.bookDao().countBookType(bookId, type) > 0);
    }

    private Observable<Boolean> saveBook(Book book, int type) {
        return Observable.fromCallable(() -> {
            // Both inserts use REPLACE. Saving the same book again refreshes its stored row and
            // renews the entry's time, which moves it to the top of its list.
            database.runInTransaction(() -> {
                database.bookDao().insertBook(BookDb.fromBook(book));
                database.bookDao().insertBookType(new BookTypeDb(book.getId(), type));
            });
            return true;
        });
    }
}
