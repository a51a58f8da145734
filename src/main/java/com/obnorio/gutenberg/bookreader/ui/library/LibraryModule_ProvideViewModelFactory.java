/*
 * Produces the LibraryViewModel: on each get() it resolves a Repository and a SchedulerProvider
 * from their providers and passes both to LibraryModule.provideViewModel.
 */
package com.obnorio.gutenberg.bookreader.ui.library;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvideViewModelFactory implements Factory<LibraryViewModel> {
  private final LibraryModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public LibraryModule_ProvideViewModelFactory(LibraryModule module,
      Provider<Repository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LibraryViewModel get() {
    // Both providers are resolved before the module call, so a failure in either one surfaces
    // before any view model is built.
    return provideViewModel(module, repositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * A null view model from the module becomes a NullPointerException carrying the stated message.
   */
  public static LibraryViewModel provideViewModel(LibraryModule instance,
      Repository repository, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideViewModel(repository, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
