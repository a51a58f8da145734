/*
 * Calls the module's provideCategoryAdapter and returns its adapter, throwing through
 * Preconditions.checkNotNull with the given message if the module returned null.
 */
package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.browse.BookPagedAdapter;

public final class MainCategoryDetailModule_ProvideAdapterFactory {
    public static BookPagedAdapter provideCategoryAdapter(MainCategoryDetailModule mainCategoryDetailModule) {
        BookPagedAdapter provideCategoryAdapter = mainCategoryDetailModule.provideCategoryAdapter();
        Preconditions.checkNotNull(provideCategoryAdapter, "Cannot return null from a non-@Nullable @Provides method");
        return provideCategoryAdapter;
    }
}
