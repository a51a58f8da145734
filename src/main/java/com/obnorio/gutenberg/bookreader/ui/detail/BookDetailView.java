/*
 * Declares the screen operations that BookDetailFragment implements: click handlers, message and
 * error display, the login and more-data prompts, sharing, review-list refresh, and the downloaded
 * check.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import android.view.View;

import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;

import java.util.ArrayList;

interface BookDetailView {

    void onAuthorClick(View view, Author author);

    void onSeeAllReviewsClick(View view);

    void onReadClick();

    void onDownloadClick();

    void onError(Throwable error);

    void onMessage(String message);

    void onReportClick();

    void showMessage(String message);

    /**
     * Shares the book with the given title.
     */
    void showSummary(String title);

    void onDataChanged();

    void onLoginRequired();

    void onShowMoreData(int from, ArrayList<String> titles);

    void onEditReviewClick(View view);

    /**
     * Answered by the fragment from the stored file for the current book id.
     */
    boolean isDownloaded();

    void onUrlClick(String url);

    void onCategoryClick(View view, Category category);
}
