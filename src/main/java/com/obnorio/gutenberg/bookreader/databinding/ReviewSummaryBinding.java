/*
 * Binds a review summary panel for a book detail presenter. It shows the book's average rate as
 * one-decimal text, a total count, and for each star level from 5 to 1 a count text and a progress
 * bar holding that level's percentage of the total. The book and review-info observables each have
 * a watch slot and dirty bit. setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings
 * recomputes the rate text when the book group is dirty, and all counts and percentages when the
 * review group is dirty, dividing only when the total is positive.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.ReviewInfo;
import com.obnorio.gutenberg.bookreader.data.model.api.Summary;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter;

public class ReviewSummaryBinding extends BookDetailBinding2 {

    /**
     * The fields hold the 13 views, all found by binding tag. Bars for 5 down to 1 stars sit in
     * slots 3 to 7, and their count texts in slots 8 to 12.
     */
    private final LinearLayout rootLayout;

    private final TextView bookRateText;

    private final TextView rate3Text;

    private final TextView rate2Text;

    private final TextView rate1Text;

    private final TextView totalText;

    private final ProgressBar rate5Bar;

    private final ProgressBar rate4Bar;

    private final ProgressBar rate3Bar;

    private final ProgressBar rate2Bar;

    private final ProgressBar rate1Bar;

    private final TextView rate5Text;

    private final TextView rate4Text;

    /**
     * Bits: 0x1 book, 0x2 reviewInfo, 0x4 view model, 0x8 invalidate-all. Bits 0x10 to 0x2000 are
     * set only on executeBindings' local copy, to pick the percentage branch.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null means no view is located by id, so every slot comes from a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public ReviewSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ReviewSummaryBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Local field count 2: watch slot 0 is the book observable and slot 1 is the review info
        // observable.
        super(bindingComponent, root, 2);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bookRateText = (TextView) bindings[1];
        this.bookRateText.setTag(null);
        this.rate3Text = (TextView) bindings[10];
        this.rate3Text.setTag(null);
        this.rate2Text = (TextView) bindings[11];
        this.rate2Text.setTag(null);
        this.rate1Text = (TextView) bindings[12];
        this.rate1Text.setTag(null);
        this.totalText = (TextView) bindings[2];
        this.totalText.setTag(null);
        this.rate5Bar = (ProgressBar) bindings[3];
        this.rate5Bar.setTag(null);
        this.rate4Bar = (ProgressBar) bindings[4];
        this.rate4Bar.setTag(null);
        this.rate3Bar = (ProgressBar) bindings[5];
        this.rate3Bar.setTag(null);
        this.rate2Bar = (ProgressBar) bindings[6];
        this.rate2Bar.setTag(null);
        this.rate1Bar = (ProgressBar) bindings[7];
        this.rate1Bar.setTag(null);
        this.rate5Text = (TextView) bindings[8];
        this.rate5Text.setTag(null);
        this.rate4Text = (TextView) bindings[9];
        this.rate4Text.setTag(null);
        setRootTag(root);
        // invalidate target such that bindings can be re-evaluated
        invalidateAll();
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
            // 0x8 lies in both mask 0xd and mask 0xe, so the next pass recomputes everything.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 is the book, 1 is the review info.
        switch (localFieldId) {
            case 0 :
                return onChangeBook((ObservableField<Book>) object, fieldId);
            case 1 :
                return onChangeReviewInfo((ObservableField<ReviewInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBook(ObservableField<Book> Book, int fieldId) {
        // Only the whole-object change (fieldId 0) marks the bit and asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewInfo(ObservableField<ReviewInfo> ReviewInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is viewModel. Any other id returns false.
        if (1 == variableId) {
            setViewModel((BookDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BookDetailPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in both group masks, so a new presenter re-reads and re-registers both
            // observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing under the lock means changes during the pass
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBookRateString = null;
        boolean hasTotalRate = false;
        int totalRate = 0;
        int rate5 = 0;
        int rate4 = 0;
        int rate3 = 0;
        int rate2 = 0;
        int rate1 = 0;
        java.lang.String totalRateString = null;
        java.lang.String rate5String = null;
        java.lang.String rate4String = null;
        java.lang.String rate3String = null;
        java.lang.String rate2String = null;
        java.lang.String rate1String = null;
        int rate5Progress = 0;
        int rate4Progress = 0;
        int rate3Progress = 0;
        int rate2Progress = 0;
        int rate1Progress = 0;
        BookDetailPresenter viewModel = this.mViewModel;
        ObservableField<Book> viewModelBook = null;
        Book book = null;
        ObservableField<ReviewInfo> viewModelReviewInfo = null;
        ReviewInfo reviewInfo = null;
        Summary summary = null;

        // 0xf is any of the four bits. 0xd is book, view model or invalidate-all. 0xe is
        // reviewInfo, view model or invalidate-all.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.book
                    viewModelBook = viewModel.bookObservable;
                }
                // Watch slot 0 follows bookObservable. A null here drops the previous
                // registration.
                updateRegistration(0, viewModelBook);

                if (viewModelBook != null) {
                    book = viewModelBook.get();
                }

                // A missing book shows 0.0. Example: a rate of 3.46 formats as 3.5. The default
                // locale decides the decimal separator.
                viewModelBookRateString = java.lang.String.format("%.1f", Float.valueOf(book != null ? book.getRate() : 0.0F));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.reviewInfo
                    viewModelReviewInfo = viewModel.reviewInfoObservable;
                }
                // Watch slot 1 follows reviewInfoObservable.
                updateRegistration(1, viewModelReviewInfo);

                if (viewModelReviewInfo != null) {
                    reviewInfo = viewModelReviewInfo.get();
                }

                if (reviewInfo != null) {
                    // read viewModel.reviewInfo.summary
                    summary = reviewInfo.getSummary();
                }

                // No review info or no summary zeroes every count, so the panel reads "0 total"
                // with every bar at 0.
                if (summary != null) {
                    totalRate = summary.getTotalRate();
                    rate5 = summary.getRate5();
                    rate4 = summary.getRate4();
                    rate3 = summary.getRate3();
                    rate2 = summary.getRate2();
                    rate1 = summary.getRate1();
                }
                else {
                    totalRate = 0;
                    rate5 = 0;
                    rate4 = 0;
                    rate3 = 0;
                    rate2 = 0;
                    rate1 = 0;
                }

                // This flag guards the divisions below: a zero total selects the branch that never
                // divides.
                hasTotalRate = totalRate > 0;

                // the percentage bars are only computed when there is a total to divide by
                if ((dirtyFlags & 0xeL) != 0) {
                        // Each branch sets one bit per star level. A positive total turns on 0x20
                        // (1 star), 0x80 (2), 0x200 (3), 0x800 (4) and 0x2000 (5), which are the
                        // bits that gate the divisions.
                        if (hasTotalRate) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                }

                rate5String = java.lang.String.valueOf(rate5);
                rate4String = java.lang.String.valueOf(rate4);
                rate3String = java.lang.String.valueOf(rate3);
                rate2String = java.lang.String.valueOf(rate2);
                rate1String = java.lang.String.valueOf(rate1);
                // Example: a totalRate of 120 gives "120 total".
                totalRateString = java.lang.String.valueOf(totalRate) + " total";
            }
        }
        // The percentage is integer and truncated. Example: 7 four-star reviews out of 120 gives
        // 700 / 120 = 5.
        if ((dirtyFlags & 0x800L) != 0) {
                rate4Progress = (rate4 * 100) / totalRate;
        }
        if ((dirtyFlags & 0x20L) != 0) {
                rate1Progress = (rate1 * 100) / totalRate;
        }
        if ((dirtyFlags & 0x80L) != 0) {
                rate2Progress = (rate2 * 100) / totalRate;
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                // Example: 30 five-star reviews out of 120 gives 3000 / 120 = 25.
                rate5Progress = (rate5 * 100) / totalRate;
        }
        if ((dirtyFlags & 0x200L) != 0) {
                rate3Progress = (rate3 * 100) / totalRate;
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // With a zero total the divisions were skipped, so every percentage resolves to 0.
                // Otherwise the computed values are kept.
                rate1Progress = hasTotalRate ? rate1Progress : 0;
                rate2Progress = hasTotalRate ? rate2Progress : 0;
                rate3Progress = hasTotalRate ? rate3Progress : 0;
                rate4Progress = hasTotalRate ? rate4Progress : 0;
                rate5Progress = hasTotalRate ? rate5Progress : 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The average rate text is written only when the book group changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookRateText, viewModelBookRateString);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // All count texts, the total and the bars update together from the review group.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rate3Text, rate3String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rate2Text, rate2String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rate1Text, rate1String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, totalRateString);
            // ProgressBar.setProgress clamps to the bar's range. A count larger than the total
            // would exceed 100 and be clamped.
            this.rate5Bar.setProgress(rate5Progress);
            this.rate4Bar.setProgress(rate4Progress);
            this.rate3Bar.setProgress(rate3Progress);
            this.rate2Bar.setProgress(rate2Progress);
            this.rate1Bar.setProgress(rate1Progress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rate5Text, rate5String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rate4Text, rate4String);
        }
    }

}
