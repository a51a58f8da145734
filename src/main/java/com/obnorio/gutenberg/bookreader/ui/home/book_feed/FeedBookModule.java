/*
 * Dagger module that supplies the feed screen's view model, a ViewModelProvider.Factory wrapping
 * that view model, and adapters that start from empty lists. None of the methods carry a scope, so
 * every injection point gets a fresh object.
 */
package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.browse.CategoryAdapter;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedBookModule {

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(FeedBookViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    @Provides
    BookAdapter provideBookAdapter() {
        // Called once per injected BookAdapter field, so the three book rows get three distinct
        // adapters.
        return new BookAdapter(new ArrayList<>(), false);
    }

    @Provides
    FeedBookViewModel provideFeedViewModel(Repository dataManager, SchedulerProvider detailSchedulers) {
        return new FeedBookViewModel(dataManager, detailSchedulers);
    }

    @Provides
    CategoryAdapter provideCategoryAdapter() {
        // Passes true here, whereas MainCategoryModule builds its CategoryAdapter with false.
        return new CategoryAdapter(new ArrayList<>(), true);
    }
}
