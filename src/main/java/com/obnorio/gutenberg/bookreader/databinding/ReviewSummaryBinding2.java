/*
 * Fills the review screen from an AllReviewViewModel, showing the rating summary (average, total,
 * per-star counts and progress bars) and the user's own review. Which review views are visible
 * depends on whether that review exists, has a positive rate, and has a title or content. No
 * observables are registered, so views change only after setViewModel or invalidateAll schedules
 * executeBindings. That pass snapshots the flags, reads userReview and summary once, derives
 * strings, percentages and visibilities, and applies them together; listeners and toolbar
 * elevation are set only on a full rebind. Rating changes and action-button taps return through
 * onRatingChanged2 and onItemClick and reach the view model only when one is set.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.api.Summary;

public class ReviewSummaryBinding2 extends AllReviewBinding implements com.obnorio.gutenberg.bookreader.listener.RatingChangeListener.RatingChangeHandler, com.obnorio.gutenberg.bookreader.listener.PositionClickListener.PositionClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; only the review list has an id without a binding expression, so
        // mapBindings places it in slot 22 of the 23-slot array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view_review, 22);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView ratingFourText;
    @NonNull
    private final TextView ratingThreeText;
    @NonNull
    private final TextView ratingTwoText;
    @NonNull
    private final TextView ratingOneText;
    @NonNull
    private final LinearLayout reviewerLayout;
    @NonNull
    private final RatingBar userRatingBar;
    @NonNull
    private final LinearLayout summaryLayout;
    @NonNull
    private final TextView userNameText;
    @NonNull
    private final RatingBar ratingBar;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView averageText;
    @NonNull
    private final TextView contentText;
    @NonNull
    private final TextView actionButton;
    @NonNull
    private final TextView totalText;
    @NonNull
    private final ProgressBar progressBarFive;
    @NonNull
    private final ProgressBar progressBarFour;
    @NonNull
    private final ProgressBar progressBarThree;
    @NonNull
    private final ProgressBar progressBarTwo;
    @NonNull
    private final ProgressBar progressBarOne;
    @NonNull
    private final TextView ratingFiveText;
    // listeners
    @Nullable
    private final RatingBar.OnRatingBarChangeListener ratingChangeListener;
    @Nullable
    private final View.OnClickListener actionClickListener;
    // status bag
    private long mDirtyFlags = -1L;

    public ReviewSummaryBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor casts every slot of this 23-entry array by position, so the slot
        // numbers must match the layout's binding order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ReviewSummaryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, consistent with onFieldChange never asking for a rebind.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[22]
                , (Toolbar) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingFourText = (TextView) bindings[10];
        this.ratingFourText.setTag(null);
        this.ratingThreeText = (TextView) bindings[11];
        this.ratingThreeText.setTag(null);
        this.ratingTwoText = (TextView) bindings[12];
        this.ratingTwoText.setTag(null);
        this.ratingOneText = (TextView) bindings[13];
        this.ratingOneText.setTag(null);
        this.reviewerLayout = (LinearLayout) bindings[14];
        this.reviewerLayout.setTag(null);
        this.userRatingBar = (RatingBar) bindings[15];
        this.userRatingBar.setTag(null);
        this.summaryLayout = (LinearLayout) bindings[16];
        this.summaryLayout.setTag(null);
        this.userNameText = (TextView) bindings[17];
        this.userNameText.setTag(null);
        this.ratingBar = (RatingBar) bindings[18];
        this.ratingBar.setTag(null);
        this.titleText = (TextView) bindings[19];
        this.titleText.setTag(null);
        this.averageText = (TextView) bindings[2];
        this.averageText.setTag(null);
        this.contentText = (TextView) bindings[20];
        this.contentText.setTag(null);
        this.actionButton = (TextView) bindings[21];
        this.actionButton.setTag(null);
        this.totalText = (TextView) bindings[3];
        this.totalText.setTag(null);
        this.progressBarFive = (ProgressBar) bindings[4];
        this.progressBarFive.setTag(null);
        this.progressBarFour = (ProgressBar) bindings[5];
        this.progressBarFour.setTag(null);
        this.progressBarThree = (ProgressBar) bindings[6];
        this.progressBarThree.setTag(null);
        this.progressBarTwo = (ProgressBar) bindings[7];
        this.progressBarTwo.setTag(null);
        this.progressBarOne = (ProgressBar) bindings[8];
        this.progressBarOne.setTag(null);
        this.ratingFiveText = (TextView) bindings[9];
        this.ratingFiveText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.ratingChangeListener = new com.obnorio.gutenberg.bookreader.listener.RatingChangeListener(this, 1);
        this.actionClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 2);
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
        synchronized (this) {
            // Assigned, not ORed: 0x2 alone selects both the data block (mask 0x3) and the
            // listener block (mask 0x2).
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes made inside userReview or summary therefore reach the screen only after
        // setViewModel or invalidateAll is called again.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setViewModel((com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 selects the data block in executeBindings but not the listener block, which
            // needs 0x2.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onRatingChanged2(int mSourceId , RatingBar callbackArg_0, float callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The bar, the new rating and the fromUser flag are passed to rateBook unchanged; with no
        // view model the change is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.rateBook(callbackArg_0, callbackArg_1, callbackArg_2);
        }
    }
    @Override
    public final void onItemClick(int mSourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Only the action button uses this handler, so the source id is not checked; the clicked
        // view goes to writeReview.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.writeReview(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step lets a setViewModel call during this
        // pass set a new bit and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnorio.gutenberg.bookreader.ui.all_review.AllReviewViewModel viewModel = this.mViewModel;
        // Either a new view model or a full rebind recomputes every derived value; there is no
        // finer split.
        long viewModelDirty = dirtyFlags & 0x3L;
        boolean userReviewNull;
        boolean userReviewNotNull;
        int summaryRate1;
        int summaryRate2;
        int summaryRate3;
        int summaryRate4;
        int summaryRate5;
        int summaryTotalRate;
        boolean titleNull;
        boolean hasTotalRate;
        java.lang.String averageString;
        java.lang.String rate1String;
        java.lang.String rate2String;
        java.lang.String rate3String;
        java.lang.String rate4String;
        java.lang.String rate5String;
        java.lang.String totalRateText;
        java.lang.String userReviewTitle;
        java.lang.String userReviewUserName;
        java.lang.String userReviewContent;
        int userReviewRate;
        int titleVisibility;
        int contentVisibility;

        if (viewModelDirty != 0) {
            Review userReview;
            Summary summary;
            // userReview and summary are read once as plain fields; a null view model behaves like
            // no review and an empty summary.
            if (viewModel != null) {
                // read viewModel.userReview
                userReview = viewModel.userReview;
                // read viewModel.summary
                summary = viewModel.summary;
            }
            else {
                summary = null;
                userReview = null;
            }

            if (userReview != null) {
                userReviewTitle = userReview.getTitle();
                userReviewUserName = userReview.getUserName();
                userReviewContent = userReview.getContent();
                userReviewRate = userReview.getRate();
            }
            else {
                userReviewTitle = null;
                userReviewUserName = null;
                userReviewContent = null;
                userReviewRate = 0;
            }

            // read viewModel.userReview == null
            userReviewNull = userReview == null;
            // read viewModel.userReview != null
            userReviewNotNull = userReview != null;
            if (viewModelDirty != 0) {
                // On the local copy, 0x4 marks a present review and later gates actionText and the
                // title check, while 0x100000 gates the zero-rate test for notRated.
                if (userReviewNull) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x200000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x80000 marks a present review and later gates the rate > 0 check that shows
                // summaryLayout.
                if (userReviewNotNull) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }

            float summaryAverage;
            // A null summary yields zero counts and a zero average, so the total is 0 and no bar
            // percentage is divided out.
            if (summary != null) {
                summaryRate2 = summary.getRate2();
                summaryAverage = summary.getAverage();
                summaryRate4 = summary.getRate4();
                summaryTotalRate = summary.getTotalRate();
                summaryRate1 = summary.getRate1();
                summaryRate3 = summary.getRate3();
                summaryRate5 = summary.getRate5();
            }
            else {
                summaryRate5 = 0;
                summaryRate2 = 0;
                summaryAverage = 0.0F;
                summaryRate4 = 0;
                summaryTotalRate = 0;
                summaryRate1 = 0;
                summaryRate3 = 0;
            }

            // read viewModel.userReview.getTitle() == null
            titleNull = userReviewTitle == null;
            // read viewModel.userReview.getContent() == null
            boolean contentNull = userReviewContent == null;
            rate2String = java.lang.String.valueOf(summaryRate2);
            // One decimal under the default locale, for example an average of 3.84 shows as 3.8
            // where the locale uses a dot.
            averageString = java.lang.String.format("%.1f", summaryAverage);
            rate4String = java.lang.String.valueOf(summaryRate4);
            java.lang.String totalRateString = java.lang.String.valueOf(summaryTotalRate);
            // viewModel.summary.getTotalRate() > 0
            hasTotalRate = summaryTotalRate > 0;
            // A strictly positive total is what lets the percentage divisions run; a total of zero
            // or below leaves every bar at 0.
            rate1String = java.lang.String.valueOf(summaryRate1);
            rate3String = java.lang.String.valueOf(summaryRate3);
            rate5String = java.lang.String.valueOf(summaryRate5);
            if ((dirtyFlags & 0x4L) != 0) {
                dirtyFlags |= titleNull ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= titleNull ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= contentNull ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // These five bits (0x20, 0x80, 0x800, 0x8000, 0x20000) are the only way the
                // progress expressions below reach their division, so a zero total is never used
                // as a divisor.
                if (hasTotalRate) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x800L | 0x8000L | 0x20000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x400L | 0x4000L | 0x10000L;
                }
            }
            // viewModel.userReview.getTitle() == null ? View.GONE : View.VISIBLE
            titleVisibility = titleNull ? View.GONE : View.VISIBLE;
            // viewModel.userReview.getContent() == null ? View.GONE : View.VISIBLE
            contentVisibility = contentNull ? View.GONE : View.VISIBLE;
            // Example: a total of 12 becomes 12 total.
            totalRateText = totalRateString + " total";
        }
        else {
            // Values for a pass with neither 0x1 nor 0x2 set; every data setter below is gated by
            // the same 0x3 mask, so none of these reach the views.
            totalRateText = null;
            summaryRate5 = 0;
            userReviewRate = 0;
            contentVisibility = 0;
            summaryRate2 = 0;
            averageString = null;
            userReviewNotNull = false;
            userReviewTitle = null;
            rate4String = null;
            rate1String = null;
            hasTotalRate = false;
            summaryRate4 = 0;
            userReviewNull = false;
            summaryTotalRate = 0;
            summaryRate1 = 0;
            summaryRate3 = 0;
            titleNull = false;
            userReviewUserName = null;
            userReviewContent = null;
            rate2String = null;
            rate3String = null;
            rate5String = null;
            titleVisibility = 0;
        }

        // viewModel.summary.getRateN() * 100 / viewModel.summary.getTotalRate()
        int progressTwo = (dirtyFlags & 0x800L) != 0 ? summaryRate2 * 100 / summaryTotalRate : 0;
        // Worked example: 5 five-star ratings out of 12 give 5 * 100 / 12 = 41 by integer
        // division, a progress of 41 on the bar's default maximum of 100.
        int progressFive = (dirtyFlags & 0x80L) != 0 ? summaryRate5 * 100 / summaryTotalRate : 0;
        long userReviewNotNullDirty = dirtyFlags & 0x80000L;
        int userReviewVisibility;
        // summaryLayout shows only for a present review whose rate is above 0: rate 3 gives
        // VISIBLE, rate 0 gives GONE.
        if (userReviewNotNullDirty != 0) {
            boolean rated = userReviewRate > 0;
            if (userReviewNotNullDirty != 0) {
                dirtyFlags |= rated ? 0x2000000L : 0x1000000L;
            }
            // viewModel.userReview.getRate() > 0 ? View.VISIBLE : View.GONE
            userReviewVisibility = rated ? View.VISIBLE : View.GONE;
        }
        else {
            userReviewVisibility = 0;
        }
        int progressFour = (dirtyFlags & 0x8000L) != 0 ? summaryRate4 * 100 / summaryTotalRate : 0;
        // True only for a present review whose rate is exactly 0; an absent review is set to true
        // further down.
        boolean notRated = (dirtyFlags & 0x100000L) != 0 && userReviewRate == 0;
        int progressOne = (dirtyFlags & 0x20L) != 0 ? summaryRate1 * 100 / summaryTotalRate : 0;
        // For a present review the label follows its title: a null title gives Write a review, any
        // title gives Edit your review.
        java.lang.String actionText = (dirtyFlags & 0x4L) != 0 ? (titleNull ? "Write a review" : "Edit your review") : null;
        int progressThree = (dirtyFlags & 0x20000L) != 0 ? summaryRate3 * 100 / summaryTotalRate : 0;
        long viewModelDirtyAfter = dirtyFlags & 0x3L;
        int rateLayoutVisibility;
        // Overrides for an absent review and for a non-positive total are applied here, after the
        // per-value expressions above.
        if (viewModelDirtyAfter != 0) {
            if (userReviewNull) {
                // An absent review always gets Write a review, replacing the null that the
                // 0x4-gated expression produced.
                actionText = "Write a review";
            }
            // The bars are forced to 0 without a positive total; the expressions above already
            // gave 0 then, since their bits were not set.
            if (!hasTotalRate) {
                progressOne = 0;
            }
            if (!hasTotalRate) {
                progressFive = 0;
            }
            if (!hasTotalRate) {
                progressTwo = 0;
            }
            if (!hasTotalRate) {
                progressFour = 0;
            }
            if (!hasTotalRate) {
                progressThree = 0;
            }
            if (!userReviewNotNull) {
                userReviewVisibility = View.GONE;
            }
            // The rating layout and the summary layout never show together: no review or a rate of
            // 0 shows only reviewerLayout, and a positive rate shows only summaryLayout.
            if (userReviewNull) {
                notRated = true;
            }
            if (viewModelDirtyAfter != 0) {
                dirtyFlags |= notRated ? 0x200L : 0x100L;
            }
            // show the rating layout while the user has not rated yet
            rateLayoutVisibility = notRated ? View.VISIBLE : View.GONE;
        }
        else {
            // Not applied, for the same reason as the placeholders above: the setters need a bit
            // in 0x3.
            rateLayoutVisibility = 0;
            userReviewVisibility = 0;
            progressFive = 0;
            actionText = null;
            progressFour = 0;
            progressThree = 0;
            progressTwo = 0;
            progressOne = 0;
        }

        // Every data-driven view is set whenever 0x3 is set, even if only one underlying value
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingFourText, rate4String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingThreeText, rate3String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingTwoText, rate2String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingOneText, rate1String);
            this.reviewerLayout.setVisibility(rateLayoutVisibility);
            this.summaryLayout.setVisibility(userReviewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userReviewUserName);
            // ratingBar only displays the stored rate; userRatingBar takes the user's input and
            // receives just the listener below.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, userReviewRate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, userReviewTitle);
            this.titleText.setVisibility(titleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.averageText, averageString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, userReviewContent);
            this.contentText.setVisibility(contentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, totalRateText);
            this.progressBarFive.setProgress(progressFive);
            this.progressBarFour.setProgress(progressFour);
            this.progressBarThree.setProgress(progressThree);
            this.progressBarTwo.setProgress(progressTwo);
            this.progressBarOne.setProgress(progressOne);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingFiveText, rate5String);
        }
        // Listener wiring and toolbar elevation depend on no data, so only a full rebind sets
        // them; setViewModel alone leaves them as they were.
        if ((dirtyFlags & 0x2L) != 0) {
            // The null last argument attaches no two-way binding listener, so only the rating
            // change callback is wired.
            androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(this.userRatingBar, ratingChangeListener, null);
            this.actionButton.setOnClickListener(actionClickListener);
            com.obnorio.gutenberg.bookreader.utils.ViewBindings.setToolbarElevation(this.toolbar, this.toolbar.getResources().getDimension(R.dimen.elevation));
        }
    }
}
