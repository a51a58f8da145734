/*
 * Abstract binding base for a profile layout. It holds the ProfileViewModel that concrete
 * subclasses receive through setViewModel, and declares no view fields of its own.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.profile.ProfileViewModel;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    protected ProfileViewModel viewModel;

    protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ProfileViewModel viewModel);

}
