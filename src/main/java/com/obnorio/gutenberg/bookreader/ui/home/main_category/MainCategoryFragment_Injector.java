/*
 * Static setters that write MainCategoryFragment's package-private @Inject fields, supplying the
 * view model factory and the category adapter before onCreate uses them.
 */
package com.obnorio.gutenberg.bookreader.ui.home.main_category;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.CategoryAdapter;

public final class MainCategoryFragment_Injector {
  public static void injectViewModelFactory(MainCategoryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectCategoryAdapter(MainCategoryFragment instance,
      CategoryAdapter categoryAdapter) {
    instance.categoryAdapter = categoryAdapter;
  }
}
