/*
 * Adapts SearchContentModule.provideSearchViewModel to Dagger's Factory interface. get pulls a
 * Repository and a SchedulerProvider from their providers when it is called, not when the factory
 * is built, and passes them to the module. Each get therefore builds a new SearchViewModel over
 * whatever instances those providers return at that moment.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.search_result;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchContentModule_ProvideSearchViewModelFactory implements Factory<SearchViewModel> {
  private final SearchContentModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SearchContentModule_ProvideSearchViewModelFactory(SearchContentModule module,
      Provider<Repository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SearchViewModel get() {
    return provideSearchViewModel(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static SearchViewModel provideSearchViewModel(SearchContentModule instance,
      Repository repository, SchedulerProvider schedulerProvider) {
    // The static form lets callers that already hold the dependencies skip the providers. A null
    // from the module throws instead of being injected.
    return Preconditions.checkNotNull(instance.provideSearchViewModel(repository, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
