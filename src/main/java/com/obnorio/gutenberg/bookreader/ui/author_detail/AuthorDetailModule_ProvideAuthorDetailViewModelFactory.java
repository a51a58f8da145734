/*
 * Passes the repository and scheduler provider to the module's provideAuthorDetailViewModel. It
 * rejects a null result with a NullPointerException carrying the given message, so a null view
 * model never reaches the code that receives it.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class AuthorDetailModule_ProvideAuthorDetailViewModelFactory {

  public static AuthorDetailViewModel provideAuthorDetailViewModel(
      AuthorDetailModule instance, Repository repository, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideAuthorDetailViewModel(repository, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
