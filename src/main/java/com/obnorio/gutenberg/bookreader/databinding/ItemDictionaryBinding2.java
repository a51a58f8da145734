/*
 * Keeps three text views of a dictionary row in step with a DictionaryItemViewModel. Each of the
 * view model's four observables sits in its own slot; a change in slot n sets bit n of
 * mDirtyFlags, setViewModel sets bit 4 and invalidateAll bit 5. executeBindings then refreshes
 * only the views whose mask meets a set bit, so one changed field rewrites one view, while a new
 * view model or a full rebind refreshes all four.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obnorio.gutenberg.bookreader.reader.adapter.DictionaryItemViewModel;

/**
 * Binds item_dictionary: the headword title, the definitions and the examples, in night colours
 * while the view model's nightMode flag is set.
 */
public class ItemDictionaryBinding2 extends ItemDictionaryBinding {

    /**
     * No included layouts and no views found by id; every view comes from a tag.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView titleText;
    private final android.widget.TextView definitionsText;
    private final android.widget.TextView examplesText;
    /**
     * Bits 0 to 3 mean title, definitions, examples or nightMode changed, bit 4 a view model was
     * set, bit 5 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemDictionaryBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Four views are mapped: the row root and the three texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDictionaryBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Four observed slots: 0 title, 1 definitions, 2 examples, 3 nightMode.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[0]
            );
        // The superclass has already stored bindings[0] in itemLayout; only its tag is cleared
        // here.
        this.itemLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.definitionsText = (android.widget.TextView) bindings[2];
        this.definitionsText.setTag(null);
        this.examplesText = (android.widget.TextView) bindings[3];
        this.examplesText.setTag(null);
        setRootTag(root);
        // Sets bit 5, so the first pass reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is bit 5 alone, and every mask in executeBindings contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id of the view model
        if (1 == variableId) {
            setViewModel((DictionaryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DictionaryItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of all four masks, 0x31, 0x32, 0x34 and 0x38, so a new view model
            // refreshes every view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field id 0 stands for any change of the observed value; slot n sets bit n
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == 0) {
            synchronized(this) {
                    // For example, a change in slot 2, the examples, sets 0x1 << 2 = 0x4, which
                    // only the 0x34 mask meets.
                    mDirtyFlags |= 0x1L << localFieldId;
            }
            return true;
        }
        // Slots outside 0 to 3 or a nonzero field id mark nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared inside the lock, so changes arriving during this pass are kept for the next.
            mDirtyFlags = 0;
        }
        DictionaryItemViewModel viewModel = this.viewModel;
        ObservableField<android.text.SpannableString> viewModelTitle = null;
        ObservableField<String> viewModelDefinitions = null;
        ObservableField<String> viewModelExamples = null;
        ObservableBoolean viewModelNightMode = null;
        CharSequence title = null;
        String definitions = null;
        String examples = null;
        boolean nightMode = false;

        // 0x31 is title 0x1, view model 0x10 and full rebind 0x20.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.title;
            }
            // Registering in slot 0 routes later title changes back to onFieldChange with id 0;
            // with no view model the slot gets null.
            updateRegistration(0, viewModelTitle);
            if (viewModelTitle != null) {
                title = viewModelTitle.get();
            }
            // Without a view model or title field, title stays null.
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // 0x32 swaps in the definitions bit 0x2.
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                // read viewModel.definitions
                viewModelDefinitions = viewModel.definitions;
            }
            updateRegistration(1, viewModelDefinitions);
            if (viewModelDefinitions != null) {
                definitions = viewModelDefinitions.get();
            }
            TextViewBindingAdapter.setText(this.definitionsText, definitions);
        }
        // 0x34 swaps in the examples bit 0x4.
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                // read viewModel.examples
                viewModelExamples = viewModel.examples;
            }
            updateRegistration(2, viewModelExamples);
            if (viewModelExamples != null) {
                examples = viewModelExamples.get();
            }
            TextViewBindingAdapter.setText(this.examplesText, examples);
        }
        // 0x38 swaps in the nightMode bit 0x8.
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                // read viewModel.nightMode
                viewModelNightMode = viewModel.nightMode;
            }
            updateRegistration(3, viewModelNightMode);
            if (viewModelNightMode != null) {
                // Without a view model nightMode stays false, which picks the day colour.
                nightMode = viewModelNightMode.get();
            }
            // The adapter hands the reader's night mode in.
            int textColor = getColorFromResource(this.titleText, nightMode ? com.obnorio.gutenberg.bookreader.R.color.text_night_mode : com.obnorio.gutenberg.bookreader.R.color.text_day_mode);
            // One colour goes to all three texts, so they always change together.
            this.titleText.setTextColor(textColor);
            this.definitionsText.setTextColor(textColor);
            this.examplesText.setTextColor(textColor);
        }
    }
}
