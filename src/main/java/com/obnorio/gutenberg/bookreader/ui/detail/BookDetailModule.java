/*
 * Supplies the detail screen's dependencies: a ViewModelFactory around a prebuilt
 * BookDetailPresenter, empty book and review adapters, and the presenter itself. The
 * Provide*Factory classes call these methods and reject null results.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.browse.ReviewAdapter;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.ArrayList;

public class BookDetailModule {

    ViewModelProvider.Factory provideViewModelFactory(BookDetailPresenter viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    BookAdapter provideBookAdapter() {
        // Each call builds a new adapter over a new empty list, so separately obtained same-author
        // and same-category adapters share no data.
        return new BookAdapter(new ArrayList<>(), false);
    }

    BookDetailPresenter provideViewModel(Repository dataManager, SchedulerProvider detailSchedulers) {
        // A new presenter is constructed on every call, using the given repository and schedulers.
        return new BookDetailPresenter(dataManager, detailSchedulers);
    }

    ReviewAdapter provideReviewAdapter() {
        return new ReviewAdapter(new ArrayList<>());
    }

}
