package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import c.a.b_2;

/**
 * Parameterized on FeedBookFragment, whose fields FeedBookMembersInjector assigns.
 */
public interface FeedBookSubcomponent extends b_2<FeedBookFragment> {
    interface Builder extends b_2.a_2<FeedBookFragment> {
    }
}
