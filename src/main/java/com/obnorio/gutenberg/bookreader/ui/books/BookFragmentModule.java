/*
 * Supplies the objects this screen's injection needs: a BookPagedAdapter, a BookFragmentViewModel
 * built from the repository and scheduler provider, and a ViewModelProvider.Factory wrapping that
 * ViewModel instance.
 */
package com.obnorio.gutenberg.bookreader.ui.books;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.browse.BookPagedAdapter;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class BookFragmentModule {
  ViewModelProvider.Factory provideViewModelFactory(BookFragmentViewModel viewModel) {
    return new ViewModelFactory<BookFragmentViewModel>(viewModel);
  }

  BookPagedAdapter provideAdapter() {
    return new BookPagedAdapter(true);
  }

  BookFragmentViewModel provideViewModel(Repository repository,
      SchedulerProvider schedulerProvider) {
    return new BookFragmentViewModel(repository, schedulerProvider);
  }
}
