/*
 * Dagger module for the page screen. It builds an EpubPageViewModel from the repository and
 * schedulers, then wraps that instance in the ViewModelFactory that EpubPageFragment receives as
 * its injected factory.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class EpubPageModule {


    @Provides
    ViewModelProvider.Factory provideViewModelFactory(EpubPageViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    @Provides
    EpubPageViewModel provideViewModel(Repository dataManager, SchedulerProvider schedulers) {
        return new EpubPageViewModel(dataManager, schedulers);
    }
}
