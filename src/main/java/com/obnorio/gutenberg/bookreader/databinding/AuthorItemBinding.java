/*
 * Binding base for the item_author layout. It exposes the avatar image and name text views, and
 * holds a view model slot that concrete subclasses fill through setViewModel.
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
import com.obnorio.gutenberg.bookreader.browse.AuthorItemViewModel;

public abstract class AuthorItemBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final TextView nameText;

    protected AuthorItemViewModel viewModel;

    protected AuthorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView avatarImage, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    public abstract void setViewModel(AuthorItemViewModel viewModel);

    /**
     * Uses the app-wide default binding component. The object returned is the concrete subclass
     * the data binding library builds for R.layout.item_author.
     */
    public static AuthorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuthorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding registered for item_author.
        // attachToRoot is passed straight through to the inflater.
        return ((AuthorItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_author, root, attachToRoot, bindingComponent));
    }

}
