/*
 * Fetches the category list for the category screen. loadCategories subscribes to the repository
 * on the io scheduler, and results come back on the ui scheduler, either into categoriesLiveData
 * or, on failure, to the view's showError. The loading flag is set before the request and cleared
 * on either outcome. setCategories replaces the observable list that the screen fills from the
 * LiveData.
 */
package com.obnorio.gutenberg.bookreader.ui.home.main_category;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.List;

public class MainCategoryViewModel extends BaseViewModel<MainCategoryView> {

    public final ObservableList<Category> categories = new ObservableArrayList<>();

    private final MutableLiveData<List<Category>> categoriesLiveData = new MutableLiveData<>();

    public MainCategoryViewModel(Repository dataManager, SchedulerProvider schedulers) {
        super(dataManager, schedulers);
    }

    private void onCategoriesLoaded(List<Category> categories) throws Exception {
        // A null result leaves the LiveData unchanged but still ends loading.
        if (categories != null) {
            categoriesLiveData.setValue(categories);
        }
        setLoading(false);
    }

    private void onCategoriesError(Throwable throwable) throws Exception {
        // Loading ends before the view is told of the error.
        setLoading(false);
        getView().showError(throwable);
    }

    void setCategories(List<Category> list) {
        // Replaces the whole list, and a null argument throws only after the list has been
        // cleared.
        categories.clear();
        categories.addAll(list);
    }

    void loadCategories() {
        setLoading(true);
        getCompositeDisposable().add(getDataManager().getCategories()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onCategoriesLoaded, this::onCategoriesError));
    }

    MutableLiveData<List<Category>> getCategoriesLiveData() {
        return categoriesLiveData;
    }
}
