/*
 * Binds a row holding an avatar image and a name text to a ProfileViewModel. The row is hidden
 * while isLoggedIn is true and shown otherwise, the avatar gets the no_avatar drawable with a null
 * string, and a click on the name text calls onLoginClick. The observable callback, setViewModel
 * and invalidateAll set bits in dirtyFlags, and executeBindings snapshots and clears those bits
 * before it updates the views.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;

/**
 * Binds a ProfileViewModel's isLoggedIn observable to the row's visibility and routes clicks on the
 * name text to onAvatarClick. Dirty bits: 0x1 isLoggedIn changed, 0x2 view model replaced, 0x4 full
 * rebind.
 */
public class ProfileAvatarBinding extends ProfileBaseBinding implements com.obnorio.gutenberg.bookreader.listener.PositionClickListener.PositionClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final com.obnorio.gutenberg.bookreader.view.CircleImageView imageAvatar;
    @NonNull
    private final android.widget.TextView textName;
    private final android.view.View.OnClickListener avatarClickListener;
    /**
     * Holds -1 until the constructor's invalidateAll replaces it with 0x4 alone.
     */
    private long dirtyFlags = -1;

    public ProfileAvatarBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // Three views are looked up: index 0 the root LinearLayout, 1 the circular avatar and 2
        // the name text.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private ProfileAvatarBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // One observable slot, local id 0, used for isLoggedIn.
        super(component, root, 1);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.imageAvatar = (com.obnorio.gutenberg.bookreader.view.CircleImageView) bindings[1];
        this.imageAvatar.setTag(null);
        this.textName = (android.widget.TextView) bindings[2];
        this.textName.setTag(null);
        setRootTag(root);
        // The 1 comes back as the position in onItemClick, which ignores it.
        this.avatarClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModelIsLoggedIn(ObservableBoolean ViewModelIsLoggedIn, int fieldId) {
        // Only whole-value changes (field id 0) mark isLoggedIn dirty.
        if (fieldId == 0) {
            synchronized (ProfileAvatarBinding.this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits; 0x4 falls inside the 0x7 mask, so visibility is
            // recomputed along with the placeholder image and the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLoggedIn((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1, the view model, is accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((com.obnorio.gutenberg.bookreader.ui.profile.ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obnorio.gutenberg.bookreader.ui.profile.ProfileViewModel ViewModel) {
        // 0x2 makes the next pass read isLoggedIn from the new model and move the slot 0 listener
        // onto it.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // viewModel
        com.obnorio.gutenberg.bookreader.ui.profile.ProfileViewModel ViewModel = viewModel;



        // Does nothing while no view model is set; position and v are unused.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            ViewModel.onLoginClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any change that arrives during the pass in
        // this.dirtyFlags for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int isLoggedInGet = 0;
        com.obnorio.gutenberg.bookreader.ui.profile.ProfileViewModel ViewModel = viewModel;
        boolean viewModelIsLoggedInGet = false;
        int viewModelIsLoggedInGetViewVISIBLEGONE = 0;
        androidx.databinding.ObservableBoolean ViewModelIsLoggedIn = null;

        // Any of the three bits re-reads isLoggedIn, since the visibility depends on both the
        // observable's value and which model holds it.
        if ((dirtyFlags & 0x7L) != 0) {


            if (ViewModel != null) {
                // read viewModel.isLoggedIn
                ViewModelIsLoggedIn = ViewModel.isLoggedIn;
            }
            // Moves slot 0 onto the current model's observable; with no model the slot listens to
            // nothing.
            updateRegistration(0, ViewModelIsLoggedIn);


            // A missing model or observable leaves isLoggedInGet at 0, so the row ends up VISIBLE.
            if (ViewModelIsLoggedIn != null) {
                // read viewModel.isLoggedIn.get()
                isLoggedInGet = ViewModelIsLoggedIn.get() ? 1 : 0;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isLoggedInGet != 0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            viewModelIsLoggedInGet = (isLoggedInGet != 0);

            // read viewModel.isLoggedIn.get() ? View.GONE : View.VISIBLE
            viewModelIsLoggedInGetViewVISIBLEGONE = ((viewModelIsLoggedInGet) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // isLoggedIn true gives GONE, false gives VISIBLE.
            this.layoutRoot.setVisibility(viewModelIsLoggedInGetViewVISIBLEGONE);
        }
        // Neither the placeholder nor the listener depends on the view model, so both are set only
        // on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            {
                // loadImage gets a null string and the no_avatar drawable, which is resolved
                // through AppCompatResources from the avatar's context.
                com.obnorio.gutenberg.bookreader.utils.ViewBindings.loadImage(this.imageAvatar, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageAvatar.getContext(), R.drawable.no_avatar)
                );
            }
            this.textName.setOnClickListener(avatarClickListener);
        }
    }
}
