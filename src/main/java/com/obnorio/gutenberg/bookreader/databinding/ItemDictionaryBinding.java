/*
 * Base for item_dictionary bindings: it holds the row's root view and the view model, and its
 * inflate methods let the data binding library build the binding it maps to that layout.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.reader.adapter.DictionaryItemViewModel;

/**
 * Base for bindings of item_dictionary, one dictionary result. itemLayout is the row's root view.
 */
public abstract class ItemDictionaryBinding extends ViewDataBinding {

    public final View itemLayout;
    protected DictionaryItemViewModel viewModel;

    protected ItemDictionaryBinding(Object bindingComponent, View root, int localFieldCount, View itemLayout) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
    }

    /**
     * The three-argument form passes on the default component.
     */
    public static ItemDictionaryBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToViewGroup) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDictionaryBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToViewGroup, Object bindingComponent) {
        // The cast holds only if the library's binding for item_dictionary extends this class.
        return (ItemDictionaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dictionary, viewGroup, attachToViewGroup, bindingComponent);
    }

    public abstract void setViewModel(DictionaryItemViewModel viewModel);
}
