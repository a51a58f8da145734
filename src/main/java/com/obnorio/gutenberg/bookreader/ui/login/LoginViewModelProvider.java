package com.obnorio.gutenberg.bookreader.ui.login;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.AppDependencies.SchedulerProvider;

/**
 * Builds LoginViewModel through LoginModule. The result goes through f_2.c with the non-null
 * message before it is returned.
 */
public final class LoginViewModelProvider implements c_2<LoginViewModel> {
  public static LoginViewModel provideViewModel(LoginModule instance, Repository repository,
      SchedulerProvider schedulerProvider) {
    LoginViewModel viewModel = instance.provideViewModel(repository, schedulerProvider);
    f_2.c(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }
}
