package com.obnorio.gutenberg.bookreader.ui.author_detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.AppDependencies.SchedulerProvider;

public final class AuthorDetailModule_ProvideAuthorDetailViewModelFactory
    implements Factory<AuthorDetailViewModel> {

  /**
   * Passes the repository and scheduler provider through to the module, and throws
   * NullPointerException if the module returns null.
   */
  public static AuthorDetailViewModel provideAuthorDetailViewModel(
      AuthorDetailModule instance, Repository repository, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideAuthorDetailViewModel(repository, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
