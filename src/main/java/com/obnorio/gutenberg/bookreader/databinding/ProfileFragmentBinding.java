/*
 * Base binding for the profile screen. It holds the ProfileViewModel variable and the space view
 * and container references, which the subclass passes in once through the protected constructor
 * and which stay fixed afterwards.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.profile.ProfileViewModel;

/**
 * Profile fragment binding
 */
public abstract class ProfileFragmentBinding extends ViewDataBinding {

    // Variables
    protected ProfileViewModel model;
    // Views
    @NonNull public final View spaceView;
    @NonNull public final FrameLayout container;

    protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View spaceView
        , FrameLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.spaceView = spaceView;
        this.container = container;
    }
}
