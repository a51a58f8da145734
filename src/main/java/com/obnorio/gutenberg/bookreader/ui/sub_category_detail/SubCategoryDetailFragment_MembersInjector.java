/*
 * Assigns the injected view model factory and adapter directly into the fragment's package-private
 * fields. Both must be set before createViewModel and onCreate read them.
 */
package com.obnorio.gutenberg.bookreader.ui.sub_category_detail;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.SubCategoryAdapter;

public final class SubCategoryDetailFragment_MembersInjector {
  public static void injectViewModelFactory(SubCategoryDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapter(SubCategoryDetailFragment instance, SubCategoryAdapter adapter) {
    instance.adapter = adapter;
  }
}
