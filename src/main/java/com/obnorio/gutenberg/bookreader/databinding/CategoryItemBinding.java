/*
 * Abstract binding for the item_category layout that exposes its image and title views and holds a
 * CategoryViewModel for subclasses to read. Both static inflate methods end in
 * ViewDataBinding.inflateInternal with R.layout.item_category. The data binding runtime therefore
 * chooses the concrete class that is returned.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.CategoryViewModel;

public abstract class CategoryItemBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView titleView;
    protected CategoryViewModel viewModel;

    protected CategoryItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    /**
     * Delegates to the four-argument form, passing the default binding component from
     * DataBindingUtil.
     */
    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToViewGroup) {
        return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToViewGroup, Object bindingComponent) {
        // With attachToViewGroup true, the inflated root is added to viewGroup, as with
        // LayoutInflater. The cast succeeds only when the runtime maps item_category to a subclass
        // of this type.
        return (CategoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_category, viewGroup, attachToViewGroup, bindingComponent);
    }

    public abstract void setViewModel(CategoryViewModel viewModel);
}
