package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obnorio.gutenberg.bookreader.ui.library.LibraryViewModel;

/**
 * Holds the library layout's views (fragment_library): the toolbar and the tabs over the pager of
 * library lists. The subclass keeps the view model in viewModel.
 */
public abstract class FragmentLibraryBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected FragmentLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar
        , TabLayout tabLayout
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    protected LibraryViewModel viewModel;
}
