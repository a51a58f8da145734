/*
 * Abstract binding base for the reader page layout. It exposes the root container, page layout,
 * loading progress bar, EPUB web view and web view pager to code, and holds the EpubPageViewModel
 * that ReaderPageBinding stores and binds.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageViewModel;
import com.obnorio.gutenberg.bookreader.view.reader.EpubWebView;
import com.obnorio.gutenberg.bookreader.view.reader.WebViewPager;

public abstract class ReaderPageBaseBinding extends ViewDataBinding {

    public final RelativeLayout rootContainer;

    public final RelativeLayout pageLayout;

    public final ProgressBar loadingProgress;

    public final EpubWebView webView;

    public final WebViewPager webViewPager;

    /**
     * Assigned by ReaderPageBinding.setViewModel and read at the start of each executeBindings
     * pass.
     */
    protected EpubPageViewModel viewModel;

    /**
     * Only stores the views. ReaderPageBinding passes them in from its mapped slots 0, 3, 8, 7 and
     * 6.
     */
    protected ReaderPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RelativeLayout rootContainer, RelativeLayout pageLayout, ProgressBar loadingProgress,
                                    EpubWebView webView, WebViewPager webViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootContainer = rootContainer;
        this.pageLayout = pageLayout;
        this.loadingProgress = loadingProgress;
        this.webView = webView;
        this.webViewPager = webViewPager;
    }

}
