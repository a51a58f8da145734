/*
 * Keeps one highlight row in step with its HighlightItemViewModel through a bitmask of pending
 * changes. setViewModel and the three observable callbacks OR a bit into mDirtyFlags under the
 * object lock and request a rebind. executeBindings then takes and clears the mask in one step,
 * recomputes only the value groups whose mask matches, re-registers listeners on the current view
 * model's fields, and writes only the affected views. Clicks read the view model when they happen,
 * so replacing it needs no listener change.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.reader.adapter.HighlightItemViewModel;
import com.obnorio.gutenberg.bookreader.utils.DateFormats;

import java.util.Date;

/**
 * Binds one highlight row: HTML content, a formatted date, colours picked by the night-mode flag,
 * and a row click forwarded to the view model.
 */
public class ItemDrawerHighlightBindingImpl extends ItemDrawerHighlightBinding implements PositionClickListener.PositionClickHandler {

  /**
   * Both are null because the layout has no included layouts and no extra views looked up by id,
   * so mapBindings collects only the three tagged views into bindings[0..2].
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Dirty bits are 0x1 nightMode, 0x2 content, 0x4 date, 0x8 view model replaced and 0x10 full
   * rebind. Bits 0x20 to 0x100 record the colour branch taken.
   */
  private long mDirtyFlags = -1L;

  private final TextView titleText;

  /**
   * Built once in the constructor with this binding as its handler, and attached to the row only
   * on a full rebind.
   */
  private final View.OnClickListener mCallback;

  public ItemDrawerHighlightBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemDrawerHighlightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three tracked observables: 0 nightMode, 1 content and 2 date. They must match the
    // onFieldChange cases and updateRegistration slots.
    super(bindingComponent, root, 3
        , (android.widget.LinearLayout) bindings[0]
        , (com.obnorio.gutenberg.bookreader.view.reader.UnderlinedTextView) bindings[2]
        );
    this.linearLayout.setTag(null);
    this.text.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    mCallback = new PositionClickListener(this, 1);
    // Replaces the all-ones start value with only the full-rebind bit and schedules the first
    // executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. Because 0x10 matches every mask in executeBindings, any
        // pending bits it overwrites are redone anyway.
        mDirtyFlags = 16L;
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
    // Id 1 is the only variable this binding accepts; any other id returns false so the caller
    // knows nothing was set.
    if (1 == variableId) {
      setViewModel((HighlightItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(HighlightItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is part of every field mask, so the next pass re-reads and re-registers all three
      // fields from the new view model.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration, and a true result tells the base class
    // a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        // Slot 1 holds viewModel.content and its handler sets 0x2; slot 2 holds viewModel.date and
        // sets 0x4.
        return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelDate((androidx.databinding.ObservableField<java.util.Date>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNightMode(androidx.databinding.ObservableBoolean ViewModelNightMode, int fieldId) {
    // Only fieldId 0 marks the slot dirty; any other id returns false and leaves mDirtyFlags
    // unchanged.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDate(androidx.databinding.ObservableField<java.util.Date> ViewModelDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the mask under the lock means a change that lands during this pass sets
    // a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults remain when the view model or a field is null, and a colour flag of 0 selects
    // the day-mode colours below.
    int viewModelNightModeViewDataBindingSafeUnboxViewModelTextColorViewModel = 0;
    Spanned viewModelContentToString = null;
    java.lang.String viewModelDateGetFormatDateViewModelDate = null;
    androidx.databinding.ObservableBoolean viewModelNightMode2 = null;
    int viewModelNightModeViewDataBindingSafeUnboxViewModelTextColorViewModel3 = 0;
    int viewModelNightModeViewDataBindingSafeUnboxViewModelTextColorViewModelTitleTextAndroidColorColortextNightModeTitleTextAndroidColorColortextDayMode = 0;
    java.lang.String viewModelContent = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelContent1 = null;
    androidx.databinding.ObservableField<java.util.Date> viewModelDate = null;
    Date viewModelTitle = null;
    com.obnorio.gutenberg.bookreader.reader.adapter.HighlightItemViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x19 is nightMode, view model or full rebind. A true nightMode flag picks text_night_mode
      // for both views, and false or missing picks text_day_mode.
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          viewModelNightMode2 = viewModel.nightMode;
        }
        // Re-registering slot 0 on the current nightMode field moves the listener when the view
        // model is replaced, so changes on the old field no longer reach onFieldChange.
        updateRegistration(0, viewModelNightMode2);
        if (viewModelNightMode2 != null) {
          viewModelNightModeViewDataBindingSafeUnboxViewModelTextColorViewModel = viewModelNightMode2.get() ? 1 : 0;
        }
        if ((dirtyFlags & 0x19L) != 0) {
          if(viewModelNightModeViewDataBindingSafeUnboxViewModelTextColorViewModel != 0) {
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
          }
          else {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
          }
        }
        if(viewModelNightModeViewDataBindingSafeUnboxViewModelTextColorViewModel != 0) {
          viewModelNightModeViewDataBindingSafeUnboxViewModelTextColorViewModelTitleTextAndroidColorColortextNightModeTitleTextAndroidColorColortextDayMode = ViewDataBinding.getColorFromResource(this.titleText, R.color.text_night_mode);
          viewModelNightModeViewDataBindingSafeUnboxViewModelTextColorViewModel3 = ViewDataBinding.getColorFromResource(this.text, R.color.text_night_mode);
        }
        else {
          viewModelNightModeViewDataBindingSafeUnboxViewModelTextColorViewModelTitleTextAndroidColorColortextNightModeTitleTextAndroidColorColortextDayMode = ViewDataBinding.getColorFromResource(this.titleText, R.color.text_day_mode);
          viewModelNightModeViewDataBindingSafeUnboxViewModelTextColorViewModel3 = ViewDataBinding.getColorFromResource(this.text, R.color.text_day_mode);
        }
      }
      // 0x1a covers content, view model or full rebind. For example, a nightMode-only change (0x1)
      // skips this block and the text keeps its old HTML.
      if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
          viewModelContent1 = viewModel.content;
        }
        updateRegistration(1, viewModelContent1);
        if (viewModelContent1 != null) {
          viewModelContent = viewModelContent1.get();
        }
        viewModelContentToString = Html.fromHtml(viewModelContent);
      }
      // 0x1c covers date, view model or full rebind. The Date read here goes into the local named
      // viewModelTitle and is formatted by DateFormats.formatDate for titleText.
      if ((dirtyFlags & 0x1cL) != 0) {
        if (viewModel != null) {
          viewModelDate = viewModel.date;
        }
        updateRegistration(2, viewModelDate);
        if (viewModelDate != null) {
          viewModelTitle = viewModelDate.get();
        }
        viewModelDateGetFormatDateViewModelDate = DateFormats.formatDate(viewModelTitle);
      }
    }
    // Only a full rebind needs this, because mCallback never changes and onItemClick reads
    // mViewModel at the time of the tap.
    if ((dirtyFlags & 0x10L) != 0) {
      this.linearLayout.setOnClickListener(mCallback);
    }
    // Each view write uses the same mask as the block that computed its value. For example, a
    // date-only change (0x4) leaves the colours alone instead of writing the default 0.
    if ((dirtyFlags & 0x19L) != 0) {
      this.text.setTextColor(viewModelNightModeViewDataBindingSafeUnboxViewModelTextColorViewModel3);
      this.titleText.setTextColor(viewModelNightModeViewDataBindingSafeUnboxViewModelTextColorViewModelTitleTextAndroidColorColortextNightModeTitleTextAndroidColorColortextDayMode);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelContentToString);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDateGetFormatDateViewModelDate);
    }
  }

  @Override
  public final void onItemClick(int position, View callbackArg_0) {
    // Reads mViewModel at click time, so a click before any view model is set, or after it is set
    // to null, does nothing.
    com.obnorio.gutenberg.bookreader.reader.adapter.HighlightItemViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.onClick();
    }
  }
}
