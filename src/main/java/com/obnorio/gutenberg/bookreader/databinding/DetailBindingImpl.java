package com.obnorio.gutenberg.bookreader.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;

import java.util.List;

/**
 * Implements PositionClickHandler so that both click listeners made in the constructor call back
 * into onItemClick, each with its own id.
 */
public class DetailBindingImpl extends TitleBindingBase implements PositionClickListener.PositionClickHandler {

    /**
     * Both stay null because the layout has no included layouts and no views found only by id, so
     * mapBindings finds all nine views by their layout tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.RelativeLayout copyrightBanner;
    /**
     * Its text, background, visibility and enabled state all follow the view model, and its clicks
     * go through downloadClickListener.
     */
    private final android.widget.Button downloadButton;
    /**
     * Visible only in the Downloading state, and its progress value comes from readingProgress.
     */
    private final android.widget.ProgressBar downloadProgress;
    /**
     * Visible only in the Pending state.
     */
    private final android.widget.ProgressBar pendingProgress;
    private final android.widget.TextView freeLabel;
    // listeners
    private final android.view.View.OnClickListener authorClickListener;
    /**
     * Both listeners are made once and attached only when the full-rebind bit 0x20 is set, so
     * replacing the view model does not re-create or re-attach them.
     */
    private final android.view.View.OnClickListener downloadClickListener;

    /**
     * Expects nine tagged views in the inflated layout; mapBindings returns them in an array
     * indexed 0 to 8, which the private constructor unpacks by position.
     */
    public DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the registration ids 0 to 3 used by
        // updateRegistration and onFieldChange; the three views passed up are held by the base
        // class, which this class reads as titleText, coverImage and authorText.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's tag is cleared once it has been found, so the layout tags used for lookup no
        // longer sit on the views.
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.copyrightBanner = (android.widget.RelativeLayout) bindings[4];
        this.copyrightBanner.setTag(null);
        this.downloadButton = (android.widget.Button) bindings[5];
        this.downloadButton.setTag(null);
        this.downloadProgress = (android.widget.ProgressBar) bindings[6];
        this.downloadProgress.setTag(null);
        this.pendingProgress = (android.widget.ProgressBar) bindings[7];
        this.pendingProgress.setTag(null);
        this.freeLabel = (android.widget.TextView) bindings[8];
        this.freeLabel.setTag(null);
        this.authorText.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // listeners
        authorClickListener = new PositionClickListener(this, 1);
        // Ids 1 and 2 are the cases onItemClick switches on: 1 for the author text, 2 for the
        // download button.
        downloadClickListener = new PositionClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings pass fills every view and attaches
        // both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the all-bindings bit, and every mask tested in executeBindings (0x31,
                // 0x32, 0x34, 0x38, 0x20) contains it, so this single bit forces every section to
                // run. It overwrites rather than ORs the flags because a full pass already covers
                // any bits that were pending.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the read is under the same lock the change handlers
            // use to set bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted; other ids return false to say this
        // layout has no such variable, and a value that is not a BookDetailPresenter throws
        // ClassCastException at the cast.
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
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is contained in 0x31, 0x32, 0x34 and 0x38, so a new view model makes every
            // data section recompute and re-register its observable on the next pass.
            mDirtyFlags |= 0x10L;
        }
        // Observers of property 1 are told before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0
        // downloadState, 1 loading state, 2 readingProgress, 3 bookObservable. Returning true asks
        // the base class for a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onDownloadStateChanged((androidx.databinding.ObservableField<com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter.DownloadState>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onProgressChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onBookChanged((androidx.databinding.ObservableField<com.obnorio.gutenberg.bookreader.data.model.api.Book>) object, fieldId);
        }
        return false;
    }
    private boolean onDownloadStateChanged(androidx.databinding.ObservableField<BookDetailPresenter.DownloadState> oldValue, int fieldId) {
        // Each of the four handlers sets only its own bit (0x1, 0x2, 0x4, 0x8), and only when
        // fieldId is 0, meaning the whole observable value changed; other field ids return false
        // and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean oldValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressChanged(androidx.databinding.ObservableInt oldValue, int fieldId) {
        // Example: 0x4 alone passes only the 0x34 mask and the outer 0x3f check (0x4 & 0x31, 0x32
        // and 0x38 are all 0), so a progress change touches nothing but downloadProgress's
        // progress.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onBookChanged(androidx.databinding.ObservableField<Book> oldValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int viewId, android.view.View callbackArg_0) {
        switch(viewId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.bookObservable.get().getAuthors()
                List<Author> viewModelAuthors = null;
                // viewModel.bookObservable.get()
                Book viewModelBookObservableGet = null;
                // viewModel.bookObservable
                ObservableField<Book> viewModelBookObservable = null;
                // viewModel.bookObservable != null
                boolean viewModelBookObservableJavaLangObjectNull = false;
                // viewModel.bookObservable.get() != null
                boolean viewModelBookObservableGetJavaLangObjectNull = false;
                // viewModel.bookObservable.get().getAuthors() != null
                boolean viewModelAuthorsJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Walks viewModel, bookObservable, its current Book and the author list, stopping
                // at the first null; onAuthorClick fires only for a non-empty list and is given
                // the first author, the same one authorText shows.
                if (viewModelJavaLangObjectNull) {


                    viewModelBookObservable = viewModel.bookObservable;

                    viewModelBookObservableJavaLangObjectNull = (viewModelBookObservable) != (null);
                    if (viewModelBookObservableJavaLangObjectNull) {


                        viewModelBookObservableGet = viewModelBookObservable.get();

                        viewModelBookObservableGetJavaLangObjectNull = (viewModelBookObservableGet) != (null);
                        if (viewModelBookObservableGetJavaLangObjectNull) {


                            viewModelAuthors = viewModelBookObservableGet.getAuthors();

                            viewModelAuthorsJavaLangObjectNull = (viewModelAuthors) != (null);
                            if (viewModelAuthorsJavaLangObjectNull && !viewModelAuthors.isEmpty()) {


                                viewModel.onAuthorClick(callbackArg_0, viewModelAuthors.get(0));
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A download click needs only a non-null view model; any viewId other than 1 or 2
                // is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDownloadClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the bits under the lock, so a change that arrives while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are the values used when the view model or an observable is null.
        // Example: with no view model, the download state stays null and every state comparison is
        // false, so the button reads "get" on bg_download, and the button and both progress bars
        // are GONE.
        java.lang.String viewModelDownloadStateDownloadedReadNowGet = null;
        com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter viewModel = this.viewModel;
        java.lang.String androidStringNoneViewModelBookObservableGetHasAuthorsViewModelBookObservableGetAuthorsGet0Name = null;
        java.lang.String viewModelBookObservableGetTitle = null;
        java.lang.String viewModelBookObservableGetCoverImage = null;
        int viewModelReadingProgressGetInt0 = 0;
        ObservableInt viewModelReadingProgress = null;
        int viewModelBookObservableGetCopyright = 0;
        boolean viewModelBookObservableGetCopyrightInt0 = false;
        int viewModelBookObservableGetCopyrightInt0ViewVISIBLEViewINVISIBLE = 0;
        int viewModelBookObservableGetCopyrightInt0ViewINVISIBLEViewVISIBLE = 0;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        boolean viewModelIsLoadingGetNot = false;
        int viewModelDownloadStateDownloadingViewVISIBLEViewGONE = 0;
        int viewModelDownloadStatePendingViewVISIBLEViewGONE = 0;
        int viewModelDownloadStateStartDownloadOrDownloadedViewVISIBLEViewGONE = 0;
        Drawable viewModelDownloadStateDownloadedViewGetDrawableViewGetContextDrawable = null;
        List<Author> viewModelBookObservableGetAuthors = null;
        int viewModelBookObservableGetAuthorsSize = 0;
        Author viewModelBookObservableGetAuthorsGet0 = null;
        java.lang.String viewModelBookObservableGetAuthorsGet0Name = null;
        ObservableField<Book> viewModelBookObservable = null;
        Book viewModelBookObservableGet = null;
        com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter.DownloadState viewModelDownloadStateGet = null;
        boolean viewModelBookObservableGetHasAuthors = false;
        boolean viewModelDownloadStateDownloaded = false;
        boolean viewModelDownloadStateDownloading = false;
        boolean viewModelDownloadStateStartDownload = false;
        boolean viewModelDownloadStatePending = false;
        boolean viewModelDownloadStateStartDownloadOrDownloaded = false;
        ObservableField<com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter.DownloadState> viewModelDownloadState1 = null;

        // 0x3f is the union of the six source bits 0x1 to 0x20; the bits from 0x40 up are set only
        // inside this pass.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The download section runs when downloadState changed, the view model was replaced,
            // or on a full rebind.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloadState
                        viewModelDownloadState1 = viewModel.downloadState;
                    }
                // Registering slot 0 on each pass keeps the change listener on the downloadState
                // that the current view model holds, so its later changes reach
                // onDownloadStateChanged.
                updateRegistration(0, viewModelDownloadState1);


                if (viewModelDownloadState1 != null) {
                    // read viewModel.downloadState.get()
                    viewModelDownloadStateGet = viewModelDownloadState1.get();
                }

                    // read viewModel.downloadState.get() == DownloadState.Downloaded
                    viewModelDownloadStateDownloaded = (viewModelDownloadStateGet) == (com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter.DownloadState.Downloaded);
                    // read viewModel.downloadState.get() == DownloadState.Downloading
                    viewModelDownloadStateDownloading = (viewModelDownloadStateGet) == (com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter.DownloadState.Downloading);
                    // read viewModel.downloadState.get() == DownloadState.StartDownload
                    viewModelDownloadStateStartDownload = (viewModelDownloadStateGet) == (com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter.DownloadState.StartDownload);
                    // read viewModel.downloadState.get() == DownloadState.Pending
                    viewModelDownloadStatePending = (viewModelDownloadStateGet) == (com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter.DownloadState.Pending);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelDownloadStateDownloaded) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelDownloadStateDownloading) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelDownloadStateStartDownload) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelDownloadStatePending) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                    // read viewModel.downloadState.get() == DownloadState.Downloaded ? "read now" : "get"
                    viewModelDownloadStateDownloadedReadNowGet = (viewModelDownloadStateDownloaded) ? ("read now") : ("get");
                    // read viewModel.downloadState.get() == DownloadState.Downloaded ? @drawable/bg_downloaded : @drawable/bg_download
                    viewModelDownloadStateDownloadedViewGetDrawableViewGetContextDrawable = AppCompatResources.getDrawable(downloadButton.getContext(), (viewModelDownloadStateDownloaded) ? (R.drawable.bg_downloaded) : (R.drawable.bg_download));
                    // read viewModel.downloadState.get() == DownloadState.Downloading ? View.VISIBLE : View.GONE
                    viewModelDownloadStateDownloadingViewVISIBLEViewGONE = ((viewModelDownloadStateDownloading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.downloadState.get() == DownloadState.Pending ? View.VISIBLE : View.GONE
                    viewModelDownloadStatePendingViewVISIBLEViewGONE = ((viewModelDownloadStatePending) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The loading section yields the button's enabled state, which is the negation of the
            // loading value; with no view model or observable the value stays false, so the button
            // is enabled.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoadingState()
                        viewModelIsLoading = viewModel.getLoadingState();
                    }
                // Slot 1 ties later loading-state changes to onLoadingChanged.
                updateRegistration(1, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.getLoadingState().get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read !viewModel.isLoading().get()
                    viewModelIsLoadingGetNot = !viewModelIsLoadingGet;
            }
            // The progress value stays 0 when there is no view model or observable.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.readingProgress
                        viewModelReadingProgress = viewModel.readingProgress;
                    }
                // Slot 2 ties later progress changes to onProgressChanged.
                updateRegistration(2, viewModelReadingProgress);


                if (viewModelReadingProgress != null) {
                    // read viewModel.readingProgress.get()
                    viewModelReadingProgressGetInt0 = viewModelReadingProgress.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bookObservable
                        viewModelBookObservable = viewModel.bookObservable;
                    }
                // Slot 3 ties later book changes to onBookChanged.
                updateRegistration(3, viewModelBookObservable);


                if (viewModelBookObservable != null) {
                    // read viewModel.bookObservable.get()
                    viewModelBookObservableGet = viewModelBookObservable.get();
                }
                // A single null check on the book guards all four getters.
                if (viewModelBookObservableGet != null) {
                    // read viewModel.bookObservable.get().getAuthors()
                    viewModelBookObservableGetAuthors = viewModelBookObservableGet.getAuthors();
                    // read viewModel.bookObservable.get().getTitle()
                    viewModelBookObservableGetTitle = viewModelBookObservableGet.getTitle();
                    // read viewModel.bookObservable.get().getCoverImage()
                    viewModelBookObservableGetCoverImage = viewModelBookObservableGet.getCoverImage();
                    // read viewModel.bookObservable.get().getCopyright()
                    viewModelBookObservableGetCopyright = viewModelBookObservableGet.getCopyright();
                }


                // read viewModel.bookObservable.get().getAuthors().size()
                viewModelBookObservableGetAuthorsSize = (viewModelBookObservableGetAuthors != null) ? (viewModelBookObservableGetAuthors.size()) : (0);
                // read viewModel.bookObservable.get().getCopyright() == 0
                viewModelBookObservableGetCopyrightInt0 = (viewModelBookObservableGetCopyright) == (0);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelBookObservableGetCopyrightInt0) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read viewModel.bookObservable.get().getAuthors().size() > 0
                    viewModelBookObservableGetHasAuthors = (viewModelBookObservableGetAuthorsSize) > (0);
                    // read viewModel.bookObservable.get().getCopyright() == 0 ? View.INVISIBLE : View.VISIBLE
                    viewModelBookObservableGetCopyrightInt0ViewINVISIBLEViewVISIBLE = ((viewModelBookObservableGetCopyrightInt0) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read viewModel.bookObservable.get().getCopyright() == 0 ? View.VISIBLE : View.INVISIBLE
                    viewModelBookObservableGetCopyrightInt0ViewVISIBLEViewINVISIBLE = ((viewModelBookObservableGetCopyrightInt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // 0x80 is set only when the author list has at least one entry, and it gates the
                // get(0) call below, so get(0) is never made on an empty or null list.
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelBookObservableGetHasAuthors) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        // Example: two authors set 0x80, so the first author's name is taken here; a list of size
        // 0 or a null list sets 0x40 instead, this block is skipped, and the name stays null.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModelBookObservableGetAuthors != null) {
                    // read viewModel.bookObservable.get().getAuthors().get(0)
                    viewModelBookObservableGetAuthorsGet0 = viewModelBookObservableGetAuthors.get(0);
                }
                // read String.valueOf(viewModel.bookObservable.get().getAuthors().get(0).getName())
                viewModelBookObservableGetAuthorsGet0Name = java.lang.String.valueOf((viewModelBookObservableGetAuthorsGet0 != null) ? (viewModelBookObservableGetAuthorsGet0.getName()) : (null));
        }
        // The button is VISIBLE in StartDownload or Downloaded and GONE otherwise; the two
        // progress bars each take one other state, so at most one of the three controls is visible
        // at a time.
        if ((dirtyFlags & 0x31L) != 0) {

                // read viewModel.downloadState.get() == DownloadState.StartDownload || viewModel.downloadState.get() == DownloadState.Downloaded
                viewModelDownloadStateStartDownloadOrDownloaded = (viewModelDownloadStateStartDownload) || (viewModelDownloadStateDownloaded);
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelDownloadStateStartDownloadOrDownloaded) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read (StartDownload || Downloaded) ? View.VISIBLE : View.GONE
                viewModelDownloadStateStartDownloadOrDownloadedViewVISIBLEViewGONE = ((viewModelDownloadStateStartDownloadOrDownloaded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // The author text falls back to "None" when hasAuthors is false. This runs under
                // 0x38, the same mask under which hasAuthors and the name were computed in this
                // pass.
                androidStringNoneViewModelBookObservableGetHasAuthorsViewModelBookObservableGetAuthorsGet0Name =
                        (viewModelBookObservableGetHasAuthors)
                            ? (viewModelBookObservableGetAuthorsGet0Name)
                            : ("None");
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null readingProgress leaves the bar at 0.
            this.downloadProgress.setProgress(viewModelReadingProgressGetInt0);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are attached only on the full-rebind bit from invalidateAll, never on
            // ordinary data changes.
            this.downloadButton.setOnClickListener(downloadClickListener);
            this.authorText.setOnClickListener(authorClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Downloaded gives the text "read now" on bg_downloaded, and any other state gives
            // "get" on bg_download; the drawable is loaded from the button's context on each pass
            // through this block.
            ViewBindingAdapter.setBackground(this.downloadButton, viewModelDownloadStateDownloadedViewGetDrawableViewGetContextDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadButton, viewModelDownloadStateDownloadedReadNowGet);
            this.downloadButton.setVisibility(viewModelDownloadStateStartDownloadOrDownloadedViewVISIBLEViewGONE);
            this.downloadProgress.setVisibility(viewModelDownloadStateDownloadingViewVISIBLEViewGONE);
            this.pendingProgress.setVisibility(viewModelDownloadStatePendingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The button stays disabled for as long as the loading state is true.
            this.downloadButton.setEnabled(viewModelIsLoadingGetNot);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelBookObservableGetTitle);
            // ViewBindings.loadImage gets the cover string plus the book_cover_default drawable,
            // resolved from the cover view's context on each book refresh.
            ViewBindings.loadImage(this.coverImage, viewModelBookObservableGetCoverImage, AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.book_cover_default));
            this.copyrightBanner.setVisibility(viewModelBookObservableGetCopyrightInt0ViewVISIBLEViewINVISIBLE);
            this.freeLabel.setVisibility(viewModelBookObservableGetCopyrightInt0ViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, androidStringNoneViewModelBookObservableGetHasAuthorsViewModelBookObservableGetAuthorsGet0Name);
        }
    }
    // dirty flag
    // 0x1 downloadState, 0x2 isLoading, 0x4 readingProgress, 0x8 bookObservable, 0x10 viewModel, 0x20 all bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
