package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.login.LoginViewModel;

/**
 * Holds the login dialog layout (dialog_login). The subclass binds the view model kept in
 * viewModel.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {

    protected LoginViewModel viewModel;

    protected FragmentLoginBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
