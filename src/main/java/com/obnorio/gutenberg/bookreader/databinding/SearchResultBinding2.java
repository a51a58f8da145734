/*
 * Keeps the search-results screen in step with its SearchViewModel. The view model's nightMode,
 * results list and loading flag are observed, and each change sets a bit in mDirtyFlags.
 * executeBindings later reads and clears those bits, then writes colors, the list contents, a
 * count label and visibilities onto the views. Setting a view model or calling invalidateAll also
 * marks groups dirty and asks for a rebind. Every read or write of mDirtyFlags is locked on this
 * binding, because the change callbacks and the bind pass both use it.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchResult;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;

public class SearchResultBinding2 extends SearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Views that only this subclass updates, each cast from a fixed slot of the mapped array: 0
     * container, 1 content, 3 bottom, 4 count text, 6 progress bar.
     */
    private final RelativeLayout container;
    private final LinearLayout contentLayout;
    private final LinearLayout bottomLayout;
    private final TextView resultCountText;
    private final ProgressBar progressBar;

    // bit 0: nightMode, 1: results, 2: loadingState, 3: viewModel, 4: initial bind
    private long mDirtyFlags = -1L;

    public SearchResultBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills an 8-slot array, and the private constructor relies on its slot
        // indices.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slots 7, 5 and 2 go to the superclass as the search view, recycler view and toolbar. The
        // 3 is the number of observed fields, matching local ids 0-2 in onFieldChange and
        // updateRegistration.
        super(bindingComponent, view, 3, (FloatingSearchView) objects[7], (RecyclerView) objects[5],
                (Toolbar) objects[2]);

        // Each mapped view's tag is cleared, and setRootTag ties the root view to this binding.
        recyclerView.setTag(null);
        container = (RelativeLayout) objects[0];
        container.setTag(null);
        contentLayout = (LinearLayout) objects[1];
        contentLayout.setTag(null);
        bottomLayout = (LinearLayout) objects[3];
        bottomLayout.setTag(null);
        resultCountText = (TextView) objects[4];
        resultCountText.setTag(null);
        progressBar = (ProgressBar) objects[6];
        progressBar.setTag(null);
        toolbar.setTag(null);
        setRootTag(view);
        // Replaces the starting value of -1 with only the initial-bind bit, so the first
        // executeBindings runs every branch.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 drops any other pending bits, which is enough because every group
            // mask (0x19, 0x1a, 0x1c) includes bit 4.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 nightMode, 1 results, 2 loading
        // state. Any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeResults((ObservableList<SearchResult>) object, fieldId);
            case 2:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNightMode(ObservableBoolean nightMode, int fieldId) {
        // Only fieldId 0 marks the group dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeResults(ObservableList<SearchResult> results, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(ObservableBoolean state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted. Any other id returns false, so the caller knows
        // the value was not applied.
        if (1 == variableId) {
            setViewModel((SearchViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        // The model is stored before bit 3 is set. That bit is in every group mask, so the next
        // pass re-reads all three groups from the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step, so a change that arrives mid-bind
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ObservableList<SearchResult> results = null;
        SearchViewModel viewModel = mViewModel;
        String stringValueOfResults = null;
        ObservableBoolean loadingState = null;
        int progressColor = 0;
        int loadingStateVisible = 0;
        int resultCountTextColor = 0;
        int contentVisible = 0;
        int toolbarTextColor = 0;
        int toolbarBackgroundColor = 0;
        boolean loadingStateGet = false;
        int contentLayoutColors = 0;
        boolean nightModeGet = false;
        ObservableBoolean nightMode = null;

        // 0x1f covers bits 0-4. Each of 0x19, 0x1a and 0x1c picks one observed field plus the
        // viewModel and initial-bind bits.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nightMode
                    nightMode = viewModel.nightMode;
                }
                // Registration is redone on each pass so the listener follows the current
                // nightMode object. With no view model, null is registered and nightModeGet stays
                // false, which gives the day colors.
                updateRegistration(0, nightMode);


                if (nightMode != null) {
                    // read viewModel.nightMode.get()
                    nightModeGet = nightMode.get();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (nightModeGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;

                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    }
                }


                // Example: nightMode true gives webview_night content, bg_night_mode toolbar,
                // text_night_mode count and title, and a white progress bar. False gives white,
                // bg_day_mode, text_day_mode and black.
                if (nightModeGet) {
                    contentLayoutColors = getColorFromResource(contentLayout, R.color.webview_night);
                } else {
                    contentLayoutColors = getColorFromResource(contentLayout, R.color.white);
                }
                if (nightModeGet) {
                    toolbarBackgroundColor = getColorFromResource(toolbar, R.color.bg_night_mode);
                } else {
                    toolbarBackgroundColor = getColorFromResource(toolbar, R.color.bg_day_mode);
                }
                if (nightModeGet) {
                    resultCountTextColor = getColorFromResource(resultCountText, R.color.text_night_mode);
                } else {
                    resultCountTextColor = getColorFromResource(resultCountText, R.color.text_day_mode);
                }
                if (nightModeGet) {
                    progressColor = getColorFromResource(progressBar, R.color.white);
                } else {
                    progressColor = getColorFromResource(progressBar, R.color.black);
                }
                if (nightModeGet) {
                    toolbarTextColor = getColorFromResource(toolbar, R.color.text_night_mode);
                } else {
                    toolbarTextColor = getColorFromResource(toolbar, R.color.text_day_mode);
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.results
                    results = viewModel.results;
                }
                updateRegistration(1, results);

                // read viewModel.results.size()
                int resultsSize = results != null ? results.size() : 0;
                stringValueOfResults = String.valueOf(resultsSize);

                stringValueOfResults = stringValueOfResults + " results";
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoadingState()
                    loadingState = viewModel.getLoadingState();
                }
                updateRegistration(2, loadingState);


                if (loadingState != null) {
                    // read viewModel.getLoadingState().get()
                    loadingStateGet = loadingState.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (loadingStateGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (loadingStateGet) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                // While loading, the progress bar shows and the bottom layout is GONE. When
                // loading ends the two swap, so only one of them is visible.
                loadingStateVisible = loadingStateGet ? View.VISIBLE : View.GONE;
                contentVisible = loadingStateGet ? View.GONE : View.VISIBLE;
            }
        }
        // Views are written only after every value is computed, and a group is written only when
        // its mask matched, so unchanged groups keep their current view state.
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindings.setSearchResults(recyclerView, results);
            TextViewBindingAdapter.setText(resultCountText, stringValueOfResults);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapter.setBackground(contentLayout, Converters.convertColorToDrawable(contentLayoutColors));
            resultCountText.setTextColor(resultCountTextColor);
            ViewBindings.setProgressColor(progressBar, progressColor);
            ViewBindingAdapter.setBackground(toolbar, Converters.convertColorToDrawable(toolbarBackgroundColor));
            toolbar.setTitleTextColor(toolbarTextColor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            bottomLayout.setVisibility(contentVisible);
            progressBar.setVisibility(loadingStateVisible);
        }
        // Elevation depends on no observed value, so it is set only on bit 4, which invalidateAll
        // sets.
        if (((dirtyFlags & 0x10L)) != 0) {
            ViewBindings.setToolbarElevation(toolbar, toolbar.getResources().getDimension(R.dimen.dp_3));
        }
    }

    static {
        // Slot 7 of the mapped array is filled by looking up this id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.floating_search_view, 7);
    }
}
