/*
 * Binds the page reader screen's views to a PageReaderViewModel and to an included
 * floating-controls binding. setPageReader stores the view model and marks it dirty, while the
 * observables it exposes report changes through onFieldChange, which sets their dirty bits. Each
 * scheduled executeBindings pass snapshots those bits and updates only the matching groups: the
 * toolbar title, the toolbar colours, the floating container visibility, and the listener wiring.
 * It then runs the included binding. Clicks come back through onItemClick with the listener's
 * source id and reach the view model's media methods only when a view model is set.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase;

/**
 * Binds the page reader screen and its included floating controls. Bits 0x1, 0x2, 0x4 and 0x8
 * track the database field, the included binding, nightMode and mediaPlaying. Bit 0x10 is the view
 * model, and 0x20 is a full invalidation.
 */
public class PageReaderBinding extends ActivityReaderBinding implements com.obnorio.gutenberg.bookreader.listener.PositionClickListener.PositionClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 10 matches the binding array length passed to mapBindings; setIncludes says the
        // container at index 6 hosts layout_floating, whose binding object is stored at index 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
            6, new String[] {"layout_floating"}, new int[] {7}, new int[] {R.layout.layout_floating});
        // Views with an id but no binding expression are looked up by id and put in these slots,
        // so the pager lands at 8 and the search view at 9, as the private constructor expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_view_pager, 8);
        sViewsWithIds.put(R.id.floating_search_view, 9);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    private final LinearLayout floatingContainer;
    @NonNull
    private final ImageView menuButton;
    @NonNull
    private final ImageView previousButton;
    @NonNull
    private final ImageView nextButton;
    @NonNull
    private final FrameLayout contentFrame;
    // listeners
    @Nullable
    private final View.OnClickListener menuClickListener;
    @Nullable
    private final View.OnClickListener previousClickListener;
    @Nullable
    private final View.OnClickListener nextClickListener;
    // status bag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns a 10-slot array laid out by sIncludes
     * and sViewsWithIds; the private constructor casts each slot by position, so these indexes and
     * the tables must stay in step.
     */
    public PageReaderBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PageReaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable field ids, matching ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (FloatingSearchView) bindings[9]
                , (com.obnorio.gutenberg.bookreader.databinding.ReaderControlsBinding) bindings[7]
                , (ViewPager2) bindings[8]
                , (Toolbar) bindings[1]
        );
        // Registers appBar as a contained binding of this one, so its rebinding is driven from
        // here together with executeBindingsOn at the end of each pass.
        setContainedBinding(this.appBar);
        this.rootView = (CoordinatorLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view, leaving the tag free once the view
        // is bound.
        this.rootView.setTag(null);
        this.floatingContainer = (LinearLayout) bindings[2];
        this.floatingContainer.setTag(null);
        this.menuButton = (ImageView) bindings[3];
        this.menuButton.setTag(null);
        this.previousButton = (ImageView) bindings[4];
        this.previousButton.setTag(null);
        this.nextButton = (ImageView) bindings[5];
        this.nextButton.setTag(null);
        this.contentFrame = (FrameLayout) bindings[6];
        this.contentFrame.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        this.menuClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 2);
        this.previousClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 3);
        this.nextClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 1);
        // Marks everything dirty so the first pass binds all views; nothing on screen changes
        // until that scheduled pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; the included binding is asked only when this
        // binding has nothing pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x20 alone selects every block in
            // executeBindings; each mask there includes it.
            mDirtyFlags = 32L;
        }
        // The included binding keeps its own flags, so it is invalidated too before the rebind is
        // requested.
        appBar.invalidateAll();
        requestRebind();
    }

    /**
     * Local field ids follow the updateRegistration calls: 0 is database, 2 is nightMode and 3
     * is mediaPlaying. Id 1 is the contained floating layout binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the framework the change needs a rebind; an unknown local id
        // returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEpubDatabase((androidx.databinding.ObservableField<com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase>) object, fieldId);
            case 1 :
                return onChangeFloatingLayout((com.obnorio.gutenberg.bookreader.databinding.ReaderControlsBinding) object, fieldId);
            case 2 :
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFloatingLayout(com.obnorio.gutenberg.bookreader.databinding.ReaderControlsBinding FloatingLayout, int fieldId) {
        // fieldId 0 is the whole-object change an observable reports; notifications for any other
        // property id of the included binding set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeEpubDatabase(androidx.databinding.ObservableField<EpubDatabase> EpubDatabase, int fieldId) {
        // ObservableField.set reports fieldId 0, so storing a new database sets bit 0x1 and the
        // next pass refreshes only the toolbar title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeNightMode(ObservableBoolean NightMode, int fieldId) {
        // ObservableBoolean.set reports fieldId 0; bit 0x4 makes the next pass recolour the
        // toolbar background and title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeVisibility(ObservableBoolean Visibility, int fieldId) {
        // Bit 0x8 makes the next pass recompute the floating container's visibility from
        // mediaPlaying.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
            return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; false for any other id tells the caller this layout has
        // no such variable.
        if (1 == variableId) {
            setPageReader((com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPageReader(@Nullable com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderViewModel PageReader) {
        // Only the dirty bit is set under the lock; executeBindings and onItemClick each read
        // mViewModel once into a local.
        this.mViewModel = PageReader;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Property id 1 is announced at once, while the views change only in the later
        // executeBindings pass that requestRebind schedules.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int mSourceId , android.view.View callbackArg_0) {
        switch(mSourceId) {
            // Source id 1; in every case the null check drops a click that arrives while no view
            // model is set.
            case 1: {
                // localize variables for thread safety
                com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.skipMediaPrevious();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleMediaPlayback();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.skipMediaNext();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderViewModel viewModel = this.mViewModel;
        int viewModelNightModeIColorColorBgDayModeColorBgNightMode;
        int viewModelMediaPlayingJavaLangObjectNullViewGoneViewVisible;
        java.lang.String viewModelDatabaseBookTitle;
        int viewModelNightModeIColorColorTextDayModeColorTextNightMode;

        // 0x3d covers the database, nightMode, mediaPlaying, view model and full-rebind bits; the
        // floating-layout bit 0x2 alone skips this block.
        if ((dirtyFlags & 0x3dL) != 0) {
            // Title path, mask 0x31: a null view model, a null database field or a null database
            // all yield a null title.
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.databinding.ObservableField<EpubDatabase> viewModelDatabase;
                if (viewModel != null) {
                    // read viewModel.database
                    viewModelDatabase = viewModel.database;
                }
                else {
                    viewModelDatabase = null;
                }
                // Re-registering local field 0 moves the observer to whichever ObservableField the
                // current view model holds; passing null drops the registration.
                updateRegistration(0, viewModelDatabase);
                EpubDatabase viewModelDatabaseGet;
                if (viewModelDatabase != null) {
                    // read viewModel.database.get()
                    viewModelDatabaseGet = viewModelDatabase.get();
                }
                else {
                    viewModelDatabaseGet = null;
                }
                if (viewModelDatabaseGet != null) {
                    // read viewModel.database.get().bookTitle
                    viewModelDatabaseBookTitle = viewModelDatabaseGet.bookTitle;
                }
                else {
                    viewModelDatabaseBookTitle = null;
                }
            }
            else {
                viewModelDatabaseBookTitle = null;
            }

            // Colours are recomputed for nightMode (0x4), a new view model (0x10) or a full rebind
            // (0x20); a null view model or field counts as false, giving the day-mode colours.
            long nightModeDirty = dirtyFlags & 0x34L;
            if (nightModeDirty != 0) {
                androidx.databinding.ObservableBoolean viewModelNightMode;
                if (viewModel != null) {
                    // read viewModel.nightMode
                    viewModelNightMode = viewModel.nightMode;
                }
                else {
                    viewModelNightMode = null;
                }
                // Registered as local field 2, so a nightMode change sets bit 0x4 and recolours
                // the toolbar.
                updateRegistration(2, viewModelNightMode);
                boolean viewModelNightModeIViewGONEViewVisible;
                if (viewModelNightMode != null) {
                    // read viewModel.nightMode.get()
                    viewModelNightModeIViewGONEViewVisible = viewModelNightMode.get();
                }
                else {
                    viewModelNightModeIViewGONEViewVisible = false;
                }
                if (nightModeDirty != 0) {
                    if (viewModelNightModeIViewGONEViewVisible) {
                        dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                    }
                }

                // viewModel.nightMode.get() ? @color/text_night_mode : @color/text_day_mode
                viewModelNightModeIColorColorTextDayModeColorTextNightMode = ViewDataBinding.getColorFromResource(this.toolbar, ((viewModelNightModeIViewGONEViewVisible) ? (R.color.text_night_mode) : (R.color.text_day_mode)));
                // viewModel.nightMode.get() ? @color/bg_night_mode : @color/bg_day_mode
                viewModelNightModeIColorColorBgDayModeColorBgNightMode = ViewDataBinding.getColorFromResource(this.toolbar, ((viewModelNightModeIViewGONEViewVisible) ? (R.color.bg_night_mode) : (R.color.bg_day_mode)));
            }
            else {
                // With 0x34 clear these zeros are never applied, because the toolbar colour block
                // below uses the same mask.
                viewModelNightModeIColorColorBgDayModeColorBgNightMode = 0;
                viewModelNightModeIColorColorTextDayModeColorTextNightMode = 0;
            }

            // Visibility path, mask 0x38: a null view model or field counts as not playing, which
            // hides the floating container.
            long mediaPlayingDirty = dirtyFlags & 0x38L;
            if (mediaPlayingDirty != 0) {
                androidx.databinding.ObservableBoolean viewModelMediaPlaying;
                if (viewModel != null) {
                    // read viewModel.mediaPlaying
                    viewModelMediaPlaying = viewModel.mediaPlaying;
                }
                else {
                    viewModelMediaPlaying = null;
                }
                // Registered as local field 3, so a mediaPlaying change sets bit 0x8 and updates the
                // container visibility.
                updateRegistration(3, viewModelMediaPlaying);
                boolean viewModelMediaPlayingGet;
                if (viewModelMediaPlaying != null) {
                    // read viewModel.mediaPlaying.get()
                    viewModelMediaPlayingGet = viewModelMediaPlaying.get();
                }
                else {
                    viewModelMediaPlayingGet = false;
                }
                if (mediaPlayingDirty != 0) {
                    dirtyFlags |= viewModelMediaPlayingGet ? 0x80L : 0x40L;
                }

                // viewModel.mediaPlaying.get() ? View.VISIBLE : View.GONE
                viewModelMediaPlayingJavaLangObjectNullViewGoneViewVisible = viewModelMediaPlayingGet ? View.VISIBLE : View.GONE;
            }
            else {
                // Not applied: the floating container setter below uses the same 0x38 mask.
                viewModelMediaPlayingJavaLangObjectNullViewGoneViewVisible = 0;
            }
        }
        else {
            // Reached only when bit 0x2 alone is set; none of these values is used, since every
            // setter below needs a bit other than 0x2.
            viewModelNightModeIColorColorTextDayModeColorTextNightMode = 0;
            viewModelNightModeIColorColorBgDayModeColorBgNightMode = 0;
            viewModelDatabaseBookTitle = null;
            viewModelMediaPlayingJavaLangObjectNullViewGoneViewVisible = 0;
        }

        // appBar gets the view model only when the view model itself or everything changed, not on
        // nightMode or mediaPlaying changes.
        if ((dirtyFlags & 0x30L) != 0) {
            this.appBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Example: mediaPlaying becomes true, onChangeVisibility sets 0x8, and this pass
            // computes VISIBLE here; the 0x31, 0x34, 0x30 and 0x20 blocks are skipped, so title,
            // colours and listeners keep their previous values.
            this.floatingContainer.setVisibility(viewModelMediaPlayingJavaLangObjectNullViewGoneViewVisible);
        }
        // Listeners and elevation depend on no observable, so they are set only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.menuButton.setOnClickListener(nextClickListener);
            this.previousButton.setOnClickListener(menuClickListener);
            this.nextButton.setOnClickListener(previousClickListener);
            com.obnorio.gutenberg.bookreader.utils.ViewBindings.setToolbarElevation(this.toolbar, this.toolbar.getResources().getDimension(R.dimen.elevation));
        }
        // Background and title colour are updated together from the same nightMode value.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelNightModeIColorColorBgDayModeColorBgNightMode));
            this.toolbar.setTitleTextColor(viewModelNightModeIColorColorTextDayModeColorTextNightMode);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Runs for database, view model or full changes; a null title from any missing link is
            // passed to setTitle as it is.
            this.toolbar.setTitle(viewModelDatabaseBookTitle);
        }
        // Runs the included binding's pending work on every pass, after appBar has received the
        // view model above.
        ViewDataBinding.executeBindingsOn(this.appBar);
    }
}
