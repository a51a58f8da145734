package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.common.adapter.BookAdapter;
import com.obnorio.gutenberg.bookreader.repository.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger bindings for a library tab.
 */
@Module
public class TabLibraryModule {

    @Provides
    TabLibraryViewModel provideViewModel(DataManager dataManager, DetailSchedulers detailSchedulers) {
        return new TabLibraryViewModel(dataManager, detailSchedulers);
    }

    @Provides
    BookAdapter provideAdapter() {
        // Each call gives a new adapter that starts with an empty list.
        return new BookAdapter(new ArrayList<>(), true);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(TabLibraryViewModel tabLibraryViewModel) {
        return new ViewModelFactory<>(tabLibraryViewModel);
    }
}
