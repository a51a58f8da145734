/*
 * Callback through which the main category screen receives a Throwable to show as an error.
 */
package com.obnorio.gutenberg.bookreader.ui.home.main_category;

interface MainCategoryView {
    void showError(Throwable e);
}
