/*
 * Wraps MainCategoryModule.provideMainCategoryViewModel as a Factory. It stores providers for the
 * repository and the scheduler provider and asks each for a value on every get. The values are
 * passed to the static method, which calls the module and throws NullPointerException if it
 * returns null.
 */
package com.obnorio.gutenberg.bookreader.ui.home.main_category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class MainCategoryModule_ProvideViewModelFactory implements Factory<MainCategoryViewModel> {
  private final MainCategoryModule module;

  private final Provider<Repository> dataManagerProvider;

  private final Provider<SchedulerProvider> detailSchedulersProvider;

  public MainCategoryModule_ProvideViewModelFactory(MainCategoryModule module,
      Provider<Repository> dataManagerProvider,
      Provider<SchedulerProvider> detailSchedulersProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.detailSchedulersProvider = detailSchedulersProvider;
  }

  @Override
  public MainCategoryViewModel get() {
    return provideMainCategoryViewModel(module, dataManagerProvider.get(), detailSchedulersProvider.get());
  }

  /**
   * The static entry point lets callers that already hold a repository and a scheduler provider
   * build the view model without a factory instance.
   */
  public static MainCategoryViewModel provideMainCategoryViewModel(MainCategoryModule module,
      Repository dataManager, SchedulerProvider detailSchedulers) {
    return Preconditions.checkNotNull(module.provideMainCategoryViewModel(dataManager, detailSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
