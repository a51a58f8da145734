/*
 * Holds the selected Category and exposes its sub-categories in two forms. publishSubCategories
 * pushes the category's list into LiveData for the fragment to observe. updateSubCategories copies
 * an observed list into the public observable list. The fragment sets category before calling
 * publishSubCategories.
 */
package com.obnorio.gutenberg.bookreader.ui.sub_category_detail;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.SubCategory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.List;

public class SubCategoryDetailViewModel extends BaseViewModel<Object> {

    public final ObservableList<SubCategory> subCategories =
            new ObservableArrayList<>();

    private final MutableLiveData<List<SubCategory>> subCategoriesData =
            new MutableLiveData<>();

    public Category category;

    public SubCategoryDetailViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }

    void updateSubCategories(List<SubCategory> list) {
        // Clearing before adding makes each emission replace the list instead of appending to it.
        subCategories.clear();
        subCategories.addAll(list);
    }

    MutableLiveData<List<SubCategory>> getSubCategoriesData() {
        return subCategoriesData;
    }

    /**
     * LiveData.setValue must run on the main thread; with a null category nothing is set, so
     * observers receive no value.
     */
    void publishSubCategories() {
        if (category != null) {
            subCategoriesData.setValue(category.getSubCategories());
        }
    }
}
