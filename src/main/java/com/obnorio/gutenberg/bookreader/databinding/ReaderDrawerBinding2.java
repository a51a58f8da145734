/*
 * Binds the reader's drawer layout. The navigation view's background follows the view model's
 * night-mode flag, and the view model is forwarded to the included reader-content binding.
 * Observable changes and setViewModel OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of the flags, updates only the views whose inputs changed,
 * and finishes by running the included binding's pending work.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderViewModel;
import com.google.android.material.navigation.NavigationView;

public class ReaderDrawerBinding2 extends ReaderDrawerBinding {

    /**
     * Bits: 0x1 is the included binding, 0x2 nightMode, 0x4 the view model and 0x8 invalidate-all.
     * Higher bits appear only on executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the drawer root, 1 the navigation view, 2 the included
        // binding and 3 the nav host container.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits under view index 1, and its binding goes into slot 2.
        sIncludes.setIncludes(1, new String[]{"fragment_drawer_header"}, new int[]{2}, new int[]{com.obnorio.gutenberg.bookreader.R.layout.fragment_drawer_header});sViewsWithIds = new SparseIntArray();
        // The nav host is found by id rather than by binding tag, and it lands in slot 3.
        sViewsWithIds.put(R.id.nav_host_reader, 3);
    }

    public ReaderDrawerBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills the 4-slot array by tag, include or id.
        // The private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReaderDrawerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: watch slot 0 is the included binding and slot 1 is the nightMode
        // observable.
        super(bindingComponent, root, 2, (ReaderContentBinding) bindings[2], (DrawerLayout) bindings[0], (FragmentContainerView) bindings[3], (NavigationView) bindings[1]);
        // Links the included binding to this one, so rebind requests raised inside it are routed
        // through this binding.
        setContainedBinding(readerContent);
        // Clears the tags that mapBindings used to locate these views.
        this.drawerLayout.setTag(null);
        this.navigationView.setTag(null);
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
        // Work is still pending while the included binding has unapplied changes, even if this
        // binding's own flags are clear.
        if (readerContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8, rather than OR-ing it in, also replaces the initial -1. Every mask in
            // executeBindings contains 0x8, so the next pass recomputes everything.
            mDirtyFlags = 8L;
        }
        // The included binding is invalidated too, because it is executed from inside this
        // binding's pass.
        readerContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the constructor and the updateRegistration call: 0 is the included binding,
        // 1 is nightMode.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawerHeader((ReaderContentBinding) object, fieldId);
            case 1 :
                return onChangeNightMode((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawerHeader(ReaderContentBinding DrawerHeader, int fieldId) {
        // Bit 0x1 is not among the masks executeBindings tests. The included binding is executed
        // at the end of every pass regardless.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNightMode(ObservableBoolean NightMode, int fieldId) {
        // ObservableBoolean.set reports fieldId 0. Any other id returns false, so no rebind is
        // scheduled.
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
        // Variable id 1 is the layout's viewModel. Any other id returns false, telling the caller
        // the value was not applied.
        if (1 == variableId) {
            setViewModel((ReaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ReaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 falls in both mask 0xe (the night-mode read) and mask 0xc (the forward to
            // readerContent).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing the flags under the lock means a change that
            // arrives during the pass sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNightModeBooleanJavaLangObjectNullViewModelNightModeBooleanPojo = false;
        int viewModelNightModeBooleanJavaLangObjectNullViewModelNightModeBooleanPojoViewDrawerGetColorViewBgNightModeViewDrawerGetColorViewBgDayMode = 0;
        com.obnorio.gutenberg.bookreader.ui.reader.ReaderViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableBoolean viewModelNightMode = null;

        // Mask 0xe is nightMode, view model or invalidate-all. Example: right after construction
        // the flags are 0x8, so this block runs, and so does the forward below (0x8 & 0xc).
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.nightMode
                    viewModelNightMode = viewModel.nightMode;
                }
                // Points watch slot 1 at the current nightMode observable. A null here (no view
                // model) drops any earlier registration.
                updateRegistration(1, viewModelNightMode);


                if (viewModelNightMode != null) {
                    // read viewModel.nightMode
                    viewModelNightModeBooleanJavaLangObjectNullViewModelNightModeBooleanPojo = viewModelNightMode.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    // Records the chosen branch in the local copy only.
                    if(viewModelNightModeBooleanJavaLangObjectNullViewModelNightModeBooleanPojo) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // The flag stays false when the view model or its observable is null, so the
                // day-mode color is the default.
                viewModelNightModeBooleanJavaLangObjectNullViewModelNightModeBooleanPojoViewDrawerGetColorViewBgNightModeViewDrawerGetColorViewBgDayMode = ViewDataBinding.getColorFromResource(navigationView, viewModelNightModeBooleanJavaLangObjectNullViewModelNightModeBooleanPojo ? com.obnorio.gutenberg.bookreader.R.color.bg_night_mode : com.obnorio.gutenberg.bookreader.R.color.bg_day_mode);
        }
        // Mask 0xc skips nightMode-only changes, since those do not change which view model the
        // content binding needs.
        if ((dirtyFlags & 0xcL) != 0) {

                this.readerContent.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The color int is wrapped in a ColorDrawable to serve as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.navigationView, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelNightModeBooleanJavaLangObjectNullViewModelNightModeBooleanPojoViewDrawerGetColorViewBgNightModeViewDrawerGetColorViewBgDayMode));
        }
        // Runs the included binding's own pending updates as part of this pass.
        ViewDataBinding.executeBindingsOn(readerContent);
    }

}
