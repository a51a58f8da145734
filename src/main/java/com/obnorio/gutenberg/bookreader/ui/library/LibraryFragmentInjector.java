/*
 * Static helpers that write injected dependencies straight into LibraryFragment's package-private
 * fields, which works because they share a package.
 */
package com.obnorio.gutenberg.bookreader.ui.library;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.LibraryPagerAdapter;

public final class LibraryFragmentInjector {

    public static void injectViewModelFactory(LibraryFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAdapter(LibraryFragment instance, LibraryPagerAdapter adapter) {
        instance.pagerAdapter = adapter;
    }
}
