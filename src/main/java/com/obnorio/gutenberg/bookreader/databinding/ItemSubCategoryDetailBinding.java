/*
 * Abstract binding for the sub-category detail item layout. Its inflate helpers inflate that
 * layout and return it typed as this binding. Subclasses implement setViewModel to keep a
 * SubCategoryViewModel in mViewModel for their bindings.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.SubCategoryViewModel;

public abstract class ItemSubCategoryDetailBinding extends ViewDataBinding {

    protected ItemSubCategoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ItemSubCategoryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, so callers with no custom binding
        // component can use this shorter overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSubCategoryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The layout resource is fixed here, so both overloads always inflate
        // item_sub_category_detail and only vary in parent, attachment and component.
        return (ItemSubCategoryDetailBinding)inflateInternal(inflater, R.layout.item_sub_category_detail, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(SubCategoryViewModel viewModel);

    protected SubCategoryViewModel mViewModel;
}
