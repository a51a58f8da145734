/*
 * Binds the login dialog's root and two buttons and sends each button's click, through a
 * PositionClickListener with id 1 or 2, to onItemClick, which calls the view model held in
 * viewModel. mDirtyFlags records pending work: invalidateAll and setViewModel set bits and request
 * a rebind, and executeBindings takes and clears them under the lock. Nothing is observed, so
 * onFieldChange never marks a change.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.ui.login.LoginViewModel;

/**
 * Binds dialog_login: the first button starts the Google sign-in, the second the Facebook one,
 * both through the view model.
 */
public class DialogLoginBinding extends FragmentLoginBinding implements PositionClickListener.PositionClickHandler {

    /**
     * No included layouts and no views found by id; all three views come from tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.view.ViewGroup rootLayout;
    private final android.view.View googleButton;
    private final android.view.View facebookButton;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    /** Bit 0 means a view model was set, bit 1 a full rebind. */
    private long mDirtyFlags = -1L;

    public DialogLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Three views are mapped: the root and the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observed fields, since nothing in the layout tracks an observable.
        super(bindingComponent, root, 0);
        this.rootLayout = (android.view.ViewGroup) bindings[0];
        // The tag has served to find the view and is cleared.
        this.rootLayout.setTag(null);
        this.googleButton = (android.view.View) bindings[1];
        this.googleButton.setTag(null);
        this.facebookButton = (android.view.View) bindings[2];
        this.facebookButton.setTag(null);
        // Ties this binding to its root view so it can be looked up from the view.
        setRootTag(root);
        // The id handed to onItemClick picks the provider there.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Sets bit 1, so the first executeBindings attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: a full rebind covers any pending view model bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id of the view model
        if (1 == variableId) {
            // A variable of another type fails the cast with ClassCastException.
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings only checks bit 1, so a new view model changes no views; the
            // listeners pick it up at click time.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared inside the lock, so bits set after this point stay for the next pass.
            mDirtyFlags = 0;
        }
        // The listeners read the view model at click time, so they are set on a full rebind only.
        if ((dirtyFlags & 0x2L) != 0) {
            this.googleButton.setOnClickListener(mCallback1);
            this.facebookButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        LoginViewModel viewModel = this.viewModel;
        // Clicks before a view model is set do nothing.
        if (viewModel == null) {
            return;
        }
        // Any other id is ignored.
        switch (sourceId) {
            case 1: {
                viewModel.onGoogleLoginClicked();
                break;
            }
            case 2: {
                viewModel.onFacebookLoginClicked();
                break;
            }
        }
    }
}
