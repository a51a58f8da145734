package com.obnorio.gutenberg.bookreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.reader.adapter.SearchResultItemViewModel;

/**
 * Base binding for one search result row. The concrete subclass implements setViewModel.
 */
public abstract class SearchContentItemBinding extends ViewDataBinding {
    protected SearchResultItemViewModel viewModel;

    protected SearchContentItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static SearchContentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null when no app-wide component has been set. The binding is
        // then built without one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the search content item layout with the given binding component.
     *
     * @param inflater       The LayoutInflater used to inflate the View.
     * @param root           The root to be used to inflate the View.
     * @param attachToRoot   Whether the inflated View should be attached to the root.
     * @param bindingCompoent The DataBindingComponent to use with this Binding.
     * @return The instance of the binding.
     */
    @Deprecated
    @NonNull
    public static SearchContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingCompoent) {
        // inflateInternal returns the binding generated for item_search_content. The cast holds
        // only while that layout is generated as a SearchContentItemBinding.
        return (SearchContentItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_content, root, attachToRoot, bindingCompoent);
    }

    public abstract void setViewModel(SearchResultItemViewModel viewModel);
}
