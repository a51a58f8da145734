/*
 * Holds the state of a main category detail screen: a title, a subcategory list and the category
 * as bindable fields, plus a paged list of the category's books. The category field and categoryId
 * must be set first. loadCategoryDetails then fills the title and subcategories, either from the
 * category already held or from the repository. initPaging must run before getPagedBooks,
 * getNetworkState, getInitialState or refresh, because they use the factory and LiveData it
 * builds.
 */
package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.obnorio.gutenberg.bookreader.browse.BookDataSource;
import com.obnorio.gutenberg.bookreader.browse.BookDataSourceFactory;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.SubCategory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import io.reactivex.Single;

public class MainCategoryDetailViewModel extends BaseViewModel<MainCategoryDetailCallback> {

    public ObservableField<String> title = new ObservableField<>();
    public final ObservableList<SubCategory> subCategories = new ObservableArrayList<>();
    public final ObservableField<Category> category = new ObservableField<>();

    private BookDataSourceFactory dataSourceFactory;

    /**
     * Read at each request by requestBooks and by the category fetch, so a later setCategoryId
     * changes what the next load asks for.
     */
    private int categoryId;
    public Result initialState;
    private LiveData<PagedList<Book>> pagedBooks;

    public MainCategoryDetailViewModel(Repository mRepository, SchedulerProvider mSchedulerProvider) {
        super(mRepository, mSchedulerProvider);
    }

    private BookDataSource.BookApi createRequestFactory() {
        // Adapts requestBooks to the data source's BookApi, so each page the data source asks for
        // becomes a repository request with that limit and offset.
        return (limit, offset) -> requestBooks(limit, offset);
    }

    private void onCategoryLoaded(Category loadedCategory) {
        // A null result leaves the current fields as they are.
        if (loadedCategory != null) {
            // The list is cleared and refilled in place rather than replaced, so views bound to it
            // see the change.
            subCategories.clear();
            subCategories.addAll(loadedCategory.getSubCategories());
            category.set(loadedCategory);
            title.set(loadedCategory.getResId());
        }
    }

    private void onCategoryError(Throwable throwable) {
        getView().onError(throwable);
    }

    private Single requestBooks(int limit, int offset) {
        return getDataManager().getLatestMainCategoryBooks(categoryId, limit, offset);
    }

    void loadCategoryDetails() {
        // Does nothing, not even a fetch, until the category field is set.
        if (category.get() == null) {
            return;
        }
        // A category that already has subcategories and a title resource is used as it is.
        // Otherwise the full category is fetched by categoryId on the io scheduler and applied on
        // the ui scheduler. The subscription joins the composite disposable, and errors go to the
        // view.
        if (category.get().getSubCategories() != null && category.get().getResId() != null) {
            subCategories.clear();
            subCategories.addAll(category.get().getSubCategories());
            title.set(category.get().getResId());
        } else {
            getCompositeDisposable().add(getDataManager()
                    .getCategory(categoryId)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(this::onCategoryLoaded, this::onCategoryError));
        }
    }

    LiveData<PagedList<Book>> getPagedBooks() {
        return pagedBooks;
    }

    public void initPaging(int columnCount) {
        // Gives the smallest multiple of columnCount above 15, so every page fills whole rows.
        // With 2 columns, 15 / 2 = 7, plus 1 is 8, times 2 gives 16. With 4 columns, 3 + 1 = 4,
        // times 4 gives 16. A columnCount of 0 throws ArithmeticException.
        int pageSize = (15 / columnCount + 1) * columnCount;
        dataSourceFactory = new BookDataSourceFactory(getCompositeDisposable(), getSchedulerProvider(), createRequestFactory());
        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        builder.setPageSize(pageSize);
        // The first load asks for two pages' worth, for example 32 books when the page size is 16.
        builder.setInitialLoadSizeHint(pageSize * 2);
        builder.setEnablePlaceholders(true);
        PagedList.Config config = builder.build();
        pagedBooks = new LivePagedListBuilder<>(dataSourceFactory, config).build();
    }

    public LiveData<Result> getNetworkState() {
        // switchMap subscribes again each time the factory's source LiveData emits a new data
        // source, so the state always comes from the current one.
        return Transformations.switchMap(dataSourceFactory.getSourceLiveData(), BookDataSource::getNetworkState);
    }

    LiveData<Result> getInitialState() {
        return Transformations.switchMap(dataSourceFactory.getSourceLiveData(), BookDataSource::getInitialState);
    }

    public void onItemClick(View rootView, int position) {
        getView().onItemClick(rootView, position);
    }

    public void refresh() {
        // Calls retry on the data source the factory currently holds.
        dataSourceFactory.getSourceLiveData().getValue().retry();
    }

    public void setCategoryId(int id) {
        categoryId = id;
    }
}
