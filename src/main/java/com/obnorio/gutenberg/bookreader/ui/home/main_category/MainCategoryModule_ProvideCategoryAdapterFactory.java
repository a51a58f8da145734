/*
 * Wraps MainCategoryModule.provideCategoryAdapter as a Factory. Each get calls the module again
 * for a new adapter, and a null result is rejected with a NullPointerException carrying the given
 * message.
 */
package com.obnorio.gutenberg.bookreader.ui.home.main_category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.browse.CategoryAdapter;

public final class MainCategoryModule_ProvideCategoryAdapterFactory implements Factory<CategoryAdapter> {
  private final MainCategoryModule module;

  public MainCategoryModule_ProvideCategoryAdapterFactory(MainCategoryModule module) {
    this.module = module;
  }

  @Override
  public CategoryAdapter get() {
    return provideCategoryAdapter(module);
  }

  public static CategoryAdapter provideCategoryAdapter(MainCategoryModule module) {
    return Preconditions.checkNotNull(module.provideCategoryAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
