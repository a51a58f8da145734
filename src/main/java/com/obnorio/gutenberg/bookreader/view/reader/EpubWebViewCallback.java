package com.obnorio.gutenberg.bookreader.view.reader;

import androidx.fragment.app.FragmentManager;

/**
 * What an {@link EpubWebView} reports to the page that hosts it.
 */
public interface EpubWebViewCallback {

    /**
     * Key of the page's highlights, used to restore them once the page is loaded.
     */
    String getPageKey();

    void onPageLoaded(String href);

    void setCharsPerPage(int charsPerPage);

    void onScrollProgress(int value);

    boolean isAttached();

    FragmentManager getHostFragmentManager();

    /**
     * A link in the page was followed.
     */
    void onNavigate(String href);
}
