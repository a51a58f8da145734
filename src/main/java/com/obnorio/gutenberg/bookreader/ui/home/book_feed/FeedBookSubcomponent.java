package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import dagger.android.AndroidInjector;

/**
 * Parameterized on FeedBookFragment, whose fields FeedBookFragment_Injector assigns.
 */
public interface FeedBookSubcomponent extends AndroidInjector<FeedBookFragment> {
    interface Builder extends AndroidInjector.Factory<FeedBookFragment> {
    }
}
