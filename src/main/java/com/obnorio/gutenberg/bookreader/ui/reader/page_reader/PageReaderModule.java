/*
 * Provider methods for the page reader: a view model built from repository and schedulers, a
 * ViewModelFactory wrapping that instance, and a pager adapter bound to the fragment.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.reader.adapter.EpubPagerAdapter;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class PageReaderModule {

    ViewModelProvider.Factory provideViewModelFactory(PageReaderViewModel viewModel) {
        // The factory wraps one existing view model instance instead of building a new one.
        return new ViewModelFactory<>(viewModel);
    }

    PageReaderViewModel providePresenter(Repository dataManager, SchedulerProvider schedulerProvider) {
        return new PageReaderViewModel(dataManager, schedulerProvider);
    }

    EpubPagerAdapter provideAdapter(PageReaderFragment fragment) {
        return new EpubPagerAdapter(fragment);
    }
}
