/*
 * Supplies the paging library with ReviewDataSource instances and publishes each new one through
 * sourceLiveData. Observers can then reach the current source's state streams and its retry().
 * Every source starts with a fresh offset and no retry, while all of them add their subscriptions
 * to the one composite.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.paging.DataSource;

import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Each create() call builds a fresh ReviewDataSource sharing the same disposables, scheduler provider
 * and API.
 */
public class ReviewDataSourceFactory extends DataSource.Factory<Integer, Review> {
    private final CompositeDisposable disposables;
    private SchedulerProvider schedulers;
    private ReviewDataSource.ReviewApi reviewApi;
    private MutableLiveData<ReviewDataSource> sourceLiveData = new MutableLiveData<>();

    public ReviewDataSourceFactory(CompositeDisposable disposables,
                                   SchedulerProvider schedulers, ReviewDataSource.ReviewApi reviewApi) {
        this.disposables = disposables;
        this.schedulers = schedulers;
        this.reviewApi = reviewApi;
    }

    // Creates a new data source and publishes it.
    @Override
    public DataSource<Integer, Review> create() {
        ReviewDataSource dataSource =
                new ReviewDataSource(disposables, schedulers, reviewApi);
        // postValue lets create() be called off the main thread. Observers get the newest source
        // once the main thread processes the post.
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public MutableLiveData<ReviewDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
