package com.obnorio.gutenberg.bookreader.ui.login;

import androidx.lifecycle.ViewModelProvider;

import c.b.c_2;
import c.b.f_2;

/**
 * Delegates to LoginModule.provideViewModelFactory. The factory goes through f_2.c with the
 * non-null message before it is returned.
 */
public final class LoginViewModelFactoryProvider implements c_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideViewModelFactory(LoginModule instance,
      LoginViewModel loginViewModel) {
    ViewModelProvider.Factory factory = instance.provideViewModelFactory(loginViewModel);
    f_2.c(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
