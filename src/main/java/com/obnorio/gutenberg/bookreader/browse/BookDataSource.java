/*
 * Pages books from a BookApi by offset. loadInitial fetches from offset 0, and each loadAfter
 * fetches requestedLoadSize more starting at the count of books already delivered. Requests run on
 * the io scheduler and are answered on the ui scheduler, where a success hands the list to the
 * paging callback and a failure leaves the callback unanswered. networkState reports every load,
 * and initialState reports only the first page. A failure stores a retry action that retry() later
 * re-runs with the same params and callback, and any success clears it.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.paging.ItemKeyedDataSource;

import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class BookDataSource extends ItemKeyedDataSource<Long, Book> {
    /**
     * Supplied by the caller. Every request subscription joins it, and retry() clears it, which
     * disposes whatever else it holds as well.
     */
    private final CompositeDisposable disposables;
    private SchedulerProvider schedulers;
    private BookApi bookApi;
    /**
     * postValue is used on both streams because a retried load runs on the io scheduler, not on
     * the main thread.
     */
    private MutableLiveData<Result> networkState = new MutableLiveData<>();
    private MutableLiveData<Result> initialState = new MutableLiveData<>();
    /**
     * The last failed load. It is null before any failure and after any success, and while it is
     * null retry() does nothing.
     */
    private io.reactivex.Completable retryAction;
    /**
     * Offset for the next loadAfter. It is reset to the first page's size, then raised by the size
     * of each later page.
     */
    private int loadedCount = 0;

    BookDataSource(CompositeDisposable disposables,
                   SchedulerProvider schedulers, BookApi bookApi) {
        this.disposables = disposables;
        this.schedulers = schedulers;
        this.bookApi = bookApi;
    }

    // Key of an item: the book id.
    @Override
    public Long getKey(Book book) {
        return (long) book.getId();
    }

    private void retryInitialLoad(LoadInitialParams<Long> params, LoadInitialCallback<Book> callback) {
        loadInitial(params, callback);
    }

    /**
     * A failure leaves loadedCount untouched, so the re-issued loadAfter asks for the same offset
     * as the failed request.
     */
    private void retryLoadAfter(LoadParams<Long> params, LoadCallback<Book> callback) {
        loadAfter(params, callback);
    }

    private void retryLoadAfterFailed(LoadParams<Long> params, LoadCallback<Book> callback) {
        loadAfter(params, callback);
    }

    /**
     * Completable.fromAction defers the action until subscription, so storing it here starts no
     * request.
     */
    private void setRetry(io.reactivex.functions.Action retry) {
        if (retry == null) {
            this.retryAction = null;
        } else {
            this.retryAction = io.reactivex.Completable.fromAction(retry);
        }
    }

    private void onAfterResponse(LoadCallback<Book> callback,
                                 LoadParams<Long> params, ResponseData<List<Book>> data) {
        // Example: the first page gave 20 books, so loadedCount is 20. A second page of 20 raises
        // it to 40, which is the offset of the next request.
        if (data.isSuccess()) {
            List<Book> result = data.getData();
            setRetry(null);
            networkState.postValue(Result.SUCCESS);
            loadedCount += result.size();
            callback.onResult(result);
        } else {
            // The callback is not called, so no further page is delivered until retry() runs this
            // same load again.
            setRetry(() -> retryLoadAfter(params, callback));
            networkState.postValue(Result.failed(data.getMessage()));
        }
    }

    private void onAfterError(LoadParams<Long> params, LoadCallback<Book> callback,
                              Throwable throwable) {
        setRetry(() -> retryLoadAfterFailed(params, callback));
        networkState.postValue(Result.failed(throwable.getMessage()));
    }

    // Only forward paging is used, so nothing is loaded before the first item.
    @Override
    public void loadBefore(LoadParams<Long> params, LoadCallback<Book> callback) {

    }

    // Loads the page that follows the items loaded so far.
    @Override
    public void loadAfter(LoadParams<Long> params, LoadCallback<Book> callback) {
        // params.key is not read. The offset comes from loadedCount, which the previous successful
        // page advanced.
        LogUtils.logInfo("Load after with size = " + params.requestedLoadSize + " and offset = " + loadedCount);
        networkState.postValue(Result.RUNNING);
        disposables.add(
                bookApi.fetchBooks(params.requestedLoadSize, loadedCount)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.ui())
                        .subscribe(data -> onAfterResponse(callback, params, data),
                                throwable ->
                                        onAfterError(params, callback, throwable)));
    }

    private void onInitialResponse(LoadInitialCallback<Book> callback,
                                   LoadInitialParams<Long> params, ResponseData<List<Book>> data) {
        if (data.isSuccess()) {
            setRetry(null);
            List<Book> result = data.getData();
            networkState.postValue(Result.SUCCESS);
            initialState.postValue(Result.SUCCESS);
            // This is assigned rather than added because the first page always starts at offset 0.
            loadedCount = result.size();
            callback.onResult(result);
        } else {
            setRetry(() -> retryInitialRequest(params, callback));
            Result error =
                    Result.failed(data.getMessage());
            networkState.postValue(error);
            initialState.postValue(error);
        }
    }

    private void onInitialError(LoadInitialParams<Long> params, LoadInitialCallback<Book> callback,
                                Throwable throwable) {
        setRetry(() -> retryInitialLoad(params, callback));
        Result error =
                Result.failed(throwable.getMessage());
        networkState.postValue(error);
        initialState.postValue(error);
    }

    // Loads the first page, starting at offset 0.
    @Override
    public void loadInitial(LoadInitialParams<Long> params,
                  LoadInitialCallback<Book> callback) {
        LogUtils.logInfo("Load initial with size = " + params.requestedLoadSize);
        networkState.postValue(Result.RUNNING);
        initialState.postValue(Result.RUNNING);
        disposables.add(
                bookApi.fetchBooks(params.requestedLoadSize, 0).subscribeOn(schedulers.io())
                        .observeOn(schedulers.ui())
                        .subscribe(data -> onInitialResponse(callback, params, data),
                                throwable ->
                                        onInitialError(params, callback, throwable))
        );
    }

    private void retryInitialRequest(LoadInitialParams<Long> params, LoadInitialCallback<Book> callback) {
        loadInitial(params, callback);
    }

    // Re-runs the last failed request, if there is one.
    public void retry() {
        if (retryAction != null) {
            // Clearing disposes every subscription in the shared composite, so any load still
            // running is cancelled before the failed one is repeated.
            disposables.clear();
            disposables.add(retryAction
                    .observeOn(schedulers.ui())
                    .subscribeOn(schedulers.io())
                    .subscribe(() -> {
                            },
                            throwable -> LogUtils.logDebug(throwable.getMessage())));
        }
    }

    public MutableLiveData<Result> getInitialState() {
        return initialState;
    }

    public MutableLiveData<Result> getNetworkState() {
        return networkState;
    }

    public interface BookApi {
        Single<ResponseData<List<Book>>> fetchBooks(int limit, int offset);
    }
}
