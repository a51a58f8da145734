/*
 * Binds a library tab layout to a TabLibraryViewModel's observable books list: setViewModel and
 * any list change set bits in dirtyFlags and request a rebind, and executeBindings takes and
 * clears the bits, hands the list to the RecyclerView through ViewBindings.setBooks and shows
 * either the list or the empty-state layout. The constructor maps three views and calls
 * invalidateAll() to schedule the first pass.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.ui.library.tab_library.TabLibraryViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;

public class LibraryTabBindingImpl extends LibraryTabBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsIdMap = null;

    private final RelativeLayout relativeLayout;
    private final LinearLayout linearLayout;
    /**
     * Bit 0 means the books list changed, bit 1 a view model was set, bit 2 a full rebind. -1
     * marks everything pending until invalidateAll() replaces it in the constructor.
     */
    private long dirtyFlags = -1L;

    public LibraryTabBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 3 is the number of view slots; the private constructor reads indexes 0 to 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsIdMap));
    }

    private LibraryTabBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 matches the single observed list, handled as case 0 in onFieldChange.
        super(bindingComponent, view, 1, (RecyclerView) bindings[1]);
        this.recyclerView.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[2];
        this.linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by bit 2 alone, which
            // still passes the 0x7 checks in executeBindings().
            dirtyFlags = 0x1L << 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBooksChanged((ObservableList<Book>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onBooksChanged(ObservableList<Book> books, int fieldId) {
        // field id 0 stands for any change of the observed list
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((TabLibraryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before setting bit 1, so the requested rebind reads it;
     * notifyPropertyChanged(1) tells listeners on this binding that the view-model property
     * changed.
     */
    public void setViewModel(TabLibraryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L << 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock; a change during binding sets new bits and
        // triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelBooksSize = 0;
        boolean viewModelBooksNotEmpty = false;
        boolean viewModelBooksEmpty = false;
        ObservableList<Book> viewModelBooks = null;
        TabLibraryViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.books
                viewModelBooks = viewModel.books;
            }
            // Moves the list listener to the current model's list, or drops it when there is none,
            // so later list edits reach onBooksChanged.
            updateRegistration(0, viewModelBooks);

            if (viewModelBooks != null) {
                // read viewModel.books.size()
                viewModelBooksSize = viewModelBooks.size();
            }
            // read viewModel.books.size() > 0
            viewModelBooksNotEmpty = (viewModelBooksSize) > (0);
            // read !viewModel.books.size() > 0
            viewModelBooksEmpty = !viewModelBooksNotEmpty;
            // This repeats the outer test and always passes; the bits 0x8 to 0x40 go only to the
            // local copy, and nothing below reads them.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelBooksNotEmpty) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
        }
        int recyclerViewVisibility = 0;
        int emptyViewVisibility = 0;

        // Example: a null model or an empty list gives size 0, so the RecyclerView is GONE and the
        // empty-state layout VISIBLE; one book or more reverses both.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindings.setBooks(this.recyclerView, viewModelBooks);
            recyclerViewVisibility = viewModelBooksNotEmpty ? View.VISIBLE : View.GONE;
            emptyViewVisibility = viewModelBooksEmpty ? View.VISIBLE : View.GONE;
            this.recyclerView.setVisibility(recyclerViewVisibility);
            this.linearLayout.setVisibility(emptyViewVisibility);
        }
    }
}
