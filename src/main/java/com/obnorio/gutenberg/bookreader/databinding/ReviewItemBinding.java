/*
 * Abstract binding for a review list item. It holds a ReviewViewModel item, leaves setItem to the
 * concrete binding, and offers inflate helpers that build the item_review layout with either the
 * default binding component or a given one.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.ReviewViewModel;

/**
 * Review item view binding
 */
public abstract class ReviewItemBinding extends ViewDataBinding {
    // Variables
    protected ReviewViewModel item;

    protected ReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    /**
     * The concrete binding implements this and is the one that fills the protected item field.
     */
    public abstract void setItem(@Nullable ReviewViewModel item);


    public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast relies on the binding for item_review being a ReviewItemBinding. attachToRoot
        // decides whether the inflated view is added to root.
        return (ReviewItemBinding)inflateInternal(inflater, R.layout.item_review,
            root, attachToRoot, component);
    }
}
