/*
 * Dagger module for the library screen. It supplies a LibraryViewModel built from the repository
 * and schedulers, a ViewModelProvider.Factory wrapping that view model, and a pager adapter bound
 * to the fragment's child fragment manager.
 */
package com.obnorio.gutenberg.bookreader.ui.library;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.browse.LibraryPagerAdapter;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class LibraryModule {

    @Provides
    LibraryViewModel provideViewModel(Repository dataManager, SchedulerProvider detailSchedulers) {
        // Each call constructs a new view model instance.
        return new LibraryViewModel(dataManager, detailSchedulers);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(LibraryViewModel libraryViewModel) {
        // The factory wraps the one view model instance that Dagger passes in.
        return new ViewModelFactory<>(libraryViewModel);
    }

    @Provides
    LibraryPagerAdapter provideAdapter(LibraryFragment fragment) {
        // A new adapter is built for each call, using the given fragment's getChildFragmentManager() result.
        return new LibraryPagerAdapter(fragment.getChildFragmentManager());
    }

}
