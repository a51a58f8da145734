/*
 * Supplies CategoryAdapter instances to Dagger by asking MainCategoryModule for one on each get()
 * call.
 */
package com.obnorio.gutenberg.bookreader.ui.home.main_category;

import com.obnorio.gutenberg.bookreader.browse.CategoryAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainCategoryModule_ProvideAdapterFactory implements Factory<CategoryAdapter> {
  private final MainCategoryModule module;

  public MainCategoryModule_ProvideAdapterFactory(MainCategoryModule module) {
    this.module = module;
  }

  @Override
  public CategoryAdapter get() {
    return proxyProvideAdapter(module);
  }

  /**
   * Delegates to the module's provideCategoryAdapter and throws a NullPointerException with the
   * given message if that returns null, so callers never receive a null adapter.
   */
  public static CategoryAdapter proxyProvideAdapter(MainCategoryModule instance) {
    return Preconditions.checkNotNull(instance.provideCategoryAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
