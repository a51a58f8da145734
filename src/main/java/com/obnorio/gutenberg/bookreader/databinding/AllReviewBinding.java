/*
 * Keeps final references to the review list screen's recycler view and toolbar, next to a
 * protected review view model slot. A subclass passes the concrete views into the constructor,
 * which hands the binding arguments to ViewDataBinding before storing the views.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewViewModel;

public abstract class AllReviewBinding extends ViewDataBinding {

    protected AllReviewViewModel mViewModel;

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    protected AllReviewBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
