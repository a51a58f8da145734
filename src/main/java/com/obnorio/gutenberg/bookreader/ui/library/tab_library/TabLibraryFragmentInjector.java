/*
 * Static helpers that write injected dependencies straight into TabLibraryFragment's
 * package-private fields, which works because they share a package.
 */
package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

public final class TabLibraryFragmentInjector {

    public static void injectViewModelFactory(TabLibraryFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAdapter(TabLibraryFragment instance, BookAdapter adapter) {
        instance.adapter = adapter;
    }
}
