package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.q;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.db.BookTypeDb;
import com.obnorio.gutenberg.bookreader.repository.DataManager;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.BookFileUtils;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

import java.util.List;

public class TabLibraryViewModel extends BaseViewModel<Object> {

    /**
     * 0 selects saved books, 1 downloaded books, and any other value recent books. It also picks
     * the book type sent to removeBooks.
     */
    ObservableInt tabPosition = new ObservableInt(0);
    public final ObservableList<Book> books = new ObservableArrayList<>();

    private final q<List<Book>> booksData = new q<>();

    TabLibraryViewModel(DataManager dataManager, DetailSchedulers detailSchedulers) {
        super(dataManager, detailSchedulers);
    }

    /**
     * The final list is refilled in place rather than replaced, so anything holding this list sees
     * the new books.
     */
    void updateBooks(final List<Book> books) {
        this.books.clear();
        this.books.addAll(books);
    }

    void saveBook(Book book) {
        getCompositeDisposable().b(getDataManager().saveBook(book)
                .k(getSchedulerProvider().io())
                .d(getSchedulerProvider().ui())
                .h(result -> {
                }, e -> {
                }));
    }

    boolean isBookDownloaded(Context context, int bookId) {
        return BookFileUtils.isBookDownloaded(context, bookId);
    }

    void removeBooks(final List<BookTypeDb> list, final Runnable onSuccess, final Runnable onFailed) {
        getCompositeDisposable().b(getDataManager().deleteBooks(list)
                .k(getSchedulerProvider().io())
                .d(getSchedulerProvider().ui())
                .g(result -> onRemoveResult(onSuccess, onFailed, result)));
    }

    private void onRemoveResult(final Runnable onSuccess,
                                @NonNull final Runnable onFailed,
                                final Boolean aBoolean) throws Exception {
        // Only on success are the book files deleted and the list reloaded, which drops the
        // removed books from view.
        if (aBoolean) {
            onSuccess.run();
            loadBooks();
        } else {
            onFailed.run();
        }
    }

    void loadBooks() {
        // The book source depends on the selected tab
        d.a.e_2<List<Book>> observable;
        // For example, position 1 loads downloaded books, and positions 2 and above all load
        // recent books.
        switch (tabPosition.j()) {
            case 0:
                observable = getDataManager().getSavedBooks();
                break;
            case 1:
                observable = getDataManager().getDownloadedBooks();
                break;
            default:
                observable = getDataManager().getRecentBooks();
                break;
        }
        // Errors are ignored, so on failure booksData keeps its last value.
        getCompositeDisposable().d(observable
                .k(getSchedulerProvider().io())
                .d(getSchedulerProvider().ui())
                .h(booksData::n, e -> {
                }));
    }

    q<List<Book>> getBooksData() {
        return booksData;
    }

    String getBookPath(final Context context, final int id) {
        return BookFileUtils.getBookPath(context, id);
    }

}
