/*
 * Creates a BookDetailPresenter for injection. get() pulls a Repository and a SchedulerProvider
 * from their providers on every call and passes them to BookDetailModule.provideViewModel. The
 * static provideBookDetailViewModel does the same for callers that already hold both values.
 * Preconditions.checkNotNull turns a null from the module into an exception carrying the given
 * message.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class BookDetailModule_ProvideBookDetailViewModelFactory
    implements Factory<BookDetailPresenter> {
  private final BookDetailModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public BookDetailModule_ProvideBookDetailViewModelFactory(BookDetailModule module,
      Provider<Repository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BookDetailPresenter get() {
    // The providers are resolved here, not in the constructor, so each get() asks both providers
    // again.
    return provideBookDetailViewModel(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static BookDetailPresenter provideBookDetailViewModel(BookDetailModule instance,
      Repository repository, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideViewModel(repository, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
