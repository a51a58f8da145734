/*
 * Dagger Factory that builds WriteReviewViewModel instances. Each get call takes a Repository and
 * a SchedulerProvider from their providers and passes them to the module's builder method. The
 * static method does the same for callers that already hold the dependencies, and it rejects a
 * null result from the module with a NullPointerException.
 */
package com.obnorio.gutenberg.bookreader.ui.write_review;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WriteReviewViewModelFactory implements Factory<WriteReviewViewModel> {
  private final WriteReviewModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public WriteReviewViewModelFactory(WriteReviewModule module,
      Provider<Repository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public WriteReviewViewModel get() {
    // Both providers are queried again on every call.
    return provideViewModel(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static WriteReviewViewModel provideViewModel(
      WriteReviewModule module,
      Repository repository,
      SchedulerProvider schedulerProvider) {
    WriteReviewViewModel viewModel = module.provideWriteReviewViewModel(repository, schedulerProvider);
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }
}
