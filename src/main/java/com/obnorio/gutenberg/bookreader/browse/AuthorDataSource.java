package com.obnorio.gutenberg.bookreader.browse;

import a.r.e_2;

import androidx.lifecycle.q;

import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.utils.AppDependencies;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;

import d.a.i_2;

import java.util.List;

/**
 * Pages are requested by limit and a running offset. networkState tracks every load, while
 * initialState tracks only the first.
 */
public class AuthorDataSource extends e_2<Long, Author> {

    private q<DictionaryState.Result> networkState;
    private q<DictionaryState.Result> initialState;
    private d.a.m.a_2 compositeDisposable;
    private AuthorPageFetcher fetcher;
    private d.a.a_2 retryAction;
    private AppDependencies.SchedulerProvider schedulerProvider;
    /**
     * This is the offset for the next page. It is set to the size of the first page and then grown
     * by each later page. For example, pages of 20 and 20 give offset 40 for the third request.
     */
    private int loadedCount = 0;

    AuthorDataSource(d.a.m.a_2 compositeDisposable, AppDependencies.SchedulerProvider schedulerProvider, AuthorPageFetcher fetcher) {

        networkState = new q<>();
        initialState = new q<>();
        this.compositeDisposable = compositeDisposable;
        this.schedulerProvider = schedulerProvider;
        this.fetcher = fetcher;
    }

    @Override
    public void l(f_2<Long> params, a_2<Author> callback) {
        // Loading before a key is not supported.
    }

    private void retryInitialFromFailure(e_3<Long> params, c_2<Author> callback) {
        m(params, callback);
    }

    private void retryAfter(f_2<Long> params, a_2<Author> callback) {
        k(params, callback);
    }

    private void retryAfterFailure(f_2<Long> params, a_2<Author> callback) {
        k(params, callback);
    }

    private void setRetry(d.a.o.a_2 retryAction) {
        // Passing null clears any pending retry, so retry() then does nothing.
        if (retryAction == null) {
            this.retryAction = null;
        } else {
            this.retryAction = d.a.a_2.b(retryAction);
        }
    }

    private void onPageLoaded(a_2<Author> callback, f_2<Long> params, ResponseData data) {
        if (data.isSuccess()) {
            List<Author> authors = (List<Author>) data.getData();
            // Success clears the retry, so a later retry() cannot repeat a page that already
            // loaded.
            setRetry(null);
            networkState.l(DictionaryState.Result.SUCCESS);
            // The offset grows before the list is handed on, so the next load-after request starts
            // past these authors.
            loadedCount += authors.size();
            callback.a(authors);
        } else {
            // On failure loadedCount is left unchanged, so the retry asks for the same offset
            // again.
            setRetry(() -> retryAfter(params, callback));
            networkState.l(DictionaryState.Result.failed(data.getMessage()));
        }

    }

    private void onPageError(f_2<Long> params, a_2<Author> callback, Throwable throwable) {
        setRetry(() -> retryAfterFailure(params, callback));
        networkState.l(DictionaryState.Result.failed(throwable.getMessage()));
    }

    @Override
    public void k(f_2<Long> params, a_2<Author> callback) {
        LogUtils.logInfo("Load after with size = " + params.b + " and offset = " + loadedCount);
        // Set network state to Loading to notify listeners
        networkState.l(DictionaryState.Result.RUNNING);
        // The offset comes from loadedCount, so each request relies on the previous page having
        // been counted.
        compositeDisposable.b(fetcher.fetchPage(params.b, loadedCount)
                .b(schedulerProvider.io())
                .e(schedulerProvider.ui())
                .c(data -> onPageLoaded(callback, params, data),
                        throwable -> onPageError(params, callback, throwable)));
    }


    private void onInitialLoaded(c_2<Author> callback,
                                 e_3<Long> params,
                                 ResponseData data) {
        if (data.isSuccess()) {
            // Clear any existing retries and set Success state.
            List<Author> authors = (List<Author>) data.getData();
            setRetry(null);
            networkState.l(DictionaryState.Result.SUCCESS);
            initialState.l(DictionaryState.Result.SUCCESS);
            // The initial load resets the offset to this page's size instead of adding to it.
            loadedCount = authors.size();
            callback.a(authors);
        } else {
            // Set a retry action and set failed state with the response message
            setRetry(() -> retryInitialAfterError(params, callback));
            DictionaryState.Result error = DictionaryState.Result.failed(data.getMessage());
            networkState.l(error);
            initialState.l(error);
        }
    }

    private void onInitialError(e_3<Long> params,
                                c_2<Author> callback,
                                Throwable throwable) {
        // Set a retry action and set failed state with any Throwable message
        setRetry(() -> retryInitialFromFailure(params, callback));
        DictionaryState.Result error = DictionaryState.Result.failed(throwable.getMessage());
        networkState.l(error);
        initialState.l(error);
    }

    private void retryInitialAfterError(e_3<Long> params, c_2<Author> callback) {
        m(params, callback);
    }


    @Override
    public void m(e_3<Long> params,
                    c_2<Author> callback) {
        LogUtils.logInfo("Load initial with size = " + params.b);

        // Set network state to Loading to notify listeners
        networkState.l(DictionaryState.Result.RUNNING);
        initialState.l(DictionaryState.Result.RUNNING);

        // The initial page always starts at offset 0.
        compositeDisposable.b(fetcher.fetchPage(params.b, 0)
                .b(schedulerProvider.io())
                .e(schedulerProvider.ui())
                .c(data -> onInitialLoaded(callback, params, data), throwable -> onInitialError(params, callback, throwable)));

    }

    /**
     * Use the id to fetch the next page.
     */
    @Override
    public Long j(Author item) {
        // unique key to fetch the next page of data
        return (long) item.getId();
    }

    /**
     * Retries failed requests by retrying the stored retry action.
     */
    public void retry() {
        // Does nothing when no failed load is pending.
        if (retryAction != null) {
            compositeDisposable.e();
            compositeDisposable.b(retryAction.f(schedulerProvider.ui())
                    .c(schedulerProvider.io())
                    .d(() -> { }, throwable -> LogUtils.logDebug(throwable.getMessage())));
        }
    }

    /**
     * initialState changes only during the initial load; networkState changes on every load.
     */
    public q<DictionaryState.Result> getInitialState() {
        return initialState;
    }

    public q<DictionaryState.Result> getNetworkState() {
        return networkState;
    }


    /**
     * limit is the page size, and offset is the number of authors already loaded.
     */
    public interface AuthorPageFetcher {
        i_2<ResponseData<List<Author>>> fetchPage(int limit, int offset);
    }

}
