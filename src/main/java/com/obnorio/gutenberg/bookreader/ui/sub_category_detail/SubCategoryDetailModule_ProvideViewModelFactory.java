/*
 * Dagger factory for SubCategoryDetailViewModel. Each get pulls a Repository and a
 * SchedulerProvider from their providers and passes them to provideViewModel, which constructs a
 * new view model on every call. Holding providers rather than values means the dependencies are
 * resolved only when get runs.
 */
package com.obnorio.gutenberg.bookreader.ui.sub_category_detail;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubCategoryDetailModule_ProvideViewModelFactory implements Factory<SubCategoryDetailViewModel> {
  private final SubCategoryDetailModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SubCategoryDetailModule_ProvideViewModelFactory(SubCategoryDetailModule module,
      Provider<Repository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SubCategoryDetailViewModel get() {
    // Both dependencies are fetched on each call, so whatever scoping their providers apply
    // decides whether instances are shared.
    return proxyProvideViewModel(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static SubCategoryDetailViewModel proxyProvideViewModel(
      SubCategoryDetailModule instance, Repository repository,
      SchedulerProvider schedulerProvider) {
    // checkNotNull throws a NullPointerException with this message if provideViewModel returns
    // null.
    return Preconditions.checkNotNull(instance.provideViewModel(repository, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
