/*
 * Binds a book-detail review section to a BookDetailPresenter's reviewInfoObservable. The section
 * shows either a rating prompt or the user's own review, sets the action text to write or edit a
 * review, and keeps the see-all text INVISIBLE while there are no reviews. Rating bar changes,
 * action clicks and see-all clicks are forwarded to the presenter. dirtyFlags holds 0x1 for a
 * changed reviewInfo, 0x2 for a replaced presenter and 0x4 for a full rebind. executeBindings also
 * ORs higher bits into its local copy to record which case applied, then writes every view from
 * the results.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.api.ReviewInfo;

import java.util.List;

public class ReviewSectionBinding extends BookDetailBaseBinding implements com.obnorio.gutenberg.bookreader.listener.PositionClickListener.PositionClickHandler, com.obnorio.gutenberg.bookreader.listener.RatingChangeListener.RatingChangeHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout layoutReview;
    @NonNull
    private final android.widget.LinearLayout layoutRating;
    @NonNull
    private final android.widget.RatingBar ratingBar;
    @NonNull
    private final android.widget.LinearLayout layoutUserReview;
    @NonNull
    private final android.widget.TextView textUserName;
    @NonNull
    private final android.widget.RatingBar ratingUser;
    @NonNull
    private final android.widget.TextView textTitle;
    @NonNull
    private final android.widget.TextView textContent;
    @NonNull
    private final android.widget.TextView textAction;
    @NonNull
    private final android.widget.TextView textSeeAll;
    /**
     * These three listeners are created once in the constructor and attached only on a full
     * rebind.
     */
    private final android.view.View.OnClickListener clickListener;
    private final android.widget.RatingBar.OnRatingBarChangeListener ratingListener;
    private final android.view.View.OnClickListener seeAllClickListener;
    /**
     * Holds -1 until the constructor's invalidateAll sets 0x4 alone.
     */
    private long dirtyFlags = -1;

    public ReviewSectionBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // Ten views are mapped, index 0 the root layout through 9 the see-all text, in the order of
        // the fields below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    private ReviewSectionBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // One observable slot, local id 0, for reviewInfoObservable.
        super(component, root, 1);
        this.layoutReview = (android.widget.LinearLayout) bindings[0];
        this.layoutReview.setTag(null);
        this.layoutRating = (android.widget.LinearLayout) bindings[1];
        this.layoutRating.setTag(null);
        this.ratingBar = (android.widget.RatingBar) bindings[2];
        this.ratingBar.setTag(null);
        this.layoutUserReview = (android.widget.LinearLayout) bindings[3];
        this.layoutUserReview.setTag(null);
        this.textUserName = (android.widget.TextView) bindings[4];
        this.textUserName.setTag(null);
        this.ratingUser = (android.widget.RatingBar) bindings[5];
        this.ratingUser.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[6];
        this.textTitle.setTag(null);
        this.textContent = (android.widget.TextView) bindings[7];
        this.textContent.setTag(null);
        this.textAction = (android.widget.TextView) bindings[8];
        this.textAction.setTag(null);
        this.textSeeAll = (android.widget.TextView) bindings[9];
        this.textSeeAll.setTag(null);
        setRootTag(root);
        // Ids 2 and 3 let onItemClick tell the action text from the see-all text, and the rating
        // listener's 1 reaches onRatingChanged2 as its position.
        this.clickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 2);
        this.ratingListener = new com.obnorio.gutenberg.bookreader.listener.RatingChangeListener(this, 1);
        this.seeAllClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 0; only a whole-value replacement of the ReviewInfo
     * (field id 0) sets 0x1 and reports a change.
     */
    private boolean onChangeViewModelReviewInfo(androidx.databinding.ObservableField<com.obnorio.gutenberg.bookreader.data.model.api.ReviewInfo> ViewModelReviewInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (ReviewSectionBinding.this) {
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
            // Assigns rather than ORs; 0x4 is inside the 0x7 mask, so it both recomputes every
            // view and re-attaches the three listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelReviewInfo((androidx.databinding.ObservableField<com.obnorio.gutenberg.bookreader.data.model.api.ReviewInfo>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted, and its value must be a BookDetailPresenter or null, otherwise
        // the cast throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 makes the next pass move slot 0 onto the new presenter's reviewInfoObservable
            // and re-read it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onRatingChanged2(int position, android.widget.RatingBar v, float rating, boolean fromUser) {
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // viewModel
        com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter ViewModel = viewModel;


        // The position is ignored; the bar, rating and fromUser go to onRatingChanged unchanged,
        // and nothing happens while no presenter is set.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            ViewModel.onRatingChanged(v, rating, fromUser);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // localize variables for thread safety
        // viewModel
        com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter ViewModel = viewModel;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        // Position 2 is the action text and 3 the see-all text; any other position does nothing.
        switch(position) {
            case 2: {

                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    ViewModel.onRateClick(v);
                }
                break;
            }
            case 3: {

                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    ViewModel.onSeeAllReviewsClick(v);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any change made during the pass for another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter ViewModel = viewModel;
        // None of the bits ORed below touch 0x7, so this value and bindDirtyFlags further down are
        // always equal within one pass.
        long viewModelDirtyFlags = dirtyFlags & 0x7L;
        boolean showRatingLayout = true;
        int contentVisibility = View.VISIBLE;
        boolean userReviewMissing;
        boolean userReviewPresent;
        boolean titleMissing;
        int seeAllVisibility;
        String userReviewTitle;
        int userReviewRate;
        String userReviewContent;
        String userReviewUserName;
        int titleVisibility;
        if (viewModelDirtyFlags != 0) {
            androidx.databinding.ObservableField<ReviewInfo> ViewModelReviewInfo = null;
            if (ViewModel != null) {
                // read viewModel.reviewInfoObservable
                ViewModelReviewInfo = ViewModel.reviewInfoObservable;
            }
            // Moves slot 0 onto the current presenter's observable; with no presenter the slot
            // listens to nothing and reviewInfo stays null.
            updateRegistration(0, ViewModelReviewInfo);
            ReviewInfo reviewInfo = null;
            if (ViewModelReviewInfo != null) {
                // read viewModel.reviewInfoObservable.get()
                reviewInfo = ViewModelReviewInfo.get();
            }
            List<Review> reviewInfoReviews = null;
            Review reviewInfoUserReview = null;
            // A null reviewInfo leaves both the list and the user review null, which then behaves
            // as no reviews and no user review.
            if (reviewInfo != null) {
                reviewInfoReviews = reviewInfo.getReviews();
                reviewInfoUserReview = reviewInfo.getUserReview();
            }
            // A null review list counts as empty, so hasReviews is false and the see-all text
            // becomes INVISIBLE.
            int reviewInfoReviewsSize = reviewInfoReviews != null ? reviewInfoReviews.size() : 0;
            // Without a user review, its fields fall back to null text and rate 0.
            if (reviewInfoUserReview != null) {
                userReviewTitle = reviewInfoUserReview.getTitle();
                userReviewRate = reviewInfoUserReview.getRate();
                userReviewContent = reviewInfoUserReview.getContent();
                userReviewUserName = reviewInfoUserReview.getUserName();
            } else {
                userReviewTitle = null;
                userReviewRate = 0;
                userReviewContent = null;
                userReviewUserName = null;
            }
            userReviewMissing = reviewInfoUserReview == null;
            userReviewPresent = reviewInfoUserReview != null;
            if (viewModelDirtyFlags != 0) {
                // Bit 0x8 marks a present user review for the action text below, and 0x2000
                // enables the rateMissing test.
                if (userReviewMissing) {
                    dirtyFlags |= 0x10L | 0x4000L;
                } else {
                    dirtyFlags |= 0x8L | 0x2000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x400 marks a present user review for the rate check further down.
                dirtyFlags |= userReviewPresent ? 0x400L : 0x200L;
            }
            boolean hasReviews = reviewInfoReviewsSize > 0;
            titleMissing = userReviewTitle == null;
            boolean contentMissing = userReviewContent == null;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= hasReviews ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x8L) != 0) {
                dirtyFlags |= titleMissing ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= titleMissing ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= contentMissing ? 0x40000L : 0x20000L;
            }
            // INVISIBLE rather than GONE keeps the see-all text's space in the layout.
            seeAllVisibility = hasReviews ? View.VISIBLE : View.INVISIBLE;
            contentVisibility = contentMissing ? View.GONE : View.VISIBLE;
            // Title and content are hidden with GONE only when null; an empty string still counts
            // as present.
            titleVisibility = titleMissing ? View.GONE : View.VISIBLE;
        } else {
            // Values for a pass with none of the three bits set; no view is written in that case.
            userReviewPresent = false;
            userReviewRate = 0;
            userReviewContent = null;
            seeAllVisibility = 0;
            titleMissing = false;
            userReviewTitle = null;
            userReviewMissing = false;
            userReviewUserName = null;
            titleVisibility = 0;
        }
        // For example, a user review titled "Nice" gives "Edit your review" and one with a null
        // title gives "Write a review"; with no user review this stays null until it is replaced
        // below.
        String actionText = (dirtyFlags & 0x8L) != 0 ? titleMissing ? "Write a review" : "Edit your review" : null;
        long rateDirtyFlags = dirtyFlags & 0x400L;
        int userReviewVisibility;
        // Only a present user review with a rate above 0 keeps the user review layout VISIBLE; a
        // rate of 0 hides it with GONE.
        if (rateDirtyFlags != 0) {
            boolean hasRate = userReviewRate > 0;
            if (rateDirtyFlags != 0) {
                dirtyFlags |= hasRate ? 0x40L : 0x20L;
            }
            userReviewVisibility = hasRate ? View.VISIBLE : View.GONE;
        } else {
            userReviewVisibility = View.VISIBLE;
        }
        // True only for a present user review whose rate is 0.
        boolean rateMissing = (dirtyFlags & 0x2000L) != 0 && userReviewRate == 0;
        long bindDirtyFlags = dirtyFlags & 0x7L;
        int ratingVisibility;
        // Traced cases: no user review shows the prompt and hides the own review; a review with
        // rate 0 does the same; a review with rate 3 hides the prompt and shows the own review, so
        // exactly one of the two layouts is visible.
        if (bindDirtyFlags != 0) {
            if (userReviewMissing) {
                actionText = "Write a review";
            }
            // Overrides the VISIBLE default taken when bit 0x400 is absent.
            if (!userReviewPresent) {
                userReviewVisibility = View.GONE;
            }
            // the rating prompt shows until the user's review carries a rate
            if (!userReviewMissing) {
                showRatingLayout = rateMissing;
            }
            if (bindDirtyFlags != 0) {
                dirtyFlags |= showRatingLayout ? 0x10000L : 0x8000L;
            }
            ratingVisibility = showRatingLayout ? View.VISIBLE : View.GONE;
        } else {
            ratingVisibility = 0;
            actionText = null;
            userReviewVisibility = 0;
        }
        // All text, rating and visibility writes share this one mask, so any of the three bits
        // rewrites every view together.
        if ((dirtyFlags & 0x7L) != 0) {
            this.layoutRating.setVisibility(ratingVisibility);
            this.layoutUserReview.setVisibility(userReviewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUserName, userReviewUserName);
            // The int rate is passed as the rating, which is 0 when there is no user review.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingUser, userReviewRate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, userReviewTitle);
            this.textTitle.setVisibility(titleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textContent, userReviewContent);
            this.textContent.setVisibility(contentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAction, actionText);
            this.textSeeAll.setVisibility(seeAllVisibility);
        }
        // The listeners do not depend on reviewInfo, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            // Passes null for the attribute-change listener; the bar's changes go to
            // ratingListener, which calls onRatingChanged2.
            androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(this.ratingBar, ratingListener, null);
            this.textAction.setOnClickListener(clickListener);
            this.textSeeAll.setOnClickListener(seeAllClickListener);
        }
    }
}
