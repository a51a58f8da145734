/*
 * Dagger factory for AuthorDetailViewModel. On each get it fetches a data manager and schedulers
 * from its providers and hands them to AuthorDetailModule.provideAuthorDetailViewModel, so each
 * call returns a new view model. A null result is rejected by Preconditions.checkNotNull.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import com.obnorio.gutenberg.bookreader.data.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorDetailViewModelProvider implements Factory<AuthorDetailViewModel> {
  private final AuthorDetailModule module;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<DetailSchedulers> handlerSchedulersProvider;

  public AuthorDetailViewModelProvider(
      AuthorDetailModule module,
      Provider<DataManager> dataManagerProvider,
      Provider<DetailSchedulers> handlerSchedulersProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.handlerSchedulersProvider = handlerSchedulersProvider;
  }

  @Override
  public AuthorDetailViewModel get() {
    return provideViewModel(module, dataManagerProvider.get(), handlerSchedulersProvider.get());
  }

  public static AuthorDetailViewModel provideViewModel(
      AuthorDetailModule module,
      DataManager dataManager,
      DetailSchedulers handlerSchedulers) {
    // The static form can be called with dependencies already in hand, without building this
    // factory or going through its providers.
    return Preconditions.checkNotNull(
        module.provideAuthorDetailViewModel(dataManager, handlerSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
