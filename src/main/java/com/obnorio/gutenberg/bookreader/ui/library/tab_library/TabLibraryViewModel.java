/*
 * Loads and holds one library tab's books, and runs saves and removals through the repository off
 * the main thread. loadBooks picks a repository stream by tabPosition, subscribes on the io
 * scheduler and delivers results into booksData on the ui scheduler. The fragment observes
 * booksData and feeds each list back through updateBooks into books. Every subscription is added
 * to the base class's composite disposable.
 */
package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.db.BookTypeDb;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.FileUtils;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import io.reactivex.Observable;

import java.util.List;

public class TabLibraryViewModel extends BaseViewModel<Object> {

    /**
     * Set from the fragment's arguments. Value 0 is bookmarked, 1 reading and any other value
     * finished; removal uses it plus one as the book type.
     */
    ObservableInt tabPosition = new ObservableInt(0);
    public final ObservableList<Book> books = new ObservableArrayList<>();

    private final MutableLiveData<List<Book>> booksData = new MutableLiveData<>();

    TabLibraryViewModel(Repository dataManager, SchedulerProvider detailSchedulers) {
        super(dataManager, detailSchedulers);
    }

    /**
     * Replaces the whole list, so an empty result leaves books empty.
     */
    void updateBooks(final List<Book> books) {
        this.books.clear();
        this.books.addAll(books);
    }

    void saveBook(Book book) {
        // Both handlers are empty, so the save's result and any error are dropped.
        getCompositeDisposable().add(getDataManager().observeSaveBookAsReading(book)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(result -> {
                }, e -> {
                }));
    }

    boolean isBookDownloaded(Context context, int bookId) {
        return FileUtils.isBookDownloaded(context, bookId);
    }

    void removeBooks(final List<BookTypeDb> list, final Runnable onSuccess, final Runnable onFailed) {
        getCompositeDisposable().add(getDataManager().observeRemoveBookTypes(list)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(result -> onRemoveResult(onSuccess, onFailed, result),
                        e -> onFailed.run()));
    }

    private void onRemoveResult(final Runnable onSuccess,
                                @NonNull final Runnable onFailed,
                                final Boolean aBoolean) throws Exception {
        // After a successful removal, the tab's list is reloaded without the removed books.
        if (aBoolean) {
            onSuccess.run();
            loadBooks();
        } else {
            onFailed.run();
        }
    }

    void loadBooks() {
        // The book source depends on the selected tab
        Observable<List<Book>> observable;
        // For example, tabPosition 2, or any value above 1, reads finished books.
        switch (tabPosition.get()) {
            case 0:
                observable = getDataManager().observeBookmarkedBooks();
                break;
            case 1:
                observable = getDataManager().observeReadingBooks();
                break;
            default:
                observable = getDataManager().observeFinishedBooks();
                break;
        }
        // observeOn(ui) comes before setValue, which LiveData only allows on the main thread;
        // errors are dropped.
        getCompositeDisposable().add(observable
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(booksData::setValue, e -> {
                }));
    }

    MutableLiveData<List<Book>> getBooksData() {
        return booksData;
    }

    String getBookPath(final Context context, final int id) {
        return FileUtils.getBookPath(context, id);
    }

}
