/*
 * Dagger module for the category screen. It builds the view model from the repository and the
 * scheduler provider, wraps it in a ViewModelProvider.Factory and supplies a category adapter with
 * an empty list. The methods are unscoped, so each request yields a new object.
 */
package com.obnorio.gutenberg.bookreader.ui.home.main_category;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.browse.CategoryAdapter;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class MainCategoryModule {
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(MainCategoryViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    @Provides
    CategoryAdapter provideCategoryAdapter() {
        // Passes false where FeedBookModule passes true.
        return new CategoryAdapter(new ArrayList<>(), false);
    }

    @Provides
    MainCategoryViewModel provideMainCategoryViewModel(Repository dataManager, SchedulerProvider schedulers) {
        return new MainCategoryViewModel(dataManager, schedulers);
    }
}
