/*
 * Dagger module that supplies the more-data dialog's text adapter, view model and view-model
 * factory; the factory is built around the view model from provideViewModel.
 */
package com.obnorio.gutenberg.bookreader.ui.more_data;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;
import com.obnorio.gutenberg.bookreader.browse.TextAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class MoreDataModule {
    @Provides
    TextAdapter provideAdapter() {
        // The adapter starts with an empty list of its own.
        return new TextAdapter(new ArrayList<>());
    }

    @Provides
    MoreDataViewModel provideViewModel(Repository dataManager, SchedulerProvider detailSchedulers) {
        // Each call creates a new view model.
        return new MoreDataViewModel(dataManager, detailSchedulers);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(MoreDataViewModel moreDataViewModel) {
        return new ViewModelFactory<>(moreDataViewModel);
    }
}
