/*
 * Abstract binding for the search result screen, exposing its search view, recycler view and
 * toolbar as final references fixed at construction. A concrete subclass must implement
 * setViewModel and can keep the given SearchViewModel in the protected mViewModel field for its
 * bindings.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchViewModel;

public abstract class SearchResultBinding extends ViewDataBinding {
    public final FloatingSearchView searchView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingSearchView searchView
        , RecyclerView recyclerView
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SearchViewModel viewModel);

    /**
     * Protected so a subclass's setViewModel and binding code can read and replace it; it is null
     * until assigned.
     */
    protected SearchViewModel mViewModel;
}
