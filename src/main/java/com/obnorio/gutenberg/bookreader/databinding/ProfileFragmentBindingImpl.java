/*
 * Binds a ProfileViewModel to the profile screen, which holds two included bindings, five
 * clickable actions and a status icon. setModel sets bit 0x2, and a change of the model's
 * isPremium observable sets bit 0x1 through onFieldChange. invalidateAll sets bit 0x4 and also
 * invalidates both included bindings. executeBindings picks the icon from isPremium, hands the
 * model to both included bindings, attaches the five click listeners on a full refresh and then
 * runs the included bindings. Clicks reach onItemClick with the number their listener was built
 * with, and each number leads to one call on the current model.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.ui.profile.ProfileViewModel;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding  implements PositionClickListener.PositionClickHandler {

    private long dirtyFlags = -1L;

    /**
     * Eleven slots in all. The two included layouts sit inside the view at slot 1: content_login
     * fills slot 8 and content_profile fills slot 9, which the constructor reads as loginContent
     * and profileContent.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    static {
        sIncludes.setIncludes(1
            , new String[]{"content_login", "content_profile"}
            , new int[]{8, 9}
            , new int[]{R.layout.content_login, R.layout.content_profile});
    }
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The space view is found by id and lands in slot 10, which the constructor passes up as
        // spaceView.
        sViewsWithIds.put(R.id.space_view, 10);
    }

    public ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Handles changes of the isPremium observable. Only fieldId 0 marks bit 0x1 and returns true;
     * any other fieldId is ignored.
     */
    private boolean onObservableChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // The included bindings count too. The screen reports pending work if either of them has
        // pending bindings, even when this binding's own flags are zero.
        if (loginContent.hasPendingBindings()) {
            return true;
        }
        if (profileContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating the included bindings here means a full refresh of the screen also
        // refreshes everything inside them.
        loginContent.invalidateAll();
        profileContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observable this binding registers, through
                // updateRegistration in executeBindings, so every other local field id returns
                // false.
                return onObservableChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is recognised. The cast throws ClassCastException for a value that is
        // not a ProfileViewModel.
        if (1 == variableId) {
            setModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setModel(@Nullable com.obnorio.gutenberg.bookreader.ui.profile.ProfileViewModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The numbers 1 to 5 come from the listeners built in the constructor, which are set on
        // the first to fifth actions in order. For example, a click on the fifth action carries 5
        // and calls onUpgradeClick. Each case reads the model at click time and does nothing if it
        // is null.
        switch(position) {
            case 5 : {
                // viewModel onUpgradeClick();
                ProfileViewModel Model = this.model;
                boolean callbackArg_0 = false;
                callbackArg_0 = (Model != null) ? true : false;
                if (callbackArg_0) {
                    Model.onUpgradeClick();
                }
                break;
            }
            case 3 : {
                // viewModel onFeedbackClick();
                ProfileViewModel Model = this.model;
                boolean callbackArg_0 = false;
                callbackArg_0 = (Model != null) ? true : false;
                if (callbackArg_0) {
                    Model.onFeedbackClick();
                }
                break;
            }
            case 4 : {
                // viewModel onShareClick();
                ProfileViewModel Model = this.model;
                boolean callbackArg_0 = false;
                callbackArg_0 = (Model != null) ? true : false;
                if (callbackArg_0) {
                    Model.onShareClick();
                }
                break;
            }
            case 1 : {
                // viewModel onRateClick();
                ProfileViewModel Model = this.model;
                boolean callbackArg_0 = false;
                callbackArg_0 = (Model != null) ? true : false;
                if (callbackArg_0) {
                    Model.onRateClick();
                }
                break;
            }
            case 2 : {
                // viewModel onRateClick();
                ProfileViewModel Model = this.model;
                boolean callbackArg_0 = false;
                callbackArg_0 = (Model != null) ? true : false;
                if (callbackArg_0) {
                    Model.onRateClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        android.graphics.drawable.Drawable iconViewAndroidDrawableIc_updateNoIconViewContextAndroidDrawableIc_update = null;
        ObservableBoolean modelIsPremium = null;
        ProfileViewModel Model = this.model;
        boolean modelIsPremiumModelIsPremiumViewContextAndroidDrawableIc_updateNoIconViewContextAndroidDrawableIc_update0 = false;
        int modelIsPremiumViewContextAndroidDrawableIc_update0 = 0;

        // Any of the three bits recomputes the icon. With no model, isPremium is null and is read
        // as false, so the icon falls back to ic_update_no. A model whose isPremium holds true
        // yields ic_update.
        if ((dirtyFlags & 0x7L) != 0) {


                if (Model != null) {
                    // read Model.isPremium
                    modelIsPremium = Model.isPremium;
                }
                // Moves the listener of local field 0 to the current isPremium observable, so
                // later changes to it come back through onFieldChange as bit 0x1.
                updateRegistration(0, modelIsPremium);


                if (modelIsPremium != null) {
                    // read Model.isPremium.get()
                    modelIsPremiumModelIsPremiumViewContextAndroidDrawableIc_updateNoIconViewContextAndroidDrawableIc_update0 = modelIsPremium.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelIsPremiumModelIsPremiumViewContextAndroidDrawableIc_updateNoIconViewContextAndroidDrawableIc_update0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read Model.isPremium.get() ? R.drawable.ic_update : R.drawable.ic_update_no
            modelIsPremiumViewContextAndroidDrawableIc_update0 = ((modelIsPremiumModelIsPremiumViewContextAndroidDrawableIc_updateNoIconViewContextAndroidDrawableIc_update0) ? (com.obnorio.gutenberg.bookreader.R.drawable.ic_update) : (com.obnorio.gutenberg.bookreader.R.drawable.ic_update_no));

            // read AppCompatResources.getDrawable(iconView.getContext(), Model.isPremium.get() ? R.drawable.ic_update : R.drawable.ic_update_no)
            iconViewAndroidDrawableIc_updateNoIconViewContextAndroidDrawableIc_update = AppCompatResources.getDrawable(this.iconView.getContext(), modelIsPremiumViewContextAndroidDrawableIc_update0);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                // set Model as variable viewModel

                this.loginContent.setViewModel(Model);
                // set Model as variable viewModel

                this.profileContent.setViewModel(Model);
        }
        // The listeners are attached only on a full refresh, which the constructor's invalidateAll
        // sets. setModel does not reattach them, because they read the model at click time. The
        // included bindings above, by contrast, get the model on bit 0x2 or 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstAction.setOnClickListener(mCallback1);
            this.secondAction.setOnClickListener(mCallback2);
            this.thirdAction.setOnClickListener(mCallback3);
            this.fourthAction.setOnClickListener(mCallback4);
            this.fifthAction.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Sets the chosen drawable whenever any of the three bits was set, including a change
            // of isPremium alone.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconViewAndroidDrawableIc_updateNoIconViewContextAndroidDrawableIc_update);
        }
        // The included bindings run last, after this pass has given them the current model, so
        // their own bindings see it in the same pass.
        executeBindingsOn(loginContent);
        executeBindingsOn(profileContent);
    }

    private ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for isPremium. Slot 10
        // becomes spaceView, and slot 1 becomes the container holding the includes.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loginContent = (ProfileBaseBinding) bindings[8];
        // Marks the included binding as contained in this one. Its view was placed in slot 8 by
        // mapBindings from sIncludes, and the profile content at slot 9 is handled the same way
        // below.
        this.setContainedBinding(this.loginContent);
        this.profileContent = (ProfileBinding) bindings[9];
        this.setContainedBinding(this.profileContent);
        this.firstAction = (android.widget.LinearLayout) bindings[2];
        this.firstAction.setTag(null);
        this.secondAction = (android.widget.TextView) bindings[3];
        this.secondAction.setTag(null);
        this.thirdAction = (android.widget.LinearLayout) bindings[4];
        this.thirdAction.setTag(null);
        this.fourthAction = (android.widget.LinearLayout) bindings[5];
        this.fourthAction.setTag(null);
        this.fifthAction = (android.widget.LinearLayout) bindings[6];
        this.fifthAction.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[7];
        this.iconView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new PositionClickListener(this, 5);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // invalidate flag values
        invalidateAll();
    }

    /**
     * Both included bindings receive the same model from executeBindings and are checked in
     * hasPendingBindings.
     */
    private final ProfileBaseBinding loginContent;
    private final ProfileBinding profileContent;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.ImageView iconView;
    private final android.widget.LinearLayout firstAction;
    private final android.widget.LinearLayout fifthAction;
    private final android.widget.TextView secondAction;
    private final android.widget.LinearLayout thirdAction;
    private final android.widget.LinearLayout fourthAction;
    // listeners
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

}
