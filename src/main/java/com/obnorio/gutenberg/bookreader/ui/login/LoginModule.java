/*
 * Holds the two construction steps for login: the view model is built from the repository and the
 * scheduler provider, and then that view model is passed to provideViewModelFactory.
 */
package com.obnorio.gutenberg.bookreader.ui.login;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

/**
 * Provides the login view model and a ViewModelFactory that wraps that one instance.
 */
public class LoginModule {
    /**
     * Creates a new view model on each call. Any sharing is left to whoever calls it.
     */
    LoginViewModel provideViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        return new LoginViewModel(repository, schedulerProvider);
    }

    ViewModelProvider.Factory provideViewModelFactory(LoginViewModel loginViewModel) {
        // The type argument is inferred from the argument, which ties the factory to
        // LoginViewModel.
        return new ViewModelFactory<>(loginViewModel);
    }
}
