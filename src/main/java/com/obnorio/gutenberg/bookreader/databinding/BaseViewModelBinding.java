/*
 * Abstract ViewDataBinding base that keeps a BaseViewModel in a protected field for subclasses to
 * read, and leaves the setViewModel method for each subclass to implement.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;

public abstract class BaseViewModelBinding extends ViewDataBinding {

    protected BaseViewModel viewModel;

    protected BaseViewModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(BaseViewModel viewModel);
}
