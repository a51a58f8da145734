package com.obnorio.gutenberg.bookreader.ui.reader.page;

import androidx.lifecycle.z;

public final class EpubPageFragment_MembersInjector {

    public static void injectViewModelFactory(EpubPageFragment fragment, z.a_2 viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
