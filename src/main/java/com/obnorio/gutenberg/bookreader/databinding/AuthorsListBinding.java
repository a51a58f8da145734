/*
 * Base binding for the authors list screen. It holds the AuthorViewModel variable and the
 * RecyclerView and Toolbar references. The subclass passes the views in once through the protected
 * constructor, and the final fields keep them fixed for the binding's life.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.ui.authors.AuthorViewModel;

/**
 * Authors list binding
 */
public abstract class AuthorsListBinding extends ViewDataBinding {

    // Variables
    protected AuthorViewModel model;
    // Views
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Toolbar toolbar;

    protected AuthorsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
