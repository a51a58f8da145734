/*
 * Lets the view model hand load errors and item clicks to its view.
 */
package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import android.view.View;

interface MainCategoryDetailCallback {

    void onError(Throwable throwable);

    void onItemClick(View rootView, int position);
}
