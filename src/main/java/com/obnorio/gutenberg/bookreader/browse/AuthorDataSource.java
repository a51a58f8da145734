/*
 * Loads authors page by page from an AuthorPageFetcher for the Paging library and publishes load
 * state through two LiveData values. loadInitial fetches from offset 0 and updates both
 * initialState and networkState; loadAfter fetches from the running loadedCount offset and updates
 * only networkState. Fetches run on the io scheduler and results are handled on the ui scheduler,
 * each subscription added to the CompositeDisposable passed in. On failure a retry action
 * repeating the same load is stored, retry() runs it, and a success clears it.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.paging.ItemKeyedDataSource;

import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class AuthorDataSource extends ItemKeyedDataSource<Long, Author> {

    /**
     * Carries Result.RUNNING, Result.SUCCESS or a failed result for every load, initial and later.
     */
    private MutableLiveData<Result> networkState;
    /**
     * Same kinds of state as networkState, but set only by the initial load.
     */
    private MutableLiveData<Result> initialState;
    private CompositeDisposable compositeDisposable;
    private AuthorPageFetcher fetcher;
    /**
     * Repeats the last failed load; null when nothing has failed or the last load succeeded.
     */
    private io.reactivex.Completable retryAction;
    private SchedulerProvider schedulerProvider;
    /**
     * Number of authors received so far; it is the offset for the next loadAfter.
     */
    private int loadedCount = 0;

    AuthorDataSource(CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, AuthorPageFetcher fetcher) {

        networkState = new MutableLiveData<>();
        initialState = new MutableLiveData<>();
        this.compositeDisposable = compositeDisposable;
        this.schedulerProvider = schedulerProvider;
        this.fetcher = fetcher;
    }

    /**
     * Does nothing and never calls the callback, so items are never prepended.
     */
    @Override
    public void loadBefore(LoadParams<Long> params, LoadCallback<Author> callback) {
        // Loading before a key is not supported.
    }

    private void retryInitialFromFailure(LoadInitialParams<Long> params, LoadInitialCallback<Author> callback) {
        loadInitial(params, callback);
    }

    private void retryAfter(LoadParams<Long> params, LoadCallback<Author> callback) {
        loadAfter(params, callback);
    }

    private void retryAfterFailure(LoadParams<Long> params, LoadCallback<Author> callback) {
        loadAfter(params, callback);
    }

    /**
     * Wraps the action in a Completable so retry() can subscribe it on a scheduler; null clears
     * any stored action.
     */
    private void setRetry(io.reactivex.functions.Action retryAction) {
        if (retryAction == null) {
            this.retryAction = null;
        } else {
            this.retryAction = io.reactivex.Completable.fromAction(retryAction);
        }
    }

    private void onPageLoaded(LoadCallback<Author> callback, LoadParams<Long> params, ResponseData data) {
        if (data.isSuccess()) {
            // The cast assumes a successful response carries a List of Author.
            List<Author> authors = (List<Author>) data.getData();
            setRetry(null);
            networkState.postValue(Result.SUCCESS);
            // The offset grows by the page size received, e.g. an initial page of 30 then a page
            // of 10 makes the next offset 40.
            loadedCount += authors.size();
            callback.onResult(authors);
        } else {
            // The retry captures the same params and callback; loadedCount was not advanced by the
            // failed page, so the retried request asks for the same offset.
            setRetry(() -> retryAfter(params, callback));
            networkState.postValue(Result.failed(data.getMessage()));
        }

    }

    private void onPageError(LoadParams<Long> params, LoadCallback<Author> callback, Throwable throwable) {
        // Errors from the stream itself, such as a thrown exception, are handled like an
        // unsuccessful response, using the Throwable's message.
        setRetry(() -> retryAfterFailure(params, callback));
        networkState.postValue(Result.failed(throwable.getMessage()));
    }

    @Override
    public void loadAfter(LoadParams<Long> params, LoadCallback<Author> callback) {
        LogUtils.logInfo("Load after with size = " + params.requestedLoadSize + " and offset = " + loadedCount);
        // Set network state to Loading to notify listeners
        networkState.postValue(Result.RUNNING);
        // The offset comes from loadedCount, not from params.key, so pages follow the count of
        // authors already received.
        compositeDisposable.add(fetcher.fetchPage(params.requestedLoadSize, loadedCount)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(data -> onPageLoaded(callback, params, data),
                        throwable -> onPageError(params, callback, throwable)));
    }


    private void onInitialLoaded(LoadInitialCallback<Author> callback,
                                 LoadInitialParams<Long> params,
                                 ResponseData data) {
        if (data.isSuccess()) {
            // Clear any existing retries and set Success state.
            List<Author> authors = (List<Author>) data.getData();
            setRetry(null);
            networkState.postValue(Result.SUCCESS);
            initialState.postValue(Result.SUCCESS);
            // Assignment, not addition: a new initial load restarts the offset at the size of its
            // first page.
            loadedCount = authors.size();
            callback.onResult(authors);
        } else {
            // Set a retry action and set failed state with the response message
            setRetry(() -> retryInitialAfterError(params, callback));
            Result error = Result.failed(data.getMessage());
            networkState.postValue(error);
            initialState.postValue(error);
        }
    }

    private void onInitialError(LoadInitialParams<Long> params,
                                LoadInitialCallback<Author> callback,
                                Throwable throwable) {
        // Set a retry action and set failed state with any Throwable message
        setRetry(() -> retryInitialFromFailure(params, callback));
        Result error = Result.failed(throwable.getMessage());
        networkState.postValue(error);
        initialState.postValue(error);
    }

    private void retryInitialAfterError(LoadInitialParams<Long> params, LoadInitialCallback<Author> callback) {
        loadInitial(params, callback);
    }


    @Override
    public void loadInitial(LoadInitialParams<Long> params,
                    LoadInitialCallback<Author> callback) {
        LogUtils.logInfo("Load initial with size = " + params.requestedLoadSize);

        // Set network state to Loading to notify listeners
        networkState.postValue(Result.RUNNING);
        initialState.postValue(Result.RUNNING);

        // The initial request always starts at offset 0, whatever params.requestedInitialKey
        // holds.
        compositeDisposable.add(fetcher.fetchPage(params.requestedLoadSize, 0)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(data -> onInitialLoaded(callback, params, data), throwable -> onInitialError(params, callback, throwable)));

    }

    /**
     * Use the id to fetch the next page.
     */
    @Override
    public Long getKey(Author item) {
        // unique key to fetch the next page of data
        return (long) item.getId();
    }

    /**
     * Retries failed requests by retrying the stored retry action.
     */
    public void retry() {
        // With no stored action, retry() does nothing.
        if (retryAction != null) {
            // clear() disposes every subscription in the container passed in, including any fetch
            // still running, before the retry is added.
            compositeDisposable.clear();
            // The stored action calls loadInitial or loadAfter again, which post RUNNING and start
            // a new fetch; an error thrown by the action itself is only logged.
            compositeDisposable.add(retryAction.observeOn(schedulerProvider.ui())
                    .subscribeOn(schedulerProvider.io())
                    .subscribe(() -> { }, throwable -> LogUtils.logDebug(throwable.getMessage())));
        }
    }

    public MutableLiveData<Result> getInitialState() {
        return initialState;
    }

    public MutableLiveData<Result> getNetworkState() {
        return networkState;
    }


    /**
     * Supplies one page of at most limit authors starting at offset; the returned ResponseData
     * reports success, data and message.
     */
    public interface AuthorPageFetcher {
        Single<ResponseData<List<Author>>> fetchPage(int limit, int offset);
    }

}
