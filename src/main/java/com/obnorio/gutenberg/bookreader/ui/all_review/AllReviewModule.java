package com.obnorio.gutenberg.bookreader.ui.all_review;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.data.DataManager;
import com.obnorio.gutenberg.bookreader.domain.result.ReviewAdapter;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

import dagger.Module;
import dagger.Provides;

/**
 * Nothing here is scoped, so each injection creates a new view model and a new adapter.
 */
@Module
public class AllReviewModule {

  @Provides
  AllReviewViewModel provideAllReviewViewModel(
      DataManager dataManager, DetailSchedulers handlerSchedulers) {
    return new AllReviewViewModel(dataManager, handlerSchedulers);
  }

  @Provides
  ReviewAdapter provideAdapter() {
    return new ReviewAdapter();
  }

  /**
   * The factory wraps the view model created for this same injection.
   */
  @Provides
  ViewModelProvider.Factory provideViewModelFactory(AllReviewViewModel viewModel){
    return new ViewModelFactory<>(viewModel);
  }
}
