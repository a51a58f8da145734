/*
 * Dagger bindings for the sub-category screen. It provides a new adapter that starts with an empty
 * list and a view model built from the repository and scheduler provider. It also provides a
 * ViewModelProvider.Factory built around that view model.
 */
package com.obnorio.gutenberg.bookreader.ui.sub_category_detail;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.browse.SubCategoryAdapter;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class SubCategoryDetailModule {

    @Provides
    SubCategoryAdapter provideAdapter() {
        // Starts empty; the list the screen shows is held by the view model.
        return new SubCategoryAdapter(new ArrayList<>());
    }


    @Provides
    SubCategoryDetailViewModel provideViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        return new SubCategoryDetailViewModel(repository, schedulerProvider);
    }

    /**
     * The factory is built from the exact view model instance injected here.
     */
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(SubCategoryDetailViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}
