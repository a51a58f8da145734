/*
 * Binds one book entry's views to a BookItemViewModel and forwards taps and long presses on the
 * cover card to it. Six observable fields of the view model occupy slots 0 to 5. A change in one
 * of them sets its bit, and executeBindings re-reads only the fields whose mask matches, then
 * updates the texts, cover image, item width and overlay colour. Bit 0x40 marks a new view model
 * and 0x80 a full rebind, and mDirtyFlags is accessed under a lock on this binding.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;

/**
 * Implements both handler interfaces so the cover card's two listeners can call back into
 * onItemClick and onItemLongClick.
 */
public class BookItemBinding2 extends BookItemBinding implements com.obnorio.gutenberg.bookreader.listener.PositionLongClickListener.PositionLongClickHandler, com.obnorio.gutenberg.bookreader.listener.PositionClickListener.PositionClickHandler {

    /**
     * No included layouts and no views located by id alone; all seven views come from the bindings
     * array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Replaced by 0x80 in the constructor's invalidateAll. Bits 0x1 to 0x20 stand for slots 0 to
     * 5, 0x40 for a new view model and 0x80 for a full rebind.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    private final androidx.cardview.widget.CardView coverCard;
    @NonNull
    private final android.widget.TextView authorText;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.view.View colorOverlay;
    @Nullable
    private final android.view.View.OnLongClickListener longClickListener;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public BookItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BookItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the slot count matching the cases of onFieldChange. The superclass receives the
        // title text view (index 3) and the cover image view (index 2).
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.textTitle.setTag(null);
        this.imageCover.setTag(null);
        this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.coverCard = (androidx.cardview.widget.CardView) bindings[1];
        this.coverCard.setTag(null);
        this.authorText = (android.widget.TextView) bindings[4];
        this.authorText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.colorOverlay = (android.view.View) bindings[6];
        this.colorOverlay.setTag(null);
        setRootTag(root);
        // Source ids 2 and 1 are handed back to the handlers, which do not look at them, since
        // each handler has a single action.
        this.longClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionLongClickListener(this, 2);
        this.clickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 1);
        // Sets bit 0x80 so that the first pass attaches the listeners and reads every field.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings, not the method names: 0 is
        // rating, 1 coverImage, 2 author, 3 selectable, 4 title and 5 selected.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAuthorObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCoverObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFavoriteObservable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeSubtitleObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSelectedObservable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleObservable(androidx.databinding.ObservableField<java.lang.String> TitleObservable, int fieldId) {
        // Only fieldId 0, the whole-field notification, marks the slot dirty. Bit 0x1 joins mask
        // 0xc1, which re-reads rating.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorObservable(androidx.databinding.ObservableField<java.lang.String> AuthorObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoverObservable(androidx.databinding.ObservableField<java.lang.String> CoverObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavoriteObservable(androidx.databinding.ObservableField<java.lang.Boolean> FavoriteObservable, int fieldId) {
        if (fieldId == 0) {
            // Bit 0x8 is the selectable slot, so it drives the item width through mask 0xc8.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleObservable(androidx.databinding.ObservableField<java.lang.String> SubtitleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedObservable(androidx.databinding.ObservableField<java.lang.Boolean> SelectedObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 is the selected slot, so it drives the overlay colour through mask
                    // 0xe0.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((com.obnorio.gutenberg.bookreader.browse.BookItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obnorio.gutenberg.bookreader.browse.BookItemViewModel viewModel) {
        // Bit 0x40 is part of every field mask, so a new view model re-reads all six fields and
        // re-registers each slot on the new fields.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onItemLongClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel::onLongClick
        com.obnorio.gutenberg.bookreader.browse.BookItemViewModel viewModel = this.viewModel;
        // Stays false when no view model is set, so false is returned in that case.
        java.lang.Boolean viewModelOnLongClickCallbackArg0 = false;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnLongClickCallbackArg0 = viewModel.onLongClick(callbackArg_0);
        }
        return viewModelOnLongClickCallbackArg0;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel::onClick
        com.obnorio.gutenberg.bookreader.browse.BookItemViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        // Ignored while the view model is null, for example before setViewModel runs.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a change that arrives during the
            // pass marks the binding dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String coverString = null;
        androidx.databinding.ObservableField<java.lang.Boolean> selectedObservable = null;
        androidx.databinding.ObservableField<java.lang.String> titleObservable = null;
        float selectableObservableGetUtilDrawableItemWidthGrid = 0f;
        androidx.databinding.ObservableField<java.lang.Boolean> selectableObservable = null;
        com.obnorio.gutenberg.bookreader.browse.BookItemViewModel viewModel = this.viewModel;
        int intJavaLangObjectNullColor = 0;
        androidx.databinding.ObservableField<java.lang.String> categoryObservable = null;
        java.lang.String categoryObservableGet = null;
        java.lang.String titleObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> coverObservable = null;
        androidx.databinding.ObservableField<java.lang.String> authorObservable = null;
        java.lang.String authorObservableGet = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // Example: after invalidateAll only 0x80 is set, and 0x80 & 0xc1 is non-zero, so every
            // branch runs. A later change to the author field sets only 0x4, which matches 0xc4
            // alone.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rating
                        categoryObservable = viewModel.rating;
                    }
                    updateRegistration(0, categoryObservable);


                    // The rating value is later written into titleText, not into textTitle.
                    if (categoryObservable != null) {
                        // read viewModel.rating.get()
                        categoryObservableGet = categoryObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.coverImage
                        coverObservable = viewModel.coverImage;
                    }
                    updateRegistration(1, coverObservable);


                    // coverString stays null when there is no view model or field, and loadImage
                    // then receives null along with the default cover drawable.
                    if (coverObservable != null) {
                        // read viewModel.coverImage.get()
                        coverString = coverObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.author
                        authorObservable = viewModel.author;
                    }
                    updateRegistration(2, authorObservable);


                    if (authorObservable != null) {
                        // read viewModel.author.get()
                        authorObservableGet = authorObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectable
                        selectableObservable = viewModel.selectable;
                    }
                    updateRegistration(3, selectableObservable);


                    // read safeUnbox(viewModel.selectable.get())
                    boolean androidxDatabindingViewDataBindingPViewModelSelectableGet = androidx.databinding.ViewDataBinding.safeUnbox(selectableObservable != null ? selectableObservable.get() : null);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(androidxDatabindingViewDataBindingPViewModelSelectableGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read safeUnbox(viewModel.selectable.get()) ? @dimen/book_item_width_grid : @dimen/book_item_width_list
                    selectableObservableGetUtilDrawableItemWidthGrid = itemLayout.getResources().getDimension(androidxDatabindingViewDataBindingPViewModelSelectableGet ? R.dimen.book_item_width_grid : R.dimen.book_item_width_list);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        titleObservable = viewModel.title;
                    }
                    updateRegistration(4, titleObservable);


                    // The title value goes into textTitle, the view held by the superclass.
                    if (titleObservable != null) {
                        // read viewModel.title.get()
                        titleObservableGet = titleObservable.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        selectedObservable = viewModel.selected;
                    }
                    updateRegistration(5, selectedObservable);


                    // read safeUnbox(viewModel.selected.get())
                    boolean androidxDatabindingViewDataBindingPViewModelSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(selectedObservable != null ? selectedObservable.get() : null);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(androidxDatabindingViewDataBindingPViewModelSelectedGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read safeUnbox(viewModel.selected.get()) ? @color/color_blur : @color/transparent
                    intJavaLangObjectNullColor = androidx.databinding.ViewDataBinding.getColorFromResource(colorOverlay, androidxDatabindingViewDataBindingPViewModelSelectedGet ? R.color.color_blur : R.color.transparent);
            }
        }

        if ((dirtyFlags & 0xd0L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, titleObservableGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                // The default cover drawable is resolved again on each pass where 0xc2 matches and
                // handed to loadImage with the URL string.
                com.obnorio.gutenberg.bookreader.utils.ViewBindings.loadImage(this.imageCover, coverString, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageCover.getContext(), R.drawable.book_cover_default));
        }
        if ((0xc8L & dirtyFlags) != 0) {

                com.obnorio.gutenberg.bookreader.utils.ViewBindings.setLayoutWidth(this.itemLayout, selectableObservableGetUtilDrawableItemWidthGrid);
        }
        // The click and long-click listeners are final, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x80L) != 0) {

                this.coverCard.setOnClickListener(clickListener);
                this.coverCard.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, authorObservableGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, categoryObservableGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                // convertColorToDrawable wraps the resolved colour in a ColorDrawable, which
                // becomes the overlay's background.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.colorOverlay, androidx.databinding.adapters.Converters.convertColorToDrawable(intJavaLangObjectNullColor));
        }
    }
}
