package com.obnorio.gutenberg.bookreader.browse;

import a.r.d_2;

import androidx.lifecycle.q;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.utils.AppDependencies;

import d.a.m.a_2;

/**
 * Each a() call builds a fresh BookDataSource sharing the same disposables, scheduler provider and
 * API.
 */
public class BookDataSourceFactory extends d_2.a_2<Long, Book> {
    private final a_2 disposables;
    private AppDependencies.SchedulerProvider schedulers;
    private BookDataSource.BookApi bookApi;
    private q<BookDataSource> sourceLiveData = new q<>();

    public BookDataSourceFactory(a_2 disposables,
                                 AppDependencies.SchedulerProvider schedulers, BookDataSource.BookApi bookApi) {
        this.disposables = disposables;
        this.schedulers = schedulers;
        this.bookApi = bookApi;
    }

    // Creates a new data source and publishes it.
    @Override
    public d_2<Long, Book> a() {
        BookDataSource dataSource =
                new BookDataSource(disposables, schedulers, bookApi);
        // Publishing every new source lets observers of sourceLiveData reach its states and
        // retry().
        sourceLiveData.l(dataSource);
        return dataSource;
    }

    public q<BookDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
