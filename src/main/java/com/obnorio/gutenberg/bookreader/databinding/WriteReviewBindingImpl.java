/*
 * Binds the review form to a WriteReviewViewModel in both directions. executeBindings pushes the
 * rate, title and content of the Review held by reviewLiveData into the rating bar and two text
 * fields, while three inverse listeners copy user edits back into that same Review object. The
 * LiveData is observed in local slot 0, so a new value sets dirty bit 0x1 and triggers a rebind.
 * The submit button routes through PositionClickListener to onItemClick and then submitReview.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.ui.write_review.WriteReviewViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;

public class WriteReviewBindingImpl extends WriteReviewBinding implements PositionClickListener.PositionClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 review LiveData emitted, 0x2 view model replaced, 0x4 full refresh that also
     * attaches listeners; -1 starts with all set.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final RatingBar ratingBar;
    private final EditText titleEdit;
    private final EditText contentEdit;
    private final Button submitButton;
    private final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        // With no id table, mapBindings locates all six views by their binding tags: root 0,
        // toolbar 1, rating bar 2, title 3, content 4, submit button 5.
        sViewsWithIds = null;
    }

    public WriteReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WriteReviewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field is reserved, the review LiveData in slot 0.
        super(bindingComponent, root, 1
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar = (RatingBar) bindings[2];
        this.ratingBar.setTag(null);
        this.titleEdit = (EditText) bindings[3];
        this.titleEdit.setTag(null);
        this.contentEdit = (EditText) bindings[4];
        this.contentEdit.setTag(null);
        this.submitButton = (Button) bindings[5];
        this.submitButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full refresh rebinds the field values as well
                // as reattaching the listeners.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReview((androidx.lifecycle.MutableLiveData<Review>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReview(androidx.lifecycle.MutableLiveData<Review> Review, int fieldId) {
        // Only fieldId 0 counts; the bit makes the next pass re-read the review and rewrite all
        // three views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((WriteReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(WriteReviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 refreshes the field values from the new view model's review but leaves
            // listeners alone, since they read mViewModel when they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int index, View view) {
        // The index is not checked because only the submit button uses this handler; a tap with no
        // view model does nothing.
        WriteReviewViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submitReview();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WriteReviewViewModel viewModel = mViewModel;
        int reviewRate = 0;
        String reviewTitle = null;
        String reviewContent = null;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Review> viewModelReviewLiveData = null;
            Review reviewValue = null;
            if (viewModel != null) {
                // read viewModel.reviewLiveData
                viewModelReviewLiveData = viewModel.reviewLiveData;
            }
            // The LiveData is observed while slot 0 holds it; passing null stops observing the
            // previous LiveData.
            updateLiveDataRegistration(0, viewModelReviewLiveData);
            if (viewModelReviewLiveData != null) {
                reviewValue = viewModelReviewLiveData.getValue();
            }
            // With no review, the rating bar gets 0 and both text fields receive null.
            if (reviewValue != null) {
                // read review.content
                reviewContent = reviewValue.getContent();
                // read review.rate
                reviewRate = reviewValue.getRate();
                // read review.title
                reviewTitle = reviewValue.getTitle();
            }
        }
        // Any of the three bits rewrites all three views from the review just read.
        if ((dirtyFlags & 0x7L) != 0) {
            RatingBarBindingAdapter.setRating(this.ratingBar, reviewRate);
            TextViewBindingAdapter.setText(this.titleEdit, reviewTitle);
            TextViewBindingAdapter.setText(this.contentEdit, reviewContent);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once on the full refresh; each watcher reads mViewModel when it fires, so a
            // later view model change needs no reattachment.
            RatingBarBindingAdapter.setListeners(this.ratingBar, null, ratingInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.titleEdit, null, null, null, titleInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, null, null, null, contentInverseListener);
            this.submitButton.setOnClickListener(clickListener);
            // getDimension returns the dimension in pixels as a float, which is passed on as the
            // toolbar elevation.
            ViewBindings.setToolbarElevation(this.toolbar, this.toolbar.getResources().getDimension(R.dimen.elevation));
        }
    }
    // Writes edits from the views back into the current review
    private InverseBindingListener ratingInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The float rating is truncated by the int cast, so 3.5 stars is stored as rate 3.
            float callbackArg_0 = ratingBar.getRating();

            boolean viewModelJavaLangObjectNull = false;
            WriteReviewViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                LiveData<Review> viewModelReviewLiveData = viewModel.reviewLiveData;

                boolean viewModelReviewLiveDataJavaLangObjectNull = false;

                viewModelReviewLiveDataJavaLangObjectNull = (viewModelReviewLiveData) != (null);
                if (viewModelReviewLiveDataJavaLangObjectNull) {

                    // Each link, view model, LiveData and its current value, is checked, and if
                    // any is null the edit is dropped. The Review is changed in place and no new
                    // LiveData value is set, so no rebind follows.
                    Review reviewValue = viewModelReviewLiveData.getValue();
                    boolean viewModelReviewLiveDataEJavaLangObjectNull = false;

                    viewModelReviewLiveDataEJavaLangObjectNull = (reviewValue) != (null);
                    if (viewModelReviewLiveDataEJavaLangObjectNull) {
                        reviewValue.setRate((int) callbackArg_0);
                    }
                }
            }
        }
    };
    private InverseBindingListener titleInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString turns the EditText's current text into a String for the review title.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(titleEdit);

            boolean viewModelJavaLangObjectNull = false;
            WriteReviewViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                LiveData<Review> viewModelReviewLiveData = viewModel.reviewLiveData;

                boolean viewModelReviewLiveDataJavaLangObjectNull = false;

                viewModelReviewLiveDataJavaLangObjectNull = (viewModelReviewLiveData) != (null);
                if (viewModelReviewLiveDataJavaLangObjectNull) {

                    Review reviewValue = viewModelReviewLiveData.getValue();
                    boolean viewModelReviewLiveDataEJavaLangObjectNull = false;

                    viewModelReviewLiveDataEJavaLangObjectNull = (reviewValue) != (null);
                    if (viewModelReviewLiveDataEJavaLangObjectNull) {
                        // Same null chain as the rating listener; the typed title replaces the
                        // review's title in place.
                        reviewValue.setTitle(callbackArg_0);
                    }
                }
            }
        }
    };
    private InverseBindingListener contentInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the content field; the rest follows the same path as the title listener.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(contentEdit);

            boolean viewModelJavaLangObjectNull = false;
            WriteReviewViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                LiveData<Review> viewModelReviewLiveData = viewModel.reviewLiveData;

                boolean viewModelReviewLiveDataJavaLangObjectNull = false;

                viewModelReviewLiveDataJavaLangObjectNull = (viewModelReviewLiveData) != (null);
                if (viewModelReviewLiveDataJavaLangObjectNull) {

                    Review reviewValue = viewModelReviewLiveData.getValue();
                    boolean viewModelReviewLiveDataEJavaLangObjectNull = false;

                    viewModelReviewLiveDataEJavaLangObjectNull = (reviewValue) != (null);
                    if (viewModelReviewLiveDataEJavaLangObjectNull) {
                        reviewValue.setContent(callbackArg_0);
                    }
                }
            }
        }
    };
}
