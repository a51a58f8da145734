/*
 * Performs member injection for EpubPageFragment by assigning the supplied
 * ViewModelProvider.Factory straight to the fragment's viewModelFactory field.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page;

import androidx.lifecycle.ViewModelProvider;

public final class EpubPageFragment_MembersInjector {

    public static void injectViewModelFactory(EpubPageFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
