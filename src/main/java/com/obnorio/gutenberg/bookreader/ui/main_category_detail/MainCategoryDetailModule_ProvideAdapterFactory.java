package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.view.adapter.CategoryDetailAdapter;

public final class MainCategoryDetailModule_ProvideAdapterFactory implements c_2<CategoryDetailAdapter> {
    /**
     * A null adapter from the module fails here with the given message instead of being passed on.
     */
    public static CategoryDetailAdapter provideCategoryAdapter(MainCategoryDetailModule mainCategoryDetailModule) {
        CategoryDetailAdapter provideCategoryAdapter = mainCategoryDetailModule.provideCategoryAdapter();
        f_2.c(provideCategoryAdapter, "Cannot return null from a non-@Nullable @Provides method");
        return provideCategoryAdapter;
    }
}
