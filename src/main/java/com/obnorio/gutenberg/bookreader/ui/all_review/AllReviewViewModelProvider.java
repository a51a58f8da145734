/*
 * Dagger factory for AllReviewViewModel. On each get it resolves a data manager and a scheduler
 * set from its providers and passes them to AllReviewModule.provideAllReviewViewModel, so every
 * call yields a new view model. A null from the module makes Preconditions.checkNotNull throw with
 * the given message.
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import com.obnorio.gutenberg.bookreader.data.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllReviewViewModelProvider implements Factory<AllReviewViewModel> {
  private final AllReviewModule module;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<DetailSchedulers> handlerSchedulersProvider;

  public AllReviewViewModelProvider(
      AllReviewModule module,
      Provider<DataManager> dataManagerProvider,
      Provider<DetailSchedulers> handlerSchedulersProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.handlerSchedulersProvider = handlerSchedulersProvider;
  }

  @Override
  public AllReviewViewModel get() {
    // Providers are resolved on every get rather than once in the constructor, so any reuse of the
    // dependencies is decided by those providers.
    return provideViewModel(module, dataManagerProvider.get(), handlerSchedulersProvider.get());
  }

  public static AllReviewViewModel provideViewModel(
      AllReviewModule module,
      DataManager dataManager,
      DetailSchedulers handlerSchedulers) {
    return Preconditions.checkNotNull(
        module.provideAllReviewViewModel(dataManager, handlerSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
