/*
 * Supplies the PageReaderViewModel. get() resolves a Repository and then a SchedulerProvider from
 * their providers and passes both to the module's providePresenter method.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class PageReaderModule_ProvidePresenterFactory implements Factory<PageReaderViewModel> {
  private final PageReaderModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PageReaderModule_ProvidePresenterFactory(PageReaderModule module,
      Provider<Repository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PageReaderViewModel get() {
    // Each call resolves both providers and asks the module again, so whether the view model is
    // shared depends on the module and the providers, not on this class.
    return providePresenter(module, repositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * This is static so that code already holding the arguments can build the view model without a
   * factory instance. A null result from the module fails the null check with the given message.
   */
  public static PageReaderViewModel providePresenter(PageReaderModule instance,
      Repository repository, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.providePresenter(repository, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
