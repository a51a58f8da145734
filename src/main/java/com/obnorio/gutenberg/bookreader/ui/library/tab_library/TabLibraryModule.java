/*
 * Dagger module for a library tab. It builds a TabLibraryViewModel from the repository and
 * schedulers, a factory wrapping that view model, and a BookAdapter.
 */
package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class TabLibraryModule {

    @Provides
    TabLibraryViewModel provideViewModel(Repository dataManager, SchedulerProvider detailSchedulers) {
        return new TabLibraryViewModel(dataManager, detailSchedulers);
    }

    @Provides
    BookAdapter provideAdapter() {
        // Each call returns a new adapter over an empty list; the true flag goes to BookAdapter
        // unchanged.
        return new BookAdapter(new ArrayList<>(), true);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(TabLibraryViewModel tabLibraryViewModel) {
        // The factory wraps the one view model instance that Dagger passes in.
        return new ViewModelFactory<>(tabLibraryViewModel);
    }
}
