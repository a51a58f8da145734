/*
 * Shows the load state carried by a ResultNotifier in a row with a progress bar, a retry button
 * and a title. executeBindings reads viewModel.result once per pass and turns its status and
 * message into visibilities. RUNNING shows the progress bar, FAILED shows the retry button, and a
 * non-null message shows the title with the title_cannot_load_data string. A click on the retry
 * button goes through a PositionClickListener built in the constructor, which calls onItemClick,
 * and onItemClick calls dispatch on the current view model. setViewModel marks bit 0x1 and
 * invalidateAll bit 0x2, and executeBindings consumes both.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.j.a.status.ResultNotifier;
import com.obnorio.gutenberg.bookreader.j.a.status.Status;

/**
 * Network state item binding
 */
public class LoadStatusBindingImpl extends NetworkStateItemBinding implements PositionClickListener.PositionClickHandler {

    /**
     * Created once in the constructor with this binding as handler and 1 as its number. It is
     * attached to the retry button only on a full refresh.
     */
    private final android.view.View.OnClickListener retryListener;

    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public LoadStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped: the container at 0, the title at 1, the progress bar at 2 and the
        // retry button at 3. No view is looked up by id, so the id table is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only variable id 1 is recognised. The cast throws ClassCastException for a value
            // that is not a ResultNotifier.
            setViewModel((ResultNotifier) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(@Nullable ResultNotifier ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls before the pass are handled together.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // viewModel dispatch();
        ResultNotifier ViewModel = this.mViewModel;
        boolean callbackArg_0 = false;
        // The model is read at click time, so a click before setViewModel, or after it was set to
        // null, does nothing. The position argument is ignored.
        callbackArg_0 = (ViewModel != null) ? true : false;
        if (callbackArg_0) {
            ViewModel.dispatch();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered. A change inside result therefore shows up only after
        // setViewModel or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so bits set after this point
        // trigger another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String viewModelResultMessage = null;
        int viewModelResultStatusFAILEDViewVISIBLEViewGONE = 0;
        int viewModelResultMessageViewVISIBLEViewGONE = 0;
        Status viewModelResultStatus = null;
        int viewModelResultStatusRUNNINGViewVISIBLEViewGONE = 0;
        java.lang.String viewModelResultStatusFAILEDTitleViewCannotLoadData = null;
        Result viewModelResult = null;
        ResultNotifier viewModel = this.mViewModel;
        boolean viewModelResultMessageJavaLangObjectNull = false;
        boolean viewModelResultStatusFAILED1 = false;
        boolean viewModelResultStatusRUNNING = false;

        // A new view model (0x1) or a full refresh (0x2) recomputes every value. With no model or
        // no result, the message and status stay null, so all three views become GONE and the
        // title text is null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.result
                viewModelResult = viewModel.result;
            }
            // Example: status RUNNING with a null message shows only the progress bar, while
            // status FAILED with a non-null message shows the retry button and the title.
            if (viewModelResult != null) {
                // read viewModel.result.message
                viewModelResultMessage = viewModelResult.getMessage();
                // read viewModel.result.status
                viewModelResultStatus = viewModelResult.getStatus();
            }


            // read (viewModel.result.message) != (null)
            viewModelResultMessageJavaLangObjectNull = (viewModelResultMessage) != (null);
            // read (viewModel.result.status) == (Status.FAILED)
            viewModelResultStatusFAILED1 = (viewModelResultStatus) == (Status.FAILED);
            // read (viewModel.result.status) == (Status.RUNNING)
            viewModelResultStatusRUNNING = (viewModelResultStatus) == (Status.RUNNING);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelResultMessageJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelResultStatusFAILED1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelResultStatusRUNNING) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read (viewModel.result.message) != (null) ? View.VISIBLE : View.GONE
            viewModelResultMessageViewVISIBLEViewGONE = ((viewModelResultMessageJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (viewModel.result.status) == (Status.FAILED) ? View.VISIBLE : View.GONE
            viewModelResultStatusFAILEDViewVISIBLEViewGONE = ((viewModelResultStatusFAILED1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (viewModel.result.status) == (Status.RUNNING) ? View.VISIBLE : View.GONE
            viewModelResultStatusRUNNINGViewVISIBLEViewGONE = ((viewModelResultStatusRUNNING) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // read (viewModel.result.message) != (null) ? @string/title_cannot_load_data : null
            viewModelResultStatusFAILEDTitleViewCannotLoadData = ((viewModelResultMessage) != (null) ?this.titleView.getResources().getString(R.string.title_cannot_load_data) : null);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // View.setVisibility(viewModelResultStatusRUNNINGViewVISIBLEViewGONE)
            this.progressBar.setVisibility(viewModelResultStatusRUNNINGViewVISIBLEViewGONE);
            // View.setVisibility(viewModelResultStatusFAILEDViewVISIBLEViewGONE)
            this.retryButton.setVisibility(viewModelResultStatusFAILEDViewVISIBLEViewGONE);
            // The title text comes from the string resource, not from result.message. The message
            // only decides whether the text is set and whether the title is shown.
            TextViewBindingAdapter.setText(this.titleView, viewModelResultStatusFAILEDTitleViewCannotLoadData);
            // View.setVisibility(viewModelResultMessageViewVISIBLEViewGONE)
            this.titleView.setVisibility(viewModelResultMessageViewVISIBLEViewGONE);
        }
        // Bit 0x2 comes only from invalidateAll, which the constructor calls, so the first pass
        // always attaches the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.retryButton.setOnClickListener(retryListener);
        }
    }

    private LoadStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.retryButton = (android.widget.Button) bindings[3];
        this.retryButton.setTag(null);
        // titleView is set from slot 1 by the superclass constructor, and its tag is cleared here
        // along with the other mapped views.
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        retryListener = new PositionClickListener(this, 1);
        // invalidate flag values
        invalidateAll();
    }

    private final android.widget.LinearLayout container;
    private final android.widget.ProgressBar progressBar;
    private final android.widget.Button retryButton;
}
