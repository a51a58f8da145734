/*
 * Wraps FeedBookModule.provideFeedViewModel as a Factory. The two dependency providers are stored
 * rather than their values, and get asks each for a value on every call. It then hands both to the
 * static method, which invokes the module and rejects a null result with a NullPointerException.
 */
package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.obnorio.gutenberg.bookreader.data.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

public final class FeedBookModule_ProvideFeedViewModelFactory implements Factory<FeedViewModel> {
  private final FeedBookModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<DetailSchedulers> detailSchedulersProvider;

  public FeedBookModule_ProvideFeedViewModelFactory(FeedBookModule module,
      Provider<DataManager> dataManagerProvider,
      Provider<DetailSchedulers> detailSchedulersProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.detailSchedulersProvider = detailSchedulersProvider;
  }

  @Override
  public FeedViewModel get() {
    return provideFeedViewModel(module, dataManagerProvider.get(), detailSchedulersProvider.get());
  }

  /**
   * The static entry point lets callers that already hold both dependencies build the view model
   * without creating a factory instance.
   */
  public static FeedViewModel provideFeedViewModel(FeedBookModule module, DataManager dataManager,
      DetailSchedulers detailSchedulers) {
    return Preconditions.checkNotNull(module.provideFeedViewModel(dataManager, detailSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
