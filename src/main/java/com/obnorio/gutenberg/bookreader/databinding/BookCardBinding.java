/*
 * Binds one card to an AuthorItemViewModel: the model's profileImage string is loaded into the
 * avatar image, its name string is set on the name text, and a click on the card calls the model's
 * onClick. The observable callbacks, setViewModel and invalidateAll set bits in dirtyFlags, and
 * executeBindings takes and clears those bits and updates only the views they cover. The bits are
 * 0x1 for a profileImage change, 0x2 for a name change, 0x4 for a replaced view model and 0x8 for
 * a full rebind.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BookCardBinding extends AuthorItemBinding implements com.obnorio.gutenberg.bookreader.listener.PositionClickListener.PositionClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    private final android.view.View.OnClickListener cardClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-rebind bit alone.
     */
    private long dirtyFlags = -1;

    public BookCardBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // Four views are looked up under the root: index 0 the root layout, 1 the card, 2 the
        // avatar image and 3 the name text.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private BookCardBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The 2 is the number of observable slots, local ids 0 and 1, that onFieldChange
        // dispatches on.
        super(component, root, 2,
                (ImageView) bindings[2], (TextView) bindings[3]);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        setRootTag(root);
        // The 1 comes back as the position argument of onItemClick, which ignores it.
        this.cardClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 0, which executeBindings registers on
     * viewModel.profileImage; only a whole-value change (field id 0) sets 0x1 and reports the
     * change.
     */
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (BookCardBinding.this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as for slot 0, but for slot 1, the name observable, setting 0x2.
     */
    private boolean onChangeViewModelContent(androidx.databinding.ObservableField<String> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (BookCardBinding.this) {
                dirtyFlags |= 0x2L;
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
            // Assigns rather than ORs, because 0x8 lies inside both masks 0xd and 0xe, so this one
            // bit refreshes the image, the text and the click listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelContent((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted; any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setViewModel((com.obnorio.gutenberg.bookreader.browse.AuthorItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obnorio.gutenberg.bookreader.browse.AuthorItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in both masks, so a new model re-reads both profileImage and name.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // localize variables for thread safety
        // viewModel
        com.obnorio.gutenberg.bookreader.browse.AuthorItemViewModel ViewModel = viewModel;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        // With no view model set, a click does nothing.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            ViewModel.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are updated
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        androidx.databinding.ObservableField<String> ViewModelTitle = null;
        com.obnorio.gutenberg.bookreader.browse.AuthorItemViewModel ViewModel = viewModel;
        String viewModelContentGet = null;
        androidx.databinding.ObservableField<String> ViewModelContent = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8|0x4|0x1, so a name-only change (0x2) fails this test and the image is not
            // reloaded.
            if ((dirtyFlags & 0xdL) != 0) {
                if (ViewModel != null) {
                    // read viewModel.profileImage
                    ViewModelTitle = ViewModel.profileImage;
                }
                // Moves slot 0 onto the current model's profileImage observable, so a replaced
                // model is listened to; with no model the slot listens to nothing.
                updateRegistration(0, ViewModelTitle);


                if (ViewModelTitle != null) {
                    // read viewModel.profileImage.get()
                    viewModelTitleGet = ViewModelTitle.get();
                }
            }
            // 0xe is 0x8|0x4|0x2, so a profileImage-only change (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {
                if (ViewModel != null) {
                    // read viewModel.name
                    ViewModelContent = ViewModel.name;
                }
                updateRegistration(1, ViewModelContent);


                if (ViewModelContent != null) {
                    // read viewModel.name.get()
                    viewModelContentGet = ViewModelContent.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.obnorio.gutenberg.bookreader.utils.ViewBindings.loadImage(this.avatarImage, viewModelTitleGet, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelContentGet);
        }
        // The click listener does not depend on the view model, so it is attached only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardView.setOnClickListener(cardClickListener);
        }
    }
}
