/*
 * Loads the home feed. loadData fires two independent requests, one for an overview holding three
 * book lists and one for categories, runs both on the io scheduler and delivers results on the
 * main scheduler. Successful results are published through four LiveData fields, while the set
 * methods replace the contents of the matching observable lists. The loading and error flags
 * follow only the overview request, and category failures are just forwarded to the navigator.
 * Both subscriptions are kept in the view model's composite disposable.
 */
package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.data.DataManager;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.OverviewBook;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

import java.util.List;

public class FeedViewModel extends BaseViewModel<FeedNavigator> {

    /**
     * Observable lists notify bound views on every change. They start empty and are filled only
     * through the set methods.
     */
    public final ObservableList<Book> topYesterdayBooks = new ObservableArrayList<>();
    public final ObservableList<Book> latestBooks = new ObservableArrayList<>();
    public final ObservableList<Category> categories = new ObservableArrayList<>();
    public final ObservableList<Book> recommendBooks = new ObservableArrayList<>();

    /**
     * Holds the last fetched lists. The field is private and reached through the package-private
     * getters.
     */
    private final MutableLiveData<List<Book>> topYesterdayLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Book>> latestLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Category>> categoriesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Book>> recommendLiveData = new MutableLiveData<>();

    public FeedViewModel(DataManager dataManager, DetailSchedulers detailSchedulers) {
        super(dataManager, detailSchedulers);
    }

    private void onOverviewLoaded(ResponseData responseData) throws Exception {
        // A response that is not successful is treated like a failed request for the flags but is
        // not reported to the navigator. The payload is cast to OverviewBook, so any other data
        // type throws ClassCastException.
        if (responseData.isSuccess()) {
            OverviewBook overviewBook = (OverviewBook) responseData.getData();
            // setValue works here only because loadData observes on the main scheduler, since
            // LiveData rejects setValue from other threads.
            topYesterdayLiveData.setValue(overviewBook.getTopYesterday());
            latestLiveData.setValue(overviewBook.getLatest());
            recommendLiveData.setValue(overviewBook.getRecommend());
            setLoading(false);
        } else {
            setError(true);
            setLoading(false);
        }
    }

    private void onOverviewError(Throwable throwable) throws Exception {
        // The navigator hears about the failure before the error and loading flags change.
        getNavigator().onError(throwable);
        setError(true);
        setLoading(false);
    }

    private void onCategoriesLoaded(List<Category> categories) throws Exception {
        // A null list leaves the previous categories in place, and this path never touches the
        // loading or error flags.
        if (categories != null) {
            categoriesLiveData.setValue(categories);
        }
    }

    private void onCategoriesError(Throwable throwable) throws Exception {
        getNavigator().onError(throwable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start refetches, so returning to the screen reloads the feed on top of any
        // explicit loadData call.
        loadData();
    }

    void setLatestBooks(List<Book> books) {
        // Clearing and then adding replaces the whole list with a removal and an insertion
        // notification. A null argument throws only after the list has already been cleared.
        latestBooks.clear();
        latestBooks.addAll(books);
    }

    void setRecommendBooks(List<Book> books) {
        recommendBooks.clear();
        recommendBooks.addAll(books);
    }

    void setTopYesterdayBooks(List<Book> books) {
        topYesterdayBooks.clear();
        topYesterdayBooks.addAll(books);
    }

    void setCategories(List<Category> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
    }

    public void loadData() {
        // The error flag is reset before the requests so that an earlier failure does not linger
        // during the load. The two results can arrive in either order, depending on which source
        // finishes first.
        setLoading(true);
        setError(false);
        getCompositeDisposable().addAll(getDataManager().getOverview()
                        .subscribeOn(getSchedulers().getIoScheduler())
                        .observeOn(getSchedulers().getMainScheduler())
                        .subscribe(this::onOverviewLoaded, this::onOverviewError),
                getDataManager().getCategories()
                        .subscribeOn(getSchedulers().getIoScheduler())
                        .observeOn(getSchedulers().getMainScheduler())
                        .subscribe(this::onCategoriesLoaded, this::onCategoriesError));
    }

    MutableLiveData<List<Book>> getLatestLiveData() {
        return this.latestLiveData;
    }

    MutableLiveData<List<Book>> getRecommendLiveData() {
        return this.recommendLiveData;
    }

    MutableLiveData<List<Book>> getTopYesterdayLiveData() {
        return this.topYesterdayLiveData;
    }

    MutableLiveData<List<Category>> getCategoriesLiveData() {
        return this.categoriesLiveData;
    }

    /**
     * Forwards the tapped view and the section number unchanged to the navigator.
     */
    public void onSectionClick(View view, int hash_tag) {
        getNavigator().onSectionClick(view, hash_tag);
    }
}
