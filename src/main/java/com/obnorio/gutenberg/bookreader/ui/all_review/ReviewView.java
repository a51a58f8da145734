/*
 * Screen callbacks for errors, messages, list refresh, a login prompt and the write-review click.
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import android.view.View;

interface ReviewView {

    void showError(Throwable error);

    void showMessage(String message);

    void notifyDataChanged();

    void showLoginRequired();

    void onWriteReviewClicked(View view);
}
