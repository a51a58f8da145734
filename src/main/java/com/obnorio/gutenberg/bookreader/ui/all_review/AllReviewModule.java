/*
 * Dagger module for the all-reviews screen: builds the view model from a repository and
 * schedulers, wraps it in a ViewModelFactory for ViewModelProvider, and supplies a new
 * ReviewPagedAdapter on each request.
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.browse.ReviewPagedAdapter;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class AllReviewModule {

  @Provides
  AllReviewViewModel provideAllReviewViewModel(
      Repository dataManager, SchedulerProvider handlerSchedulers) {
    return new AllReviewViewModel(dataManager, handlerSchedulers);
  }

  @Provides
  ReviewPagedAdapter provideAdapter() {
    return new ReviewPagedAdapter();
  }

  @Provides
  ViewModelProvider.Factory provideViewModelFactory(AllReviewViewModel viewModel){
    // The factory is built around the single view model passed in, which Dagger creates with the
    // method above.
    return new ViewModelFactory<>(viewModel);
  }
}
