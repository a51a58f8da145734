/*
 * Binds the book feed screen's views to a FeedBookViewModel and forwards taps on its section
 * headers back to that view model. Six observables on the view model each occupy a numbered slot.
 * When one of them reports a change, onFieldChange sets that slot's bit in mDirtyFlags, and the
 * base class later calls executeBindings. That method snapshots and clears the bits, re-reads only
 * the affected values, and pushes them into the four RecyclerViews, the scroll container and the
 * included load-status layout. Bit 0x40 marks a new view model and 0x80 a full rebind, so every
 * mask containing 0xc0 runs on either; mDirtyFlags is always read and written under a lock on this
 * binding.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.R;

/**
 * Implements the click-handler interface so that the five PositionClickListener instances built in
 * the constructor call back into onItemClick, each with its own source id.
 */
public class BookFeedFragmentBinding extends BookFeedBinding implements com.obnorio.gutenberg.bookreader.listener.PositionClickListener.PositionClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The single included layout: layout_load_status sits under the root view (index 0), and
        // its binding is stored in slot 11 of the 12-slot bindings array.
        sIncludes.setIncludes(0, new String[] {"layout_load_status"}, new int[] {11}, new int[] {com.obnorio.gutenberg.bookreader.R.layout.layout_load_status});
        // No views are located by resource id alone; every bound view comes from the bindings
        // array filled through the include table and tags.
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, but the constructor's closing invalidateAll replaces this with
     * 0x80. Bits 0x1 to 0x20 stand for observable slots 0 to 5, 0x40 for a new view model and 0x80
     * for a full rebind.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Child binding of the included load-status layout. It receives this binding's view model and
     * has its pending updates run at the end of each executeBindings pass.
     */
    private final com.obnorio.gutenberg.bookreader.databinding.BaseViewModelBinding loadStatusBinding;
    @NonNull
    private final android.widget.TextView newReleaseLabel;
    @NonNull
    private final android.widget.TextView titleLabel;
    @NonNull
    private final android.widget.TextView authorLabel;
    @NonNull
    private final android.widget.LinearLayout newReleaseContainer;
    @NonNull
    private final android.widget.LinearLayout popularContainer;
    /**
     * The five click listeners are final and built once in the constructor, and they are attached
     * only on a full rebind; the id each one is built with selects a case in onItemClick.
     */
    @Nullable
    private final android.view.View.OnClickListener newReleaseListener;
    @Nullable
    private final android.view.View.OnClickListener titleListener;
    @Nullable
    private final android.view.View.OnClickListener popularListener;
    @Nullable
    private final android.view.View.OnClickListener authorListener;
    @Nullable
    private final android.view.View.OnClickListener recommendedListener;

    /**
     * Walks the inflated root into a 12-entry array (indices 0 to 11) and hands it to the private
     * constructor, which casts each entry to its view type.
     */
    public BookFeedFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BookFeedFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the number of observable slots, which matches cases 0 to 5 of onFieldChange,
        // along with the views the superclass exposes as fields.
        super(bindingComponent, root, 6
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[6]
            , (ScrollView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that the mapping step relied on. Most views below do the same; three of
        // them instead get the tag_new_release string.
        this.rootLayout.setTag(null);
        this.loadStatusBinding = (com.obnorio.gutenberg.bookreader.databinding.BaseViewModelBinding) bindings[11];
        // Makes the included binding a child of this one, so a rebind requested by the child is
        // routed through this binding.
        setContainedBinding(this.loadStatusBinding);
        this.newReleaseLabel = (android.widget.TextView) bindings[2];
        this.newReleaseLabel.setTag(newReleaseLabel.getResources().getString(R.string.tag_new_release));
        this.titleLabel = (android.widget.TextView) bindings[3];
        this.titleLabel.setTag(null);
        this.authorLabel = (android.widget.TextView) bindings[4];
        this.authorLabel.setTag(null);
        this.newReleaseContainer = (android.widget.LinearLayout) bindings[5];
        this.newReleaseContainer.setTag(newReleaseContainer.getResources().getString(R.string.tag_new_release));
        this.popularContainer = (android.widget.LinearLayout) bindings[9];
        this.popularContainer.setTag(popularContainer.getResources().getString(R.string.tag_new_release));
        this.recyclerFeatured.setTag(null);
        this.recyclerPopular.setTag(null);
        this.recyclerNew.setTag(null);
        this.recyclerRecent.setTag(null);
        this.scrollContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Source ids map to sections in onItemClick: 4 to section 0, 2 to section 2, 3 to section
        // 7, and both 1 and 5 to section 1.
        this.newReleaseListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 4);
        this.titleListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 2);
        this.popularListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 5);
        this.authorListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 3);
        this.recommendedListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings pass attaches the listeners and
        // reads every view-model value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the read of the flags is locked. The included binding is then asked separately, so
        // a pending change in either binding makes this return true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadStatusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone satisfies every mask in
                // executeBindings, so any bits set earlier add nothing.
                mDirtyFlags = 0x80L;
        }
        loadStatusBinding.invalidateAll();
        // Schedules executeBindings instead of running it at once, so several invalidations in a
        // row lead to a single pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings: 0 is
        // topYesterdayBooks, 1 categoryList, 2 recommendBooks, 3 the loading state, 4 latestBooks
        // and 5 the error state. A return of true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFeaturedBookLiveData((androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Book>) object, fieldId);
            case 1 :
                return onChangeCategoryLiveData((androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Category>) object, fieldId);
            case 2 :
                return onChangeTitleLiveData((androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Book>) object, fieldId);
            case 3 :
                return onChangeLoadingObservable((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeBookListLiveData((androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Book>) object, fieldId);
            case 5 :
                return onChangeEmptyObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeaturedBookLiveData(androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Book> FeaturedBookLiveData, int fieldId) {
        // Only fieldId 0, the whole-object notification from the list or boolean, marks the slot
        // dirty; any other id returns false. Bit 0x1 together with 0xc0 forms mask 0xc1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategoryLiveData(androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Category> CategoryLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLiveData(androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Book> TitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingObservable(ObservableBoolean LoadingObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 lies in mask 0xe8, so a change in the loading state also re-reads
                    // the error state before the visibility is recomputed.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookListLiveData(androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Book> BookListLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 feeds mask 0xd0, which rebinds recyclerPopular from latestBooks.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyObservable(ObservableBoolean EmptyObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 also lies in mask 0xe8, the visibility mask of the scroll
                    // container.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false, so the caller can tell that
        // the variable does not belong to this layout.
        if (1 == variableId) {
            setViewModel((com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookViewModel viewModel) {
        // Stores the reference without reading it. Bit 0x40 then lets every branch that depends on
        // the view model run on the next pass.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies anyone observing this binding that property 1 changed, then schedules a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Example: a tap on authorLabel goes through authorListener (id 3) and reaches case 3,
        // which calls onSectionClick with section 7. Each case reads this.viewModel once and does
        // nothing while it is null.
        switch(sourceId) {
            case 1: {
                // viewModel::onSectionClick
                com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 1 comes from recommendedListener, which is attached to
                    // newReleaseLabel.
                    viewModel.onSectionClick(callbackArg_0, 1);
                }
                break;
            }
            case 2: {
                // viewModel::onSectionClick
                com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSectionClick(callbackArg_0, 2);
                }
                break;
            }
            case 3: {
                // viewModel::onSectionClick
                com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSectionClick(callbackArg_0, 7);
                }
                break;
            }
            case 4: {
                // viewModel::onSectionClick
                com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 4 comes from newReleaseListener on newReleaseContainer and sends
                    // section 0.
                    viewModel.onSectionClick(callbackArg_0, 0);
                }
                break;
            }
            case 5: {
                // viewModel::onSectionClick
                com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 5, from popularContainer, sends section 1, just as source 1 does.
                    viewModel.onSectionClick(callbackArg_0, 1);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the bits and clears them under the lock. A change that arrives while views are
        // being updated sets its bit again and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local defaults to null, false or 0. With no view model this pass therefore binds
        // null lists and, since both states read false, leaves the scroll container visible.
        androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Book> recyclerRecentjavaLangStringTopYesterdayJavaUtilListCollectionsEmptyList = null;
        com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookViewModel viewModel = this.viewModel;
        ObservableBoolean emptyObservable = null;
        boolean emptyObservableGet = false;
        androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Category> recyclerFeaturedjavaLangStringCategoryJavaUtilListCollectionsEmptyList = null;
        androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Book> recyclerNewjavaLangStringRecommendJavaUtilListCollectionsEmptyList = null;
        com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookViewModel viewModelJavaLangObjectNull = null;
        androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Book> recyclerPopularjavaLangStringLatestJavaUtilListCollectionsEmptyList = null;
        ObservableBoolean loadingObservable = null;
        boolean loadingObservableGet = false;
        int scrollContainerJavaLangObjectNullViewGone = 0;

        // 0xff covers the six slot bits, the view-model bit and the full-rebind bit. The bits
        // above it are set only inside this block, as branch markers.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is slot 0 plus the view-model and full-rebind bits. After invalidateAll (0x80)
            // every such mask matches, while a lone change in slot 2 (0x4) matches only 0xc4.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.topYesterdayBooks
                        recyclerRecentjavaLangStringTopYesterdayJavaUtilListCollectionsEmptyList = viewModel.topYesterdayBooks;
                    }
                    // Re-registers slot 0 on the current list and replaces the previous listener;
                    // a null list drops the registration.
                    updateRegistration(0, recyclerRecentjavaLangStringTopYesterdayJavaUtilListCollectionsEmptyList);


            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.categoryList
                        recyclerFeaturedjavaLangStringCategoryJavaUtilListCollectionsEmptyList = viewModel.categoryList;
                    }
                    updateRegistration(1, recyclerFeaturedjavaLangStringCategoryJavaUtilListCollectionsEmptyList);


            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recommendBooks
                        recyclerNewjavaLangStringRecommendJavaUtilListCollectionsEmptyList = viewModel.recommendBooks;
                    }
                    updateRegistration(2, recyclerNewjavaLangStringRecommendJavaUtilListCollectionsEmptyList);


            }
            // Copied only when the view model or a full rebind is dirty, so it can be passed to
            // the included layout.
            if ((dirtyFlags & 0xc0L) != 0) {


                    // read viewModel
                    viewModelJavaLangObjectNull = viewModel;
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.latestBooks
                        recyclerPopularjavaLangStringLatestJavaUtilListCollectionsEmptyList = viewModel.latestBooks;
                    }
                    updateRegistration(4, recyclerPopularjavaLangStringLatestJavaUtilListCollectionsEmptyList);


            }
            if ((dirtyFlags & 0xe8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorState()
                        emptyObservable = viewModel.getErrorState();
                    }
                    // Slot 5 watches the error state, so later changes to it set 0x20.
                    updateRegistration(5, emptyObservable);


                    if (emptyObservable != null) {
                        // read viewModel.getErrorState().get()
                        emptyObservableGet = emptyObservable.get();
                    }
                // Bit 0x200 records a true error state and 0x100 a false one; only 0x100 leads to
                // reading the loading state below.
                if((dirtyFlags & 0xe8L) != 0) {
                    if(emptyObservableGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }

        // Runs only when the error state is false. When it is true the container is hidden anyway,
        // so in that pass the loading state is neither read nor re-registered.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLoadingState()
                    loadingObservable = viewModel.getLoadingState();
                }
                updateRegistration(3, loadingObservable);


                if (loadingObservable != null) {
                    // read viewModel.getLoadingState().get()
                    loadingObservableGet = loadingObservable.get();
                }
        }

        // Example: an error state of false with loading true sets 0x100, reads loading as true and
        // yields View.GONE; both false yields View.VISIBLE.
        if ((dirtyFlags & 0xe8L) != 0) {

                // the scroll container is hidden while empty or loading
                boolean hideScrollContainer = emptyObservableGet ? true : loadingObservableGet;
            if((dirtyFlags & 0xe8L) != 0) {
                if(hideScrollContainer) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                scrollContainerJavaLangObjectNullViewGone = ((hideScrollContainer) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0xc0L) != 0) {

                // Hands the same view model, or null, to the included load-status layout.
                this.loadStatusBinding.setViewModel(viewModelJavaLangObjectNull);
        }
        // The listeners never change, so they are attached only when the full-rebind bit is
        // present.
        if ((dirtyFlags & 0x80L) != 0) {

                this.newReleaseLabel.setOnClickListener(recommendedListener);
                this.titleLabel.setOnClickListener(titleListener);
                this.authorLabel.setOnClickListener(authorListener);
                this.newReleaseContainer.setOnClickListener(newReleaseListener);
                this.popularContainer.setOnClickListener(popularListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                // categoryList feeds recyclerFeatured through setCategories, while the three book
                // lists below go through setBooks.
                com.obnorio.gutenberg.bookreader.utils.ViewBindings.setCategories(this.recyclerFeatured, recyclerFeaturedjavaLangStringCategoryJavaUtilListCollectionsEmptyList);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                com.obnorio.gutenberg.bookreader.utils.ViewBindings.setBooks(this.recyclerPopular, recyclerPopularjavaLangStringLatestJavaUtilListCollectionsEmptyList);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                com.obnorio.gutenberg.bookreader.utils.ViewBindings.setBooks(this.recyclerNew, recyclerNewjavaLangStringRecommendJavaUtilListCollectionsEmptyList);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                com.obnorio.gutenberg.bookreader.utils.ViewBindings.setBooks(this.recyclerRecent, recyclerRecentjavaLangStringTopYesterdayJavaUtilListCollectionsEmptyList);
        }
        if ((dirtyFlags & 0xe8L) != 0) {

                this.scrollContainer.setVisibility(scrollContainerJavaLangObjectNullViewGone);
        }
        // Runs the included binding's pending updates now, after its view model was set above, so
        // both layouts change in the same pass.
        ViewDataBinding.executeBindingsOn(this.loadStatusBinding);
    }
}
