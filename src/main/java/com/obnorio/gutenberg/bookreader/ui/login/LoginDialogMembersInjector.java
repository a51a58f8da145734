/*
 * Assigns LoginDialog's package-visible viewModel and viewModelFactory fields directly, so
 * injection needs no setters. Each method sets one field.
 */
package com.obnorio.gutenberg.bookreader.ui.login;

import androidx.lifecycle.ViewModelProvider;

public final class LoginDialogMembersInjector {
  public static void injectViewModel(LoginDialog instance, LoginViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectViewModelFactory(LoginDialog instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
