/*
 * Wraps one SubCategory for data binding: its name is copied into an observable field at
 * construction, and onClick hands the wrapped SubCategory to the listener given then.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.databinding.ObservableField;

import com.obnorio.gutenberg.bookreader.data.model.api.SubCategory;

public class SubCategoryViewModel {
    public final ObservableField<String> name;
    private final SubCategory subCategory;
    private final SubCategoryClickListener clickListener;

    public SubCategoryViewModel(SubCategory subCategory, SubCategoryClickListener clickListener) {
        this.subCategory = subCategory;
        this.clickListener = clickListener;
        // Set once, so a later rename of the SubCategory does not reach the row.
        this.name = new ObservableField<>(subCategory.getName());
    }

    public void onClick() {
        clickListener.onSubCategoryClick(subCategory);
    }

    public interface SubCategoryClickListener {
        void onSubCategoryClick(SubCategory subCategory);
    }
}
