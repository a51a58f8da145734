/*
 * Holds final references to the reader screen's search view, included reader-controls binding,
 * page pager and toolbar, plus a protected page reader view model slot. A subclass passes the
 * concrete views into the constructor, which hands the first three arguments to ViewDataBinding
 * and then stores the views.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderViewModel;

public abstract class ActivityReaderBinding extends ViewDataBinding {

    /**
     * Protected so a subclass can store the view model it binds; nothing in this class assigns it,
     * so it starts null.
     */
    protected PageReaderViewModel mViewModel;

    public final FloatingSearchView searchView;
    public final ReaderControlsBinding appBar;
    public final ViewPager2 viewPager;
    public final Toolbar toolbar;

    protected ActivityReaderBinding(Object bindingComponent, View root, int localFieldCount
        , FloatingSearchView searchView
        , ReaderControlsBinding appBar
        , ViewPager2 viewPager
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchView = searchView;
        this.appBar = appBar;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
    }

}
