/*
 * Declares the views and the view model slot shared by a search-result binding. The constructor
 * stores the seven view references it is given and forwards the local field count unchanged to
 * ViewDataBinding, so subclasses can read the views and the protected viewModel when binding.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter;

public abstract class SearchResultBindingBase extends ViewDataBinding {
    @NonNull
    public final FloatingSearchView searchView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final RecyclerView sectionList;

    @NonNull
    public final RecyclerView pageList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected BookDetailPresenter viewModel;

    protected SearchResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      FloatingSearchView searchView, FrameLayout container,
                                      RecyclerView resultList, RecyclerView sectionList,
                                      RecyclerView pageList, NestedScrollView scrollView,
                                      Toolbar toolbar) {
        // The field count must match the number of observable slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.container = container;
        this.resultList = resultList;
        this.sectionList = sectionList;
        this.pageList = pageList;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

}
