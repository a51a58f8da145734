package com.obnorio.gutenberg.bookreader.ui.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Delegates to LoginModule.provideViewModelFactory. The factory goes through Preconditions.checkNotNull with the
 * non-null message before it is returned.
 */
public final class LoginViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
  private final LoginModule module;

  private final Provider<LoginViewModel> viewModelProvider;

  public LoginViewModelFactoryProvider(LoginModule module,
      Provider<LoginViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // One get makes one request to the view model provider, and the factory wraps whatever
    // instance that provider returns at that moment.
    return provideViewModelFactory(module, viewModelProvider.get());
  }

  /**
   * Being static, this takes a view model already in hand. A null factory from LoginModule makes
   * checkNotNull throw.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(LoginModule instance,
      LoginViewModel loginViewModel) {
    ViewModelProvider.Factory factory = instance.provideViewModelFactory(loginViewModel);
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
