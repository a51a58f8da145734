package com.obnorio.gutenberg.bookreader.browse;

import a.r.d_2;

import androidx.lifecycle.q;

import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.utils.AppDependencies;

import d.a.m.a_2;

/**
 * Each call to a() creates a new AuthorDataSource and stores it in sourceLiveData, so callers can
 * reach the current source's states and retry(). All created sources share the same
 * compositeDisposable, scheduler provider and fetcher.
 */
public class AuthorDataSourceFactory extends d_2.a_2<Long, Author> {

    private q<AuthorDataSource> sourceLiveData;
    private AuthorDataSource.AuthorPageFetcher fetcher;
    private a_2 compositeDisposable;
    private AppDependencies.SchedulerProvider schedulerProvider;

    public AuthorDataSourceFactory(a_2 compositeDisposable, AppDependencies.SchedulerProvider schedulerProvider, AuthorDataSource.AuthorPageFetcher fetcher) {
        this.sourceLiveData = new q<>();
        this.compositeDisposable = compositeDisposable;
        this.schedulerProvider = schedulerProvider;
        this.fetcher = fetcher;
    }

    @Override
    public d_2<Long, Author> a() {
        AuthorDataSource source = new AuthorDataSource(compositeDisposable, schedulerProvider, fetcher);
        sourceLiveData.l(source);
        return source;
    }


    public q<AuthorDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
