/*
 * Binds a book-detail screen's view model to its views: it shows lists of same-author and
 * same-category books, shows either a review list or a no-reviews label, hides the meta section
 * while loading or in error, and passes the model down to five included layouts. Observable
 * callbacks and setViewModel only set bits in a shared dirty mask under the instance lock and
 * request a rebind. executeBindings later takes and clears that mask, re-registers the observables
 * it reads, and updates only the views whose bit groups are set. Included bindings execute at the
 * end of each pass, after they have received the view model.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.api.ReviewInfo;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;

import java.util.List;

public class BookDetailBinding3 extends SearchResultBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Nineteen view slots in all; the roots of the included layouts land at slots 11 to 15,
        // inside containers at slots 2, 3 and 4, so mapBindings returns their bindings as array
        // entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(2, new String[] { "layout_book_header" }, new int[] { 11 }, new int[] { R.layout.layout_book_header });
        sIncludes.setIncludes(3, new String[] { "layout_load_status" }, new int[] { 15 }, new int[] { R.layout.layout_load_status });
        sIncludes.setIncludes(4, new String[] { "layout_book_meta", "layout_book_rating", "layout_book_review" }, new int[] { 12, 13, 14 }, new int[] { R.layout.layout_book_meta, R.layout.layout_book_rating, R.layout.layout_book_review });
        (sViewsWithIds = new SparseIntArray()).put(R.id.scroll_view, 16);
        BookDetailBinding3.sViewsWithIds.put(R.id.native_ad_container, 17);
        BookDetailBinding3.sViewsWithIds.put(R.id.floating_search_view, 18);
    }
    
    private final RelativeLayout rootLayout;
    private final LinearLayout headerContainer;
    private final TitleBindingBase headerBinding;
    private final RelativeLayout contentContainer;
    private final BaseViewModelBinding loadStatusBinding;
    private final LinearLayout metaContainer;
    private final BookDetailBinding metaBinding;
    private final BookDetailBinding2 ratingBinding;
    private final BookDetailBaseBinding reviewBinding;
    private final TextView noReviewsText;
    private final TextView authorTitle;
    private final TextView categoryTitle;
    /**
     * Bit mask of pending work, guarded by this; the bit layout is listed in executeBindings. It
     * holds -1 only until invalidateAll in the constructor replaces it with 0x20.
     */
    private long mDirtyFlags;
    
    public BookDetailBinding3(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, BookDetailBinding3.sIncludes, BookDetailBinding3.sViewsWithIds));
    }
    
    private BookDetailBinding3(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 4 is the number of observable slots this binding can register, matching local field
        // ids 0 to 3 in onFieldChange and updateRegistration.
        super(bindingComponent, view, 4, (FloatingSearchView)array[18], (FrameLayout)array[17], (RecyclerView)array[8], (RecyclerView)array[10], (RecyclerView)array[5], (NestedScrollView)array[16], (Toolbar)array[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout)array[0];
        this.rootLayout.setTag(null);
        this.headerContainer = (LinearLayout)array[2];
        this.headerContainer.setTag(null);
        // Slots 11 to 15 hold bindings rather than views because sIncludes declared them as
        // included layouts.
        this.headerBinding = (TitleBindingBase)array[11];
        this.setContainedBinding(this.headerBinding);
        this.contentContainer = (RelativeLayout)array[3];
        this.contentContainer.setTag(null);
        this.loadStatusBinding = (BaseViewModelBinding)array[15];
        this.setContainedBinding(this.loadStatusBinding);
        this.metaContainer = (LinearLayout)array[4];
        this.metaContainer.setTag(null);
        this.metaBinding = (BookDetailBinding)array[12];
        this.setContainedBinding(this.metaBinding);
        this.ratingBinding = (BookDetailBinding2)array[13];
        this.setContainedBinding(this.ratingBinding);
        this.reviewBinding = (BookDetailBaseBinding)array[14];
        this.setContainedBinding(this.reviewBinding);
        this.noReviewsText = (TextView)array[6];
        this.noReviewsText.setTag(null);
        this.authorTitle = (TextView)array[7];
        this.authorTitle.setTag(null);
        this.categoryTitle = (TextView)array[9];
        this.categoryTitle.setTag(null);
        this.resultList.setTag(null);
        this.sectionList.setTag(null);
        this.pageList.setTag(null);
        this.toolbar.setTag(null);
        this.setRootTag(view);
        // Forces a complete first bind: every bit group tested in executeBindings contains 0x20,
        // and the included bindings are invalidated too.
        this.invalidateAll();
    }
    
    /**
     * Only field id 0, a change of the whole observable, sets the book bit; any other id is
     * ignored and reported as no change. The other three onChange methods follow the same rule for
     * their own bits.
     */
    private boolean onChangeBook(final ObservableField<Book> book, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeIsLoading(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeIsError(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeReviewInfo(final ObservableField<ReviewInfo> reviewInfo, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked under the lock first; if none are set, pending work in any
            // included binding still makes this return true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings() || this.metaBinding.hasPendingBindings() || this.ratingBinding.hasPendingBindings() || this.reviewBinding.hasPendingBindings() || this.loadStatusBinding.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so other bits are dropped; nothing is lost, because every
            // mask tested in executeBindings contains 0x20.
            this.mDirtyFlags = 32L;
        }
        this.headerBinding.invalidateAll();
        this.metaBinding.invalidateAll();
        this.ratingBinding.invalidateAll();
        this.reviewBinding.invalidateAll();
        this.loadStatusBinding.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field ids are the slots passed to updateRegistration in executeBindings: 0 book, 1
        // loading, 2 error, 3 review info.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 3: {
                return this.onChangeReviewInfo((ObservableField<ReviewInfo>)object, fieldId);
            }
            case 2: {
                return this.onChangeIsError((ObservableBoolean)object, fieldId);
            }
            case 1: {
                return this.onChangeIsLoading((ObservableBoolean)object, fieldId);
            }
            case 0: {
                return this.onChangeBook((ObservableField<Book>)object, fieldId);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean b = true;
        // Id 1 is the only variable this layout accepts; any other id returns false so the caller
        // knows it was not set.
        if (1 == variableId) {
            this.setViewModel((BookDetailPresenter)variable);
        }
        else {
            b = false;
        }
        return b;
    }
    
    public void setViewModel(final BookDetailPresenter viewModel) {
        // The field is written outside the lock, and only the dirty bit is set under it; the view
        // work waits for executeBindings after requestRebind.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Taking and clearing the mask in one locked step means bits set while views are being
            // updated are kept for the next pass rather than lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Dirty bits: 0x1 book, 0x2 loading, 0x4 error, 0x8 review info, 0x10 view model, 0x20 invalidate all.
        final BookDetailPresenter viewModel = this.viewModel;
        List<Book> sameAuthorBooks = null;
        List<Book> sameCategoryBooks = null;
        List<Review> reviews = null;
        boolean isError = false;
        int categoryVisibility = 0;
        int authorVisibility = 0;
        int reviewListVisibility = 0;
        int noReviewsVisibility = 0;
        if ((mDirtyFlags & 0x3FL) != 0L) {
            // 0x31 is book, view model or invalidate-all; a new view model may expose a different
            // book observable, so slot 0 is re-registered here and replaces whatever it held.
            final long bookFlags = mDirtyFlags & 0x31L;
            if (bookFlags != 0L) {
                ObservableField<Book> bookObservable = null;
                if (viewModel != null) {
                    bookObservable = viewModel.bookObservable;
                }
                this.updateRegistration(0, bookObservable);
                Book book = null;
                if (bookObservable != null) {
                    book = bookObservable.get();
                }
                if (book != null) {
                    sameCategoryBooks = book.getBookSameCategory();
                    sameAuthorBooks = book.getBookSameAuthor();
                }
                // A null book or list counts as zero, so the heading defaults to GONE; for
                // example, 3 same-author books and none in the category give authorVisibility 0
                // (VISIBLE) and categoryVisibility 8 (GONE).
                final int categoryCount = (sameCategoryBooks != null) ? sameCategoryBooks.size() : 0;
                final int authorCount = (sameAuthorBooks != null) ? sameAuthorBooks.size() : 0;
                final boolean hasCategoryBooks = categoryCount > 0;
                final boolean hasAuthorBooks = authorCount > 0;
                if (bookFlags != 0L) {
                    mDirtyFlags |= hasCategoryBooks ? 2048L : 1024L;
                }
                if ((mDirtyFlags & 0x31L) != 0L) {
                    mDirtyFlags |= hasAuthorBooks ? 8192L : 4096L;
                }
                categoryVisibility = hasCategoryBooks ? 0 : 8;
                authorVisibility = hasAuthorBooks ? 0 : 8;
            }
            // 0x36 puts loading in the error group because a loading change must recompute meta
            // visibility, which needs the error value as well.
            final long errorFlags = mDirtyFlags & 0x36L;
            if (errorFlags != 0L) {
                ObservableBoolean isErrorObservable = null;
                if (viewModel != null) {
                    isErrorObservable = viewModel.getErrorState();
                }
                this.updateRegistration(2, isErrorObservable);
                if (isErrorObservable != null) {
                    isError = isErrorObservable.get();
                }
                if (errorFlags != 0L) {
                    // Setting 0x100 when there is no error is what makes the block below read the
                    // loading state; the error case takes 0x200 instead.
                    if (isError) {
                        mDirtyFlags |= 0x200L;
                    }
                    else {
                        mDirtyFlags |= 0x100L;
                    }
                }
            }
            // 0x38 is review info, view model or invalidate-all.
            final long reviewFlags = mDirtyFlags & 0x38L;
            if (reviewFlags != 0L) {
                ObservableField<ReviewInfo> reviewInfoObservable = null;
                if (viewModel != null) {
                    reviewInfoObservable = viewModel.reviewInfoObservable;
                }
                this.updateRegistration(3, reviewInfoObservable);
                ReviewInfo reviewInfo = null;
                if (reviewInfoObservable != null) {
                    reviewInfo = reviewInfoObservable.get();
                }
                if (reviewInfo != null) {
                    reviews = reviewInfo.getReviews();
                }
                // With 0 reviews, including a null ReviewInfo or list, the no-reviews label is
                // VISIBLE and the review list GONE; with 2 reviews it is the reverse.
                final int reviewCount = (reviews != null) ? reviews.size() : 0;
                final boolean noReviews = reviewCount == 0;
                final boolean hasReviews = reviewCount > 0;
                if (reviewFlags != 0L) {
                    mDirtyFlags |= noReviews ? 128L : 64L;
                }
                if ((mDirtyFlags & 0x38L) != 0L) {
                    mDirtyFlags |= hasReviews ? 131072L : 65536L;
                }
                reviewListVisibility = hasReviews ? 0 : 8;
                noReviewsVisibility = noReviews ? 0 : 8;
            }
        }
        // The loading state is only read when there is no error.
        boolean hideMeta = false;
        if ((mDirtyFlags & 0x100L) != 0L) {
            ObservableBoolean isLoadingObservable = null;
            if (viewModel != null) {
                isLoadingObservable = viewModel.getLoadingState();
            }
            // Slot 1 is re-registered only in this branch, so a pass in which the error value is
            // true leaves that slot as it was.
            this.updateRegistration(1, isLoadingObservable);
            if (isLoadingObservable != null) {
                hideMeta = isLoadingObservable.get();
            }
        }
        final long statusFlags = mDirtyFlags & 0x36L;
        int metaVisibility;
        if (statusFlags != 0L) {
            // Meta hides when loading or in error: error true forces hiding although loading was
            // not read; error false with loading true also gives 8 (GONE); both false give 0.
            if (isError) {
                hideMeta = true;
            }
            if (statusFlags != 0L) {
                mDirtyFlags |= hideMeta ? 32768L : 16384L;
            }
            metaVisibility = hideMeta ? 8 : 0;
        }
        else {
            metaVisibility = 0;
        }
        // Only a new view model or a full invalidate passes the model down; value changes inside
        // the same model do not re-send it.
        if ((mDirtyFlags & 0x30L) != 0L) {
            this.headerBinding.setViewModel(viewModel);
            this.loadStatusBinding.setViewModel(viewModel);
            this.metaBinding.setViewModel(viewModel);
            this.ratingBinding.setViewModel(viewModel);
            this.reviewBinding.setViewModel(viewModel);
        }
        if ((mDirtyFlags & 0x36L) != 0L) {
            this.metaContainer.setVisibility(metaVisibility);
        }
        if ((mDirtyFlags & 0x38L) != 0L) {
            this.noReviewsText.setVisibility(noReviewsVisibility);
            this.pageList.setVisibility(reviewListVisibility);
            // pageList shows reviews, while resultList and sectionList below show same-author and
            // same-category books; null lists are handed to ViewBindings as they are.
            ViewBindings.setReviews(this.pageList, reviews);
        }
        if ((mDirtyFlags & 0x31L) != 0L) {
            this.authorTitle.setVisibility(authorVisibility);
            this.categoryTitle.setVisibility(categoryVisibility);
            ViewBindings.setBooks(this.resultList, sameAuthorBooks);
            ViewBindings.setBooks(this.sectionList, sameCategoryBooks);
        }
        if ((mDirtyFlags & 0x20L) != 0L) {
            // Elevation is set only on a full invalidate, such as the first pass after
            // construction, and it reads the dimension from resources.
            ViewBindings.setToolbarElevation(this.toolbar, this.toolbar.getResources().getDimension(R.dimen.elevation));
        }
        // Included bindings run last, so they see the view model set above in this same pass.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.metaBinding);
        ViewDataBinding.executeBindingsOn(this.ratingBinding);
        ViewDataBinding.executeBindingsOn(this.reviewBinding);
        ViewDataBinding.executeBindingsOn(this.loadStatusBinding);
    }
}
