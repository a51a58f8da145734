/*
 * Drives a category screen: it loads a category's sub-categories and title into observable fields
 * and exposes a paged stream of that category's books. setCategoryId must come first, since both
 * the category request and every page fetch read categoryId. setupPager builds the book source and
 * the books LiveData, and getBooks, getCategoryTitle, getNetworkState and retry all read what it
 * built, so it must run before them. Errors from the category request go to the navigator.
 */
package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import a.s.f_2;
import a.s.h_2;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.SubCategory;
import com.obnorio.gutenberg.bookreader.manager.DataManager;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;
import com.obnorio.gutenberg.bookreader.view.adapter.BookDataSource;
import com.obnorio.gutenberg.bookreader.view.adapter.BookDataSourceFactory;
import com.obnorio.gutenberg.bookreader.domain.result.state.Result;

import d.a.i_2;

public class CategoryDetailViewModel extends BaseViewModel<MainCategoryDetailNavigator> {
    private LiveData<h_2<Book>> books;
    private BookDataSourceFactory bookPagedSource;
    public Result categoryItem;
    private int categoryId;
    public final ObservableField<Category> category = new ObservableField<>();
    public final ObservableList<SubCategory> subCategories = new ObservableArrayList<>();
    public ObservableField<String> title = new ObservableField<>();

    public CategoryDetailViewModel(DataManager dataManager, DetailSchedulers detailSchedulers) {
        super(dataManager, detailSchedulers);
    }

    private void onCategoryError(Throwable throwable) throws Exception {
        getNavigator().handleError(throwable);
    }

    /**
     * A null result is ignored and leaves the fields as they were; subCategories is cleared before
     * adding so repeat loads replace rather than append.
     */
    private void onCategoryLoaded(Category loadedCategory) throws Exception {
        if (loadedCategory != null) {
            this.subCategories.clear();
            this.subCategories.addAll(loadedCategory.getSubCategories());
            this.category.k(loadedCategory);
            this.title.k(loadedCategory.getResId());
        }
    }

    /**
     * Reads categoryId at call time, so each page uses the id held when that page is fetched, not
     * when the pager was built.
     */
    private i_2 fetchBooks(int page, int count) {
        return getDataManager().getBooksByCategory(this.categoryId, page, count);
    }

    private BookDataSource.PageLoader createSourceFactory() {
        return (page, count) -> fetchBooks(page, count);
    }

    public void setupPager(int spanCount) {
        // Smallest multiple of the span count above 15
        int pageSize = (15 / spanCount + 1) * spanCount;
        this.bookPagedSource = new BookDataSourceFactory(getCompositeDisposable(), getSchedulerProvider(), createSourceFactory());
        h_2.f_2.a_2 builder = new h_2.f_2.a_2();
        builder.d(pageSize);
        builder.c(pageSize * 2);
        builder.b(true);
        this.books = new f_2<>(this.bookPagedSource, builder.a()).a();
    }

    void loadCategory() {
        // Nothing happens until a category has been set in the field. A category missing its
        // sub-categories or title resource is fetched again by id on the io scheduler and handled
        // on the ui scheduler, with the subscription held by the composite disposable; a complete
        // one is copied straight into the list and title.
        if (this.category.j() != null) {
            if (this.category.j().getSubCategories() == null || this.category.j().getResId() == null) {
                getCompositeDisposable().b(getDataManager()
                        .getCategory(this.categoryId)
                        .k(getSchedulerProvider().io())
                        .d(getSchedulerProvider().ui())
                        .h(loaded -> onCategoryLoaded(loaded), error -> onCategoryError(error)));
            } else {
                this.subCategories.clear();

                this.subCategories.addAll(this.category.j().getSubCategories());
                this.title.k(this.category.j().getResId());
            }
        }
    }

    LiveData<h_2<Book>> getBooks() {
        return this.books;
    }

    LiveData<Result> getCategoryTitle() {
        return Transformations.a(this.bookPagedSource.getSourceLiveData(), BookDataSource::getInitialState);
    }

    public LiveData<Result> getNetworkState() {
        return Transformations.a(this.bookPagedSource.getSourceLiveData(), BookDataSource::getNetworkState);
    }

    public void onItemClick(View view, int i) {
        getNavigator().onHeaderItemClick(view, i);
    }

    public void retry() {
        ((BookDataSource) this.bookPagedSource.getSourceLiveData().e()).retry();
    }

    public void setCategoryId(int id) {
        this.categoryId = id;
    }
}
