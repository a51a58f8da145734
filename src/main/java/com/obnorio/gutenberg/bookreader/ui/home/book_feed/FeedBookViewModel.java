/*
 * Loads the home feed's overview books and its categories with two requests started together, and
 * keeps them in two forms: LiveData set from the responses, and observable lists for binding.
 * loadData, run from onLoaded, subscribes both requests on the io scheduler and handles results on
 * the ui scheduler, writing into the private LiveData. Package callers read that LiveData through
 * the getters and copy lists into the observable lists with the update methods. Only the overview
 * request touches the loading and error flags from BaseViewModel; category failures just reach the
 * view.
 */
package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.OverviewBook;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.List;

public class FeedBookViewModel extends BaseViewModel<FeedBookView> {

    /**
     * Bound lists, changed only by the update methods below and never by the response handlers
     * directly.
     */
    public final ObservableList<Book> topYesterdayBooks = new ObservableArrayList<>();
    public final ObservableList<Book> latestBooks = new ObservableArrayList<>();
    public final ObservableList<Category> categoryList = new ObservableArrayList<>();
    public final ObservableList<Book> recommendBooks = new ObservableArrayList<>();

    /**
     * Written by the response handlers and read through the getters below.
     */
    private final MutableLiveData<List<Book>> topYesterdayLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<Book>> latestLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<Category>> categoriesLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<Book>> recommendLiveData = new MutableLiveData<>();


    public FeedBookViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }

    /**
     * A successful response publishes the three book lists; an unsuccessful one sets the error
     * flag. Both branches clear loading, so loading ends either way.
     */
    private void handleOverviewResponse(ResponseData<OverviewBook> response) {
        if (response.isSuccess()) {
            OverviewBook overviewBook = response.getData();
            topYesterdayLiveData.setValue(overviewBook.getTopYesterday());
            latestLiveData.setValue(overviewBook.getLatest());
            recommendLiveData.setValue(overviewBook.getRecommend());
            setLoading(false);
        } else {
            setLoadError(true);
            setLoading(false);
        }
    }

    /**
     * A failed overview request reports to the view and ends in the same state as an unsuccessful
     * response: error set, loading cleared.
     */
    private void handleOverviewError(Throwable error) {
        getView().showError(error);
        setLoadError(true);
        setLoading(false);
    }

    /**
     * A null category list is ignored, so the LiveData keeps its previous value; an empty list is
     * still published.
     */
    private void handleCategories(List<Category> data) {
        if (data != null) {
            categoriesLiveData.setValue(data);
        }
    }

    /**
     * Category failures leave the loading and error flags as the overview request set them.
     */
    private void handleCategoriesError(Throwable error) {
        getView().showError(error);
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Starts the first load once the base class's onLoaded work is done.
        loadData();
    }

    /**
     * Clear then addAll replaces all contents, so bound observers see a removal followed by an
     * insertion; a null list makes addAll throw.
     */
    void updateLatestBooks(List<Book> list) {
        latestBooks.clear();
        latestBooks.addAll(list);
    }

    void updateRecommendBooks(List<Book> list) {
        recommendBooks.clear();
        recommendBooks.addAll(list);
    }

    void updateTopYesterdayBooks(List<Book> list) {
        topYesterdayBooks.clear();
        topYesterdayBooks.addAll(list);
    }

    void updateCategories(List<Category> list) {
        categoryList.clear();
        categoryList.addAll(list);
    }

    public void loadData() {
        // Flags are reset before subscribing, so a repeat call starts from loading with no error.
        setLoading(true);
        setLoadError(false);

        // Both subscriptions go into one CompositeDisposable so they can be disposed together.
        getCompositeDisposable().addAll(
                getDataManager().getBookOverview().subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(
                        this::handleOverviewResponse, this::handleOverviewError), getDataManager().getCategories().subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(this::handleCategories, this::handleCategoriesError));
    }

    /**
     * Getters return the mutable instances themselves, so callers can both observe and set values.
     */
    MutableLiveData<List<Book>> getLatestLiveData() {
        return latestLiveData;
    }

    MutableLiveData<List<Book>> getRecommendLiveData() {
        return recommendLiveData;
    }

    MutableLiveData<List<Book>> getTopYesterdayLiveData() {
        return topYesterdayLiveData;
    }

    MutableLiveData<List<Category>> getCategoriesLiveData() {
        return categoriesLiveData;
    }

    /**
     * Forwards the clicked view and section id to the view unchanged.
     */
    public void onSectionClick(View view, int id) {
        getView().onSectionClick(view, id);
    }
}
