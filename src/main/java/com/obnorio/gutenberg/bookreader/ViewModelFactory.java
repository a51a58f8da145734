package com.obnorio.gutenberg.bookreader;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModelProvider factory built around one ViewModel instance that the screen's module made.
 * The ViewModelProvider asks for it once per owner and keeps it there.
 */
public class ViewModelFactory<V extends ViewModel> implements ViewModelProvider.Factory {

    private final V viewModel;

    public ViewModelFactory(V viewModel) {
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(viewModel.getClass())) {
            return (T) viewModel;
        }
        throw new IllegalArgumentException("Unknown class name: " + modelClass.getName());
    }
}
