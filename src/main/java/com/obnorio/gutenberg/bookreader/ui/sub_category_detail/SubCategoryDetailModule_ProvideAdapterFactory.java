/*
 * Dagger factory that produces the screen's adapter through
 * SubCategoryDetailModule.provideAdapter; each get returns a new adapter, because the module
 * method constructs one on every call.
 */
package com.obnorio.gutenberg.bookreader.ui.sub_category_detail;

import com.obnorio.gutenberg.bookreader.browse.SubCategoryAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubCategoryDetailModule_ProvideAdapterFactory implements Factory<SubCategoryAdapter> {
  private final SubCategoryDetailModule module;

  public SubCategoryDetailModule_ProvideAdapterFactory(SubCategoryDetailModule module) {
    this.module = module;
  }

  @Override
  public SubCategoryAdapter get() {
    return proxyProvideAdapter(module);
  }

  /**
   * checkNotNull throws a NullPointerException with this message if the module method returns
   * null.
   */
  public static SubCategoryAdapter proxyProvideAdapter(SubCategoryDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
