/*
 * Static helpers that write a ViewModelProvider.Factory and a CategoryAdapter straight into
 * MainCategoryFragment's fields; each sets one field, so they can be called in any order.
 */
package com.obnorio.gutenberg.bookreader.ui.home.main_category;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.CategoryAdapter;

public final class MainCategoryFragment_MembersInjector {
  public static void injectViewModelFactory(MainCategoryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapter(MainCategoryFragment instance, CategoryAdapter adapter) {
    instance.categoryAdapter = adapter;
  }
}
