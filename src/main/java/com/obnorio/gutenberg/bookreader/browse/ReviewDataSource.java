/*
 * Pages reviews from a ReviewApi by offset. loadInitial asks for requestedLoadSize reviews at
 * offset 0, and each loadAfter asks for the next batch at the number already delivered. Fetches
 * are subscribed on the io scheduler and handled on the ui scheduler. A successful response goes
 * to the paging callback and moves the offset. A failed response or a thrown error posts a failed
 * Result and leaves the callback waiting. retry() re-runs the stored failed load with its original
 * params and callback.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.paging.ItemKeyedDataSource;

import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ReviewDataSource extends ItemKeyedDataSource<Integer, Review> {
    /**
     * Handed in from outside and shared. Each fetch subscription is added here, and retry() clears
     * it before starting the stored load.
     */
    private final CompositeDisposable disposables;
    private SchedulerProvider schedulers;
    private ReviewApi reviewApi;
    /**
     * postValue accepts calls from any thread. The retry path needs this because it invokes the
     * load methods on the io scheduler.
     */
    private MutableLiveData<Result> networkState = new MutableLiveData<>();
    private MutableLiveData<Result> initialState = new MutableLiveData<>();
    /**
     * Holds the most recent failed load. Every success clears it, so retry() acts only after a
     * failure.
     */
    private io.reactivex.Completable retryAction;
    /**
     * Running count of reviews delivered so far, used as the offset of the next loadAfter request.
     */
    private int loadedCount = 0;

    ReviewDataSource(CompositeDisposable disposables,
                           SchedulerProvider schedulers,
                           ReviewApi reviewApi) {
        this.disposables = disposables;
        this.schedulers = schedulers;
        this.reviewApi = reviewApi;
    }

    // Key of an item: the review id.
    @Override
    public Integer getKey(Review review) {
        // The key plays no part in paging, because loadAfter reads loadedCount instead of
        // params.key.
        return review.getId();
    }

    private void retryInitialLoad(LoadInitialParams<Integer> params, LoadInitialCallback<Review> callback) {
        loadInitial(params, callback);
    }

    /**
     * A failed load leaves loadedCount as it was, so the repeated loadAfter requests the same
     * offset and size.
     */
    private void retryLoadAfter(LoadParams<Integer> params, LoadCallback<Review> callback) {
        loadAfter(params, callback);
    }

    private void retryLoadAfterFailed(LoadParams<Integer> params, LoadCallback<Review> callback) {
        loadAfter(params, callback);
    }

    /**
     * fromAction runs the lambda only when subscribed, so saving a retry issues no request by
     * itself.
     */
    private void setRetry(io.reactivex.functions.Action retry) {
        if (retry == null) {
            this.retryAction = null;
        } else {
            this.retryAction = io.reactivex.Completable.fromAction(retry);
        }
    }

    private void onAfterResponse(LoadCallback<Review> callback,
                                 LoadParams<Integer> params, ResponseData<List<Review>> data) {
        if (data.isSuccess()) {
            List<Review> result = data.getData();
            setRetry(null);
            networkState.postValue(Result.SUCCESS);
            // Example: with requestedLoadSize 10 and loadedCount 10, a full page makes the count
            // 20, while a last page of 4 makes it 14.
            loadedCount += result.size();
            callback.onResult(result);
        } else {
            // The callback is not called on failure, so paging pauses here until retry() issues
            // this load again.
            setRetry(() -> retryLoadAfter(params, callback));
            networkState.postValue(Result.failed(data.getMessage()));
        }
    }

    private void onAfterError(LoadParams<Integer> params, LoadCallback<Review> callback,
                              Throwable throwable) {
        setRetry(() -> retryLoadAfterFailed(params, callback));
        networkState.postValue(Result.failed(throwable.getMessage()));
    }

    // Only forward paging is used, so nothing is loaded before the first item.
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Review> callback) {

    }

    // Loads the page that follows the items loaded so far.
    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Review> callback) {
        LogUtils.logInfo("Load after with size = " + params.requestedLoadSize + " and offset = " + loadedCount);
        networkState.postValue(Result.RUNNING);
        disposables.add(
                reviewApi.fetchReviews(params.requestedLoadSize, loadedCount)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.ui())
                        .subscribe(data -> onAfterResponse(callback, params, data),
                                throwable ->
                                        onAfterError(params, callback, throwable)));
    }

    private void onInitialResponse(LoadInitialCallback<Review> callback,
                                   LoadInitialParams<Integer> params, ResponseData<List<Review>> data) {
        if (data.isSuccess()) {
            setRetry(null);
            List<Review> result = data.getData();
            networkState.postValue(Result.SUCCESS);
            initialState.postValue(Result.SUCCESS);
            // Set, not added: the first page always begins at offset 0, so the count equals its
            // size.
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

    private void onInitialError(LoadInitialParams<Integer> params,
                                LoadInitialCallback<Review> callback,
                                Throwable throwable) {
        setRetry(() -> retryInitialLoad(params, callback));
        Result error =
                Result.failed(throwable.getMessage());
        networkState.postValue(error);
        initialState.postValue(error);
    }

    // Loads the first page, starting at offset 0.
    @Override
    public void loadInitial(LoadInitialParams<Integer> params,
                  LoadInitialCallback<Review> callback) {
        LogUtils.logInfo("Load initial with size = " + params.requestedLoadSize);
        networkState.postValue(Result.RUNNING);
        initialState.postValue(Result.RUNNING);
        disposables.add(
                reviewApi.fetchReviews(params.requestedLoadSize, 0).subscribeOn(schedulers.io())
                        .observeOn(schedulers.ui())
                        .subscribe(data -> onInitialResponse(callback, params, data),
                                throwable ->
                                        onInitialError(params, callback, throwable))
        );
    }

    private void retryInitialRequest(LoadInitialParams<Integer> params, LoadInitialCallback<Review> callback) {
        loadInitial(params, callback);
    }

    // Re-runs the last failed request, if there is one.
    public void retry() {
        if (retryAction != null) {
            // Disposes every subscription in the shared composite, so any load still in flight is
            // cancelled before the retry.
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

    public interface ReviewApi {
        Single<ResponseData<List<Review>>> fetchReviews(int limit, int offset);
    }
}
