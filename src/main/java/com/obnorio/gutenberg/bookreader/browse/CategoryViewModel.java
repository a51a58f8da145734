/*
 * Exposes one category's name, cover resource id and feed flag as observable fields for a
 * data-bound row. A click on the row is forwarded to the listener together with that category. The
 * fields are filled once, at construction.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.databinding.ObservableField;

import com.obnorio.gutenberg.bookreader.data.model.api.Category;

public class CategoryViewModel {
    public final ObservableField<String> title;
    public final ObservableField<String> coverResId;
    public final ObservableField<Boolean> isFeed;
    private final CategoryClickListener listener;
    private final Category category;

    public CategoryViewModel(Category category, boolean isFeed,
                             CategoryClickListener listener) {
        this.category = category;
        this.listener = listener;
        this.title = new ObservableField<>(category.getName());
        this.coverResId = new ObservableField<>(category.getResId());
        this.isFeed = new ObservableField<>(isFeed);
    }

    public void onClick() {
        listener.onCategoryClick(category);
    }

    public interface CategoryClickListener {
        void onCategoryClick(Category item);
    }
}
