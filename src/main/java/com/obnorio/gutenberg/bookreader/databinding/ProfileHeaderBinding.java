/*
 * Keeps the profile header in step with a ProfileViewModel. Its four observables (isLoggedIn,
 * userName, email and avatarUrl) are registered in local slots 0 to 3, and a change to any of them
 * sets its own dirty bit through onFieldChange. executeBindings takes and clears the bits under
 * the lock. It rereads only the observables whose own bit, or the view-model bit, or the
 * full-rebind bit is set. It then pushes those values to the header visibility and to the name,
 * email and avatar views. A logout tap reaches onItemClick through PositionClickListener, which
 * calls onSignOutClick on the current view model if there is one.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.ui.profile.ProfileViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;
import com.obnorio.gutenberg.bookreader.view.CircleImageView;

/**
 * Binds a ProfileViewModel to the profile header. The dirty bits are 0x1 for isLoggedIn, 0x2 for
 * userName, 0x4 for email, 0x8 for avatarUrl, 0x10 for the view model and 0x20 for a full rebind.
 */
@SuppressWarnings("unchecked")
public class ProfileHeaderBinding extends ProfileBinding implements PositionClickListener.PositionClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final CircleImageView avatarView;
    private final TextView nameView;
    private final TextView emailView;
    private final ImageView logoutButton;
    private final View.OnClickListener onLogoutClick;
    /**
     * -1 marks every bit dirty until invalidateAll in the constructor narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // 5 slots: the root, avatar, name, email and logout button, read in that order by the
        // private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ProfileHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 is the number of observable slots, matching the four cases in onFieldChange and the
        // updateRegistration ids 0 to 3.
        super(bindingComponent, view, 4);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        avatarView = (CircleImageView) bindings[1];
        avatarView.setTag(null);
        nameView = (TextView) bindings[2];
        nameView.setTag(null);
        emailView = (TextView) bindings[3];
        emailView.setTag(null);
        logoutButton = (ImageView) bindings[4];
        logoutButton.setTag(null);
        setRootTag(view);
        // The id 1 comes back to onItemClick as its position. It is not checked there, since this
        // is the only listener.
        onLogoutClick = new PositionClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeEmail(ObservableField<String> observable, int fieldId) {
        // fieldId 0 means the whole observable changed. Any other property id is ignored, and
        // false tells the runtime that no rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoggedIn(ObservableBoolean observable, int fieldId) {
        // Follows the same fieldId rule as onChangeEmail and marks bit 0x1, which drives header
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatar(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so the casts
        // depend on that slot order: 0 boolean, then 1 to 3 strings.
        switch (localFieldId) {
            case 0:
                return onChangeLoggedIn((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeName((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeEmail((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeAvatar((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, the same id passed to notifyPropertyChanged in
        // setViewModel.
        if (1 == variableId) {
            setViewModel((ProfileViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is inside all four read masks (0x31, 0x32, 0x34, 0x38). The next pass
            // therefore rereads and re-registers every observable on the new model.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that variable 1 changed, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        ProfileViewModel viewModel = this.viewModel;
        // A tap before any view model is set does nothing.
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onSignOutClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int headerVisibility = 0;
        String profileData = null;
        String profileData1 = null;
        String profileData2 = null;
        boolean loggedIn = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProfileViewModel viewModel = this.viewModel;
        // 0x3f covers every input bit. When none is set, all reads are skipped and the locals keep
        // their defaults.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 covers isLoggedIn, the view model and a full rebind. Example: a name change sets
            // only 0x2, so this is zero and visibility is left alone, while 0x32 still updates the
            // name.
            long isLoggedInFlag = dirtyFlags & 0x31;
            if (isLoggedInFlag != 0) {
                // With a null view model, null is registered, which drops the listener slot 0 held
                // on an earlier model.
                ObservableBoolean isLoggedIn = viewModel != null ? viewModel.isLoggedIn : null;
                updateRegistration(0, isLoggedIn);
                if (isLoggedIn != null) {
                    loggedIn = isLoggedIn.get();
                }
                if (isLoggedInFlag != 0) {
                    if (loggedIn) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                // A null view model or a null isLoggedIn leaves the flag false, so the header is
                // GONE. A true isLoggedIn makes it VISIBLE.
                headerVisibility = loggedIn ? View.VISIBLE : View.GONE;
            }
            // Example: an email change alone gives 0x4, which misses the mask 0x32, so userName is
            // neither reread nor pushed to nameView.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> name = viewModel != null ? viewModel.userName : null;
                updateRegistration(1, name);
                if (name != null) {
                    profileData1 = name.get();
                }
            }
            // Mask 0x34 combines the email bit with the view-model and full-rebind bits.
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> email = viewModel != null ? viewModel.email : null;
                updateRegistration(2, email);
                if (email != null) {
                    profileData = email.get();
                }
            }
            // Mask 0x38 combines the avatar bit with the view-model and full-rebind bits.
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> avatar = viewModel != null ? viewModel.avatarUrl : null;
                updateRegistration(3, avatar);
                if (avatar != null) {
                    profileData2 = avatar.get();
                }
            }
        }
        // Without this check, a name-only pass would push the default 0, which is View.VISIBLE,
        // even for a logged-out user.
        if ((dirtyFlags & 0x31L) != 0) {
            this.rootLayout.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The URL may be null when the view model or avatarUrl is missing. The no_avatar
            // drawable is passed along with it either way.
            ViewBindings.loadImage(this.avatarView, profileData2, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.no_avatar));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A missing view model or userName passes null text to the adapter.
            TextViewBindingAdapter.setText(this.nameView, profileData1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.emailView, profileData);
        }
        // The click listener is only attached on a full rebind
        if ((dirtyFlags & 0x20L) != 0) {
            this.logoutButton.setOnClickListener(this.onLogoutClick);
        }
    }
}
