package com.obnorio.gutenberg.bookreader.ui.detail;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.manager.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;
import com.obnorio.gutenberg.bookreader.view.adapter.BookAdapter;
import com.obnorio.gutenberg.bookreader.view.adapter.ReviewAdapter;

import java.util.ArrayList;

/**
 * Builds the detail screen's dependencies. Each call returns a new instance.
 */
public class BookDetailModule {

    /**
     * The factory wraps the single view model instance that is passed in.
     */
    ViewModelProvider.Factory provideViewModelFactory(BookDetailViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    /**
     * An empty adapter is created each time, so the same-author and same-category lists can get
     * separate instances.
     */
    BookAdapter provideBookAdapter() {
        return new BookAdapter(new ArrayList<>(), false);
    }

    BookDetailViewModel provideViewModel(DataManager dataManager, DetailSchedulers detailSchedulers) {
        return new BookDetailViewModel(dataManager, detailSchedulers);
    }

    ReviewAdapter provideReviewAdapter() {
        return new ReviewAdapter(new ArrayList<>());
    }

}
