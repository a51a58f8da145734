/*
 * Abstract binding base for a book detail layout. It holds the BookDetailPresenter that concrete
 * subclasses receive through setViewModel, and declares no view fields.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter;

public abstract class BookDetailBaseBinding extends ViewDataBinding {

    protected BookDetailPresenter viewModel;

    protected BookDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(BookDetailPresenter viewModel);

}
