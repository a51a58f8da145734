package com.obnorio.gutenberg.bookreader.browse;

import a.r.e_2;

import androidx.lifecycle.q;

import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.utils.AppDependencies;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;

import d.a.i_2;

import java.util.List;

/**
 * Pages reviews by offset rather than by key: loadedCount is the offset of the next page, and only
 * the most recent failed request is kept for retry().
 */
public class ReviewDataSource extends e_2<Integer, Review> {
    private final d.a.m.a_2 disposables;
    private AppDependencies.SchedulerProvider schedulers;
    private ReviewApi reviewApi;
    private q<DictionaryState.Result> networkState = new q<>();
    private q<DictionaryState.Result> initialState = new q<>();
    private d.a.a_2 retryAction;
    /**
     * Number of reviews delivered so far. Example: a first page of 10 sets it to 10, the next
     * request starts at offset 10, and another 10 reviews bring it to 20.
     */
    private int loadedCount = 0;

    ReviewDataSource(d.a.m.a_2 disposables,
                           AppDependencies.SchedulerProvider schedulers,
                           ReviewApi reviewApi) {
        this.disposables = disposables;
        this.schedulers = schedulers;
        this.reviewApi = reviewApi;
    }

    // Key of an item: the review id.
    @Override
    public Integer j(Review review) {
        return review.getId();
    }

    private void retryInitialLoad(e_3<Integer> params, c_2<Review> callback) {
        m(params, callback);
    }

    private void retryLoadAfter(f_2<Integer> params, a_2<Review> callback) {
        k(params, callback);
    }

    private void retryLoadAfterFailed(f_2<Integer> params, a_2<Review> callback) {
        k(params, callback);
    }

    private void setRetry(d.a.o.a_2 retry) {
        // A null argument clears the pending retry, so retry() then does nothing.
        if (retry == null) {
            this.retryAction = null;
        } else {
            this.retryAction = d.a.a_2.b(retry);
        }
    }

    private void onAfterResponse(a_2<Review> callback,
                                 f_2<Integer> params, ResponseData<List<Review>> data) {
        if (data.isSuccess()) {
            List<Review> result = data.getData();
            // Success drops any earlier retry, so retry() cannot repeat a load that already
            // completed.
            setRetry(null);
            networkState.l(DictionaryState.Result.SUCCESS);
            // Counted before the result is handed over, so a load started afterwards already uses
            // the new offset.
            loadedCount += result.size();
            callback.a(result);
        } else {
            // Failure leaves loadedCount and the callback untouched, so the retry asks for the
            // same offset and completes the same callback.
            setRetry(() -> retryLoadAfter(params, callback));
            networkState.l(DictionaryState.Result.failed(data.getMessage()));
        }
    }

    private void onAfterError(f_2<Integer> params, a_2<Review> callback,
                              Throwable throwable) {
        // Same retry as for a failed response, here for an exception raised by the request.
        setRetry(() -> retryLoadAfterFailed(params, callback));
        networkState.l(DictionaryState.Result.failed(throwable.getMessage()));
    }

    // Only forward paging is used, so nothing is loaded before the first item.
    @Override
    public void l(f_2<Integer> params, a_2<Review> callback) {

    }

    // Loads the page that follows the items loaded so far.
    @Override
    public void k(f_2<Integer> params, a_2<Review> callback) {
        LogUtils.logInfo("Load after with size = " + params.b + " and offset = " + loadedCount);
        // Later pages report only on networkState; initialState keeps the outcome of the first
        // page.
        networkState.l(DictionaryState.Result.RUNNING);
        disposables.b(
                reviewApi.fetchReviews(params.b, loadedCount)
                        .b(schedulers.io())
                        .e(schedulers.mainThread())
                        .c(data -> onAfterResponse(callback, params, data),
                                throwable ->
                                        onAfterError(params, callback, throwable)));
    }

    private void onInitialResponse(c_2<Review> callback,
                                   e_3<Integer> params, ResponseData<List<Review>> data) {
        if (data.isSuccess()) {
            setRetry(null);
            List<Review> result = data.getData();
            networkState.l(DictionaryState.Result.SUCCESS);
            initialState.l(DictionaryState.Result.SUCCESS);
            // Assigned, not added, so a repeated first load counts from its own page size again,
            // e.g. 10 even if 30 reviews had been counted before.
            loadedCount = result.size();
            callback.a(result);
        } else {
            // The retry repeats the whole first load, again from offset 0.
            setRetry(() -> retryInitialRequest(params, callback));
            DictionaryState.Result error =
                    DictionaryState.Result.failed(data.getMessage());
            networkState.l(error);
            initialState.l(error);
        }
    }

    private void onInitialError(e_3<Integer> params,
                                c_2<Review> callback,
                                Throwable throwable) {
        setRetry(() -> retryInitialLoad(params, callback));
        DictionaryState.Result error =
                DictionaryState.Result.failed(throwable.getMessage());
        networkState.l(error);
        initialState.l(error);
    }

    // Loads the first page, starting at offset 0.
    @Override
    public void m(e_3<Integer> params,
                  c_2<Review> callback) {
        LogUtils.logInfo("Load initial with size = " + params.b);
        networkState.l(DictionaryState.Result.RUNNING);
        initialState.l(DictionaryState.Result.RUNNING);
        // The first page always starts at offset 0, whatever loadedCount holds.
        disposables.b(
                reviewApi.fetchReviews(params.b, 0).b(schedulers.io())
                        .e(schedulers.mainThread())
                        .c(data -> onInitialResponse(callback, params, data),
                                throwable ->
                                        onInitialError(params, callback, throwable))
        );
    }

    private void retryInitialRequest(e_3<Integer> params, c_2<Review> callback) {
        m(params, callback);
    }

    // Re-runs the last failed request, if there is one.
    public void retry() {
        // Only the latest failure is retried. Errors from the retry wrapper are only logged; the
        // repeated load reports its outcome through both states.
        if (retryAction != null) {
            disposables.e();
            disposables.b(retryAction
                    .f(schedulers.mainThread())
                    .c(schedulers.io())
                    .d(() -> {
                            },
                            throwable -> LogUtils.logDebug(throwable.getMessage())));
        }
    }

    public q<DictionaryState.Result> getInitialState() {
        return initialState;
    }

    public q<DictionaryState.Result> getNetworkState() {
        return networkState;
    }

    public interface ReviewApi {
        i_2<ResponseData<List<Review>>> fetchReviews(int limit, int offset);
    }
}
