/*
 * Abstract data-binding base for the author detail screen. It exposes the layout's search view,
 * toolbar, avatar, name, book list and scroll view as public final fields, which the constructor
 * sets once from views that a concrete subclass resolves. It also holds the presenter view model
 * that subclasses bind.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.obnorio.gutenberg.bookreader.ui.author_detail.AuthorDetailViewModel;

public abstract class AuthorDetailBinding extends ViewDataBinding {
    public final FloatingSearchView searchView;
    public final Toolbar toolbar;
    public final ImageView avatarImage;
    public final RecyclerView booksList;
    public final TextView nameText;
    public final ScrollView scrollView;
    /**
     * Assigned by the subclass's setPresenter and null until then; executeBindings reads it on
     * each pass.
     */
    protected AuthorDetailViewModel presenter;

    protected AuthorDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarImage, TextView nameText, FloatingSearchView searchView,
            RecyclerView booksList, ScrollView scrollView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.searchView = searchView;
        this.booksList = booksList;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
