/*
 * Base binding type for the book list layout. It holds the search view, recycler view and toolbar
 * as public final references fixed at construction, plus the view model a subclass reads when it
 * binds the toolbar title.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.obnorio.gutenberg.bookreader.ui.books.BookFragmentViewModel;

public abstract class BookListBinding extends ViewDataBinding {
    public final FloatingSearchView searchView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    protected BookListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingSearchView searchView
        , RecyclerView recyclerView
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Left null until a subclass stores one, and a null view model binds as a null toolbar title.
     */
    protected BookFragmentViewModel mViewModel;
}
