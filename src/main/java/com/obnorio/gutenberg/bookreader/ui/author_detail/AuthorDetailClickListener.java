/*
 * Single callback reporting a more-books click with the clicked view and its position.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import android.view.View;

interface AuthorDetailClickListener {
    void onMoreBooksClicked(View view, int position);
}
