/*
 * Supplies the paging library with BookDataSource instances and publishes each new one through
 * sourceLiveData. Observers can then reach the current source's state streams and its retry().
 * Each source keeps its own offset and retry state, while the request subscriptions of all sources
 * land in one composite.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.paging.DataSource;

import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Each create() call builds a fresh BookDataSource sharing the same disposables, scheduler provider and
 * API.
 */
public class BookDataSourceFactory extends DataSource.Factory<Long, Book> {
    private final CompositeDisposable disposables;
    private SchedulerProvider schedulers;
    private BookDataSource.BookApi bookApi;
    private MutableLiveData<BookDataSource> sourceLiveData = new MutableLiveData<>();

    public BookDataSourceFactory(CompositeDisposable disposables,
                                 SchedulerProvider schedulers, BookDataSource.BookApi bookApi) {
        this.disposables = disposables;
        this.schedulers = schedulers;
        this.bookApi = bookApi;
    }

    // Creates a new data source and publishes it.
    @Override
    public DataSource<Long, Book> create() {
        BookDataSource dataSource =
                new BookDataSource(disposables, schedulers, bookApi);
        // postValue lets create() run off the main thread. Observers receive the newest source
        // once the main thread handles the post.
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public MutableLiveData<BookDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
