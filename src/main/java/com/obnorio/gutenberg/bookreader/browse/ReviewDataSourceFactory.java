package com.obnorio.gutenberg.bookreader.browse;

import a.r.d_2;

import androidx.lifecycle.q;

import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.utils.AppDependencies;

import d.a.m.a_2;

/**
 * Each a() call builds a fresh ReviewDataSource sharing the same disposables, scheduler provider
 * and API.
 */
public class ReviewDataSourceFactory extends d_2.a_2<Integer, Review> {
    private final a_2 disposables;
    private AppDependencies.SchedulerProvider schedulers;
    private ReviewDataSource.ReviewApi reviewApi;
    private q<ReviewDataSource> sourceLiveData = new q<>();

    public ReviewDataSourceFactory(a_2 disposables,
                                   AppDependencies.SchedulerProvider schedulers, ReviewDataSource.ReviewApi reviewApi) {
        this.disposables = disposables;
        this.schedulers = schedulers;
        this.reviewApi = reviewApi;
    }

    // Creates a new data source and publishes it.
    @Override
    public d_2<Integer, Review> a() {
        ReviewDataSource dataSource =
                new ReviewDataSource(disposables, schedulers, reviewApi);
        // Publishing every new source lets observers of sourceLiveData reach its states and
        // retry().
        sourceLiveData.l(dataSource);
        return dataSource;
    }

    public q<ReviewDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
