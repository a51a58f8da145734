package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.data.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;
import com.obnorio.gutenberg.bookreader.view.adapter.pager.EpubPagerAdapter;

/**
 * Builds the view model, its factory and the pager adapter for PageReaderFragment. The factory
 * wraps the one given view model instance.
 */
public class PageReaderModule {

    ViewModelProvider.Factory provideViewModelFactory(PageReaderViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    PageReaderViewModel providePageReaderViewModel(DataManager dataManager, DetailSchedulers detailSchedulers) {
        return new PageReaderViewModel(dataManager, detailSchedulers);
    }

    EpubPagerAdapter provideEpubPagerAdapter(PageReaderFragment fragment) {
        return new EpubPagerAdapter(fragment);
    }
}
