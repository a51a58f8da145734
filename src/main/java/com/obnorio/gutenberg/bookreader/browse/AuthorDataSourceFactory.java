package com.obnorio.gutenberg.bookreader.browse;

import androidx.paging.DataSource;

import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Each call to create() creates a new AuthorDataSource and stores it in sourceLiveData, so callers can
 * reach the current source's states and retry(). All created sources share the same
 * compositeDisposable, scheduler provider and fetcher.
 */
public class AuthorDataSourceFactory extends DataSource.Factory<Long, Author> {

    private MutableLiveData<AuthorDataSource> sourceLiveData;
    private AuthorDataSource.AuthorPageFetcher fetcher;
    private CompositeDisposable compositeDisposable;
    private SchedulerProvider schedulerProvider;

    public AuthorDataSourceFactory(CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, AuthorDataSource.AuthorPageFetcher fetcher) {
        this.sourceLiveData = new MutableLiveData<>();
        this.compositeDisposable = compositeDisposable;
        this.schedulerProvider = schedulerProvider;
        this.fetcher = fetcher;
    }

    @Override
    public DataSource<Long, Author> create() {
        AuthorDataSource source = new AuthorDataSource(compositeDisposable, schedulerProvider, fetcher);
        sourceLiveData.postValue(source);
        return source;
    }


    public MutableLiveData<AuthorDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
