/*
 * Dagger module for the author screen: creates the view model from a repository and schedulers,
 * wraps it in a ViewModelFactory for ViewModelProvider, and provides a book adapter on request.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class AuthorDetailModule {

  @Provides
  AuthorDetailViewModel provideAuthorDetailViewModel(
      Repository dataManager, SchedulerProvider handlerSchedulers) {
    return new AuthorDetailViewModel(dataManager, handlerSchedulers);
  }

  @Provides
  ViewModelProvider.Factory provideViewModelFactory(AuthorDetailViewModel viewModel) {
    return new ViewModelFactory<>(viewModel);
  }

  @Provides
  BookAdapter provideAdapter() {
    // A new empty list per adapter keeps adapters from sharing book data; the boolean is passed to
    // BookAdapter as given.
    return new BookAdapter(new ArrayList<>(), false);
  }
}
