/*
 * Callbacks the feed view model uses to report errors and section clicks.
 */
package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import android.view.View;

interface FeedBookView {
    void showError(Throwable throwable);

    void onSectionClick(View view, int id);
}
