/*
 * Creates the LoginViewModel for injection. Each get resolves a Repository and a SchedulerProvider
 * from their providers, then has LoginModule construct the view model from them.
 */
package com.obnorio.gutenberg.bookreader.ui.login;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds LoginViewModel through LoginModule. The result goes through Preconditions.checkNotNull with the non-null
 * message before it is returned.
 */
public final class LoginViewModelProvider implements Factory<LoginViewModel> {
  private final LoginModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public LoginViewModelProvider(LoginModule module, Provider<Repository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Both dependencies are fetched on every call, the repository first and then the scheduler
    // provider, before the module runs. LoginModule builds a new view model each time.
    return provideViewModel(module, repositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * Being static, this lets callers pass dependencies already in hand. A null from the module
   * throws instead of being returned.
   */
  public static LoginViewModel provideViewModel(LoginModule instance, Repository repository,
      SchedulerProvider schedulerProvider) {
    LoginViewModel viewModel = instance.provideViewModel(repository, schedulerProvider);
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }
}
