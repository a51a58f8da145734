/*
 * Abstract binding base that exposes a search view, a view pager and a tab layout as public final
 * fields. They are set once in the constructor, so code holding the binding reaches them directly.
 * HomeBinding passes them in from its mapped views.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.tabs.TabLayout;

public abstract class SearchPagerBinding extends ViewDataBinding {

    public final FloatingSearchView searchView;
    public final ViewPager pager;
    public final TabLayout tabLayout;

    protected SearchPagerBinding(Object bindingComponent, View root, int localFieldCount, FloatingSearchView searchView, ViewPager pager, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.searchView = searchView;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }
}
