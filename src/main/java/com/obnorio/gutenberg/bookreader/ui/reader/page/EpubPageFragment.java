/*
 * Shows one spine item of an EPUB book in a WebView and passes state between the page's
 * JavaScript, the parent reader and the view model. newInstance packs the book id, chapter index
 * and link into arguments, and onCreate unpacks them. onViewCreated configures the WebView, and
 * loadPage copies the book files into a per-chapter folder and loads the built HTML. When the
 * WebView reports the load through onPageLoaded, the page jumps to a pending scroll item or the
 * saved read position, and scroll progress feeds both the progress texts and a throttled position
 * store. EventBus subscriptions, registered in onCreate and dropped in onDestroy, apply config,
 * page-change, scroll-item and overlay-style events while the fragment is added.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.epub.Config;
import com.obnorio.gutenberg.bookreader.data.model.epub.EpubLink;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchResult;
import com.obnorio.gutenberg.bookreader.data.model.reader.HighLight;
import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;
import com.obnorio.gutenberg.bookreader.data.model.reader.ReadPosition;
import com.obnorio.gutenberg.bookreader.data.model.reader.ScrollItem;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.ConfigChangeEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayHighlightStyleEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.PageChangeEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.sqlite.HighLightTable;
import com.obnorio.gutenberg.bookreader.databinding.ReaderPageBaseBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderActivity;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderPageView;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderFragment;
import com.obnorio.gutenberg.bookreader.utils.FileUtils;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.obnorio.gutenberg.bookreader.utils.HighlightUtils;
import com.obnorio.gutenberg.bookreader.utils.HtmlUtils;
import com.obnorio.gutenberg.bookreader.view.reader.EpubWebViewCallback;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Implements EpubWebViewCallback so the WebView can report load completion, scroll progress, chars
 * per page and link taps here. The JavascriptInterface methods are called from WebView script on a
 * background thread rather than the main thread, which is why getUpdatedHighlightId posts its work
 * with runOnUiThread.
 */
public class EpubPageFragment extends BaseFragment<ReaderPageBaseBinding, EpubPageViewModel>
        implements EpubWebViewCallback {

    private static final String TAG = EpubPageFragment.class.getSimpleName();


    /**
     * Injected factory that createViewModel uses to obtain the page's view model.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Set by createViewModel; until then it is null, which the timeout runnable and isLoading
     * allow for.
     */
    private EpubPageViewModel viewModel;
    private ReaderPageBaseBinding binding;
    private ReaderPageView readerListener;
    /**
     * Starts as the view model's config in onCreate and is replaced by each ConfigChangeEvent;
     * direction, night mode and font settings are read from it.
     */
    private Config config;

    private EpubLink epubLink;
    /**
     * CSS class for media-overlay highlighting; styleChanged replaces it and pushes it to the
     * page.
     */
    private String highlightClass;
    /**
     * Href reported by onPageLoaded, then passed to HighlightUtils.updateHighlights and replaced
     * by its return value.
     */
    private String loadedHref = "";
    /**
     * Spine position from the arguments, -1 before onCreate. It is compared with the reader's
     * current chapter to choose current or neighbour behaviour, and it names this page's resource
     * folder.
     */
    private int chapterIndex = -1;

    private String bookId = "";

    /**
     * Created with the fragment and used only to post and remove the load timeout.
     */
    private Handler handler = new Handler();

    /**
     * Runs six seconds after loadPage and reports only if the loading flag is still set.
     * onPageLoaded does not remove it, but once that has cleared the flag the run does nothing.
     */
    private Runnable loadTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewModel != null && viewModel.isLoading()) {
                AnalyticsTracker.trackLoadOverTime(bookId);
                AnalyticsTracker.logException(new Throwable("Book loading problem for bookId = " + bookId));
            }
        }
    };

    /**
     * Time in milliseconds of the last position request; storePosition uses it as a throttle.
     */
    private long lastStoreTime = 0;

    /**
     * The argument keys written here must match the ones onCreate reads.
     */
    public static EpubPageFragment newInstance(String bookId, int position, EpubLink item) {

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("spine_item", item);
        args.putString("book_id", bookId);

        EpubPageFragment fragment = new EpubPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until the fragment is added and has a link. The base URL points at the chapter
     * folder, so relative images and styles in the HTML resolve against that copy.
     */
    private void loadPage(String html) {
        if (!isAdded() || epubLink == null) {
            return;
        }
        String mime;
        // The link type is compared case-insensitively with the XHTML MIME string; any other type
        // is loaded as HTML.
        if (epubLink.typeLink.equalsIgnoreCase(getString(R.string.xhtml_mime_type))) {
            mime = getString(R.string.xhtml_mime_type);
        } else {
            mime = getString(R.string.html_mime_type);
        }
        // For example, bookId "42" and chapterIndex 3 give a root of files/42/ and a page folder
        // of files/42/3/.
        String rootPath =
                getContext().getFilesDir().getPath() + File.separator + bookId + File.separator;
        String pagePath = rootPath + chapterIndex + File.separator;

        // Copies the book root into the chapter folder so each page has its own resources;
        // onDestroy deletes that folder.
        FileUtils.copyDirectory(rootPath, pagePath);

        //report a loading problem if the page takes more than 6 sec
        handler.postDelayed(loadTimeoutRunnable, 6 * 1000);
        // Set before loading starts. It blocks search highlighting and scroll items, and it is
        // cleared only in onPageLoaded.
        viewModel.setLoading(true);
        LogUtils.logInfo("Load webview with base URL = file:///" + pagePath);
        //load page
        binding.webView.loadDataWithBaseURL("file:///" + pagePath,
                HtmlUtils.buildHtml(getContext(), html, config), mime, "UTF-8", null);
    }


    /**
     * Removes the pending timeout when the fragment is destroyed; exceptions are printed, not
     * rethrown.
     */
    private void cancelLoadTimeout() {
        if (handler != null && loadTimeoutRunnable != null) {
            try {
                handler.removeCallbacks(loadTimeoutRunnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Requests happen at most once per 2000 ms. For example, calls at 0 ms and 1500 ms send only
     * the first, and a call at 2100 ms sends again. The answer is asynchronous:
     * storeFirstVisibleSpan is the bridge method that records a span as the read position.
     */
    private void storePosition() {
        if (System.currentTimeMillis() - lastStoreTime < 2000) {
            return;
        }

        lastStoreTime = System.currentTimeMillis();

        // Horizontal mode is reported only when a reader parent exists and the config direction is
        // horizontal.
        boolean horizontal = readerListener != null && config.getDirection() == Config.Direction.HORIZONTAL;

        LogUtils.logInfo("Store: Start get position");
        binding.webView.loadUrl("javascript:getFirstVisibleSpan(" + horizontal + ")");
    }

    /**
     * Uses the text after the last '#', so "ch1.xhtml#sec2" becomes "sec2", escaped and formatted
     * into the go_to_anchor script. Empty hrefs and hrefs without '#' are ignored.
     */
    private void goToAnchor(String href) {
        if (!TextUtils.isEmpty(href) && href.indexOf('#') != -1) {
            String anchorId = escapeJsString(href.substring(href.lastIndexOf('#') + 1));
            binding.webView.loadUrl(String.format(binding.webView.getContext().getString(R.string.go_to_anchor), anchorId));
            LogUtils.logInfo("Go: "+String.format(binding.webView.getContext().getString(R.string.go_to_anchor), anchorId));
        }

    }

    private void goToHighlight(String highlightId) {
        binding.webView.loadUrl(String.format(binding.webView.getContext().getString(R.string.go_to_highlight),
                escapeJsString(highlightId)));
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '"') {
                sb.append("\\\"");
            } else if (c == '\'') {
                sb.append("\\'");
            } else if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
                // Locale.US keeps the hex digits in ASCII whatever the device locale.
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Sizes 0, 1, 3 and 4 map to their own classes, and any other value, including 2, maps to
     * textSizeThree. A resize reflows the text, so afterwards the previous chapter is scrolled to
     * its end, the next chapter to its start, and the current chapter back to its stored span.
     */
    private void applyFontSize(int value) {
        String size;
        switch (value) {
            case 0:
                size = " textSizeOne";
                break;
            case 1:
                size = " textSizeTwo";
                break;
            case 3:
                size = " textSizeFour";
                break;
            case 4:
                size = " textSizeFive";
                break;
            default:
                size = " textSizeThree";
        }
        binding.webView.setFontSizeClass(size);

        if (readerListener != null) {
            if (chapterIndex == readerListener.getCurrentChapterIndex() - 1) {
                binding.webView.loadUrl("javascript:scrollToLast()");
            } else if (chapterIndex == readerListener.getCurrentChapterIndex() + 1) {
                binding.webView.loadUrl("javascript:scrollToFirst()");
            } else if (chapterIndex == readerListener.getCurrentChapterIndex()) {

                // Set by storeFirstVisibleSpan; while it is null, the current page is not scrolled
                // after a resize.
                ReadPosition position = viewModel.readPosition;

                if (position != null) {

                    binding.webView.loadUrl(String.format("javascript:scrollToSpan(%b, %s)",
                            position.isUsingId(), position.getValue()));
                }

            }

        }
    }

    /**
     * Values 2, 3 and 4 select their fonts, and every other value falls back to andada.
     */
    private void applyFontFamily(int value) {
        String style;
        switch (value) {
            case 2:
                style = "lato";
                break;
            case 3:
                style = "lora";
                break;
            case 4:
                style = "raleway";
                break;
            default:
                style = "andada";
        }
        binding.webView.setFontFamily(style);
    }

    /**
     * Updates both the WebView and the bound observable so the layout matches the page colours.
     */
    private void applyNightMode(boolean enable) {
        binding.webView.setNightMode(enable);
        viewModel.nightMode.set(enable);
    }

    /**
     * Skipped while the page is loading. Backslashes are doubled before quotes are escaped, so a"b
     * becomes a\"b. Reversing that order would double the backslashes just added for quotes.
     */
    private void highlightSearchItem(SearchResult searchResult) {
        LogUtils.logDebug(TAG + " -> highlightSearchItem");
        if (!viewModel.isLoading()) {

            String query = searchResult.getSearchQuery().replace("\\", "\\\\").replace("\"", "\\\"");
            String js = String.format(binding.webView.getContext().getString(R.string.highlight_search_result),
                    query, searchResult.getOccurrenceInChapter());


            binding.webView.loadUrl(js);
        }
    }

    /**
     * The config, listener, callback and JavaScript bridge are set before loadPage, so the page
     * script can reach this fragment once the HTML runs.
     */
    private void setupWebView() {

        binding.webView.setConfig(config);

        if (getParentFragment() instanceof PageReaderFragment) {
            binding.webView.setReaderListener((ReaderPageView) getParentFragment());
        }
        binding.webView.setEpubWebViewCallback(this);
        binding.webView.setHasMediaOverlay(false);
        binding.webView.bindJavascriptInterface(this, binding.webViewPager);
        loadPage(epubLink.getHtml());
    }

    /**
     * True only when the fragment is added, has a reader parent and its chapter is the reader's
     * current one.
     */
    private boolean isCurrentPage() {
        return isAdded() && readerListener != null &&
                readerListener.getCurrentChapterIndex() == chapterIndex;
    }


    /**
     * Used by getUpdatedHighlightId, which posts this call to the UI thread.
     */
    private void evaluateScript(String script) {
        binding.webView.runScript(script);
    }

    /**
     * For example, bookId "42" and href "text/ch1.xhtml" give "42$text/ch1.xhtml"; highlight
     * scripts and updates are keyed by it.
     */
    @Override
    public String getPageKey() {
        return bookId + "$" + epubLink.href;
    }

    //LIFECYCLE METHODS
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setView(this);
        EventBus.getDefault().register(this);

        if (getParentFragment() instanceof PageReaderFragment) {
            readerListener = (ReaderPageView) getParentFragment();
        }

        // The arguments are read with the keys newInstance wrote.
        chapterIndex = getArguments().getInt("position");
        epubLink = (EpubLink) getArguments().getSerializable("spine_item");
        bookId = getArguments().getString("book_id");

        highlightClass = HighlightImpl.HighlightStyle.classForStyle(HighlightImpl.HighlightStyle.Normal);

        // The view model's config is the starting point, and night mode is mirrored into the bound
        // observable.
        config = viewModel.getConfig();

        viewModel.nightMode.set(config.isNightMode());
    }

    /**
     * Clears the loading flag first so scrollItem and search highlighting are allowed. On the
     * current page, the saved read position is restored when it belongs to this chapter, if there
     * is no pending scroll item or scrollItem applied it. A pending item that scrollItem declines
     * leaves the page where it loaded. Neighbour chapters move to the edge that adjoins the
     * current one.
     */
    @Override
    public void onPageLoaded(String href) {
        viewModel.setLoading(false);

        // In vertical mode, the bar's max comes from the scroll range until the WebView reports
        // itself loaded; a zero range leaves the max unchanged.
        if (config.getDirection() == Config.Direction.VERTICAL && !binding.webView.isLoaded()) {
            int max = binding.webView.getScrollMax();
            if (max > 0) {
                LogUtils.logInfo("Set Max = " + max);
                binding.loadingProgress.setMax(max);
            }
        }

        loadedHref = href;

        ScrollItem searchItem = null;
        if (readerListener != null) {
            searchItem = readerListener.getScrollItem();
        }


        if (isCurrentPage()) {

            if (searchItem == null || scrollItem(searchItem)) {

                ReadPosition position = readerListener != null ? readerListener.getReadPosition() : null;

                if (position != null && position.getChapterIndex() == chapterIndex) {
                    LogUtils.logDebug(TAG + " -> scrollToSpan -> " + position.getValue());

                    binding.webView
                            .loadUrl(String.format("javascript:scrollToSpan(%b, %s)",
                                    position.isUsingId(), position.getValue()));
                }
            }

        } else if (readerListener != null) {
            if (chapterIndex == readerListener.getCurrentChapterIndex() - 1) {
                binding.webView.loadUrl("javascript:scrollToLast()");
            } else if (chapterIndex == readerListener.getCurrentChapterIndex() + 1) {
                binding.webView.loadUrl("javascript:scrollToFirst()");
            }
        }
    }

    /**
     * Destroys the WebView and cancels the timeout, then deletes the chapter folder that loadPage
     * copied. A deletion failure is logged to analytics rather than thrown.
     */
    @Override
    public void onDestroy() {
        binding.webView.destroy();
        cancelLoadTimeout();
        //delete the page resources folder
        try {
            String pagePath =
                    getContext().getFilesDir().getPath() + File.separator + bookId + File.separator
                            + chapterIndex + File.separator;
            FileUtils.deleteFilesIn(pagePath);
        } catch (Exception e) {
            AnalyticsTracker.logException(e);
        }
        super.onDestroy();
        // Unregistering here ends every EventBus callback this fragment registered for in
        // onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the current chapter's page runs the rewind script.
     */
    public void rewind() {
        if (isCurrentPage())
            binding.webView.loadUrl("javascript:rewindCurrentIndex()");
    }

    /**
     * Ignored unless the fragment is added. The new config reaches the WebView first, and then
     * only the changed aspect is applied. A direction change resets the WebView and pager and
     * reloads the whole page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void configChanged(ConfigChangeEvent event) {
        if (isAdded()) {
            config = event.getConfig();
            binding.webView.setConfig(config);
            switch (event.getTypeChange()) {
                case FONT_SIZE:
                    applyFontSize(event.getConfig().getFontSize());
                    break;
                case FONT_NAME:
                    applyFontFamily(event.getConfig().getFont());
                    break;
                case NIGHT_MODE:
                    applyNightMode(event.getConfig().isNightMode());
                    break;
                case DIRECTION:
                    binding.webView.reset();
                    binding.webViewPager.rewind();
                    loadPage(epubLink.getHtml());
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.webView.stopLoading();
    }

    /**
     * The binding must be fetched before setupWebView, which uses it throughout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = getBinding();

        setupWebView();

        LogUtils.logInfo("Load webview init for " + chapterIndex);
    }

    /**
     * The bridge getters return 0 when there is no reader parent.
     */
    @JavascriptInterface
    public int getBottomDistraction() {
        return readerListener != null ? readerListener.getBottomDistraction() : 0;
    }

    @JavascriptInterface
    public String getDirection() {
        return Config.toStringDirection(config.getDirection());
    }

    @JavascriptInterface
    public int getTopDistraction() {
        return readerListener != null ? readerListener.getTopDistraction() : 0;
    }

    /**
     * A non-null id has its stored style updated, and a change is saved as MODIFY. The highlight
     * script for this page key is then rebuilt and run on the UI thread; nothing runs when the
     * fragment has no activity.
     */
    @JavascriptInterface
    public void getUpdatedHighlightId(String id, String styleStr) {

        if (id != null) {
            HighlightImpl highlight = HighLightTable.updateHighlightStyle(id, styleStr);
            if (highlight != null) {
                HighlightUtils.saveHighlight(getContext(), highlight, HighLight.HighLightAction.MODIFY);
            }

            String script = HighlightUtils.buildHighlightsScript(getPageKey());

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> evaluateScript(script));
            }
        }
    }

    /**
     * The stored value is the multiplier in the view model's minutes-left estimates.
     */
    @Override
    public void setCharsPerPage(int charsPerPage) {
        viewModel.setCharCount(charsPerPage);
    }

    /**
     * In vertical mode the value is a scroll offset measured against the WebView's heights. In
     * horizontal mode it is a bar position measured against the max that setHorizontalPageCount
     * set. Each call ends with a throttled position store.
     */
    @Override
    public void onScrollProgress(int value) {
        if (config.getDirection() == Config.Direction.VERTICAL) {
            if (!binding.webView.isLoaded()) {
                int max = binding.webView.getScrollMax();
                if (max > 0) {
                    LogUtils.logInfo("Set Max = " + max);
                    binding.loadingProgress.setMax(max);
                }
            }
            binding.loadingProgress.setProgress(value);
            viewModel.updateProgressFromWebView(binding.webView, value);
        } else {
            binding.loadingProgress.setProgress(value);
            viewModel.updateProgressFromBar(binding.loadingProgress, value);
        }
        storePosition();
    }

    /**
     * Each orientation change is tracked. In horizontal mode the WebView and pager are reset and
     * the page reloads so the script can paginate for the new size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        String orientation = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ?
                "Portrait" : "Landscape";
        AnalyticsTracker.trackUserOrientation(orientation);
        //reload webview on change orientation
        if (epubLink != null && config.getDirection() == Config.Direction.HORIZONTAL) {
            binding.webView.reset();
            binding.webViewPager.rewind();
            loadPage(epubLink.getHtml());
        }
    }


    /**
     * A null json or a missing context skips the update; otherwise loadedHref takes the value that
     * updateHighlights returns.
     */
    @JavascriptInterface
    public void onReceiveHighlights(String json) {
        LogUtils.logInfo("Receive highlight " + json);
        ReaderActivity activity = (ReaderActivity) getActivity();
        if (json != null && getContext() != null) {
            loadedHref = HighlightUtils.updateHighlights(getContext(), json, bookId,
                    getPageKey(), chapterIndex, loadedHref);
        }
    }


    /**
     * Moves neighbour pages to their adjoining edges when the current item changes; the current
     * page itself is not moved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageChange(PageChangeEvent event) {
        if (isAdded() && readerListener != null) {
            if (chapterIndex == event.getCurrentItem() - 1) {
                binding.webView.loadUrl("javascript:scrollToLast()");
            } else if (chapterIndex == event.getCurrentItem() + 1) {
                binding.webView.loadUrl("javascript:scrollToFirst()");
            }
        }
    }

    /**
     * Reports visibility, not just attachment to an activity.
     */
    @Override
    public boolean isAttached() {
        return isVisible();
    }

    //SEARCH FUNCS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public boolean scrollItem(ScrollItem item) {
        // Acts only on the current page once loading is done. An anchor is tried first, then a
        // search result, then a highlight id, and the method returns true when one of them was
        // applied. An item with none of these is cleared from the reader. onPageLoaded also calls
        // this for the reader's pending item.
        if (isCurrentPage() && !viewModel.isLoading() && readerListener != null && item != null) {

            if (!TextUtils.isEmpty(item.getAnchorId())) {
                //go to anchor
                goToAnchor(item.getAnchorId());

                return true;
            } else if (item.getSearchResult() != null) {
                //highlight search query on this page
                highlightSearchItem(item.getSearchResult());

                return true;
            } else if (!TextUtils.isEmpty(item.getHighlightId())) {
                //go to highlight
                goToHighlight(item.getHighlightId());

                return true;
            } else {
                readerListener.clearScrollItem();
            }
        }
        return false;
    }

    /**
     * The bar max is one less than the page count: 5 pages give 4, and 1 or 0 pages give 0.
     */
    @JavascriptInterface
    public void setHorizontalPageCount(int count) {
        Timber.tag(TAG).d("-> setHorizontalPageCount = " + count + " -> " + epubLink.originalHref);
        binding.webView.setHorizontalPageCount(count);
        binding.loadingProgress.setMax(count > 1 ? count - 1 : 0);
    }

    /**
     * Synchronized on the fragment. The position is built from the link id, original href,
     * chapter, id flag and value, then saved to the reader and kept in the view model for
     * applyFontSize. Nothing is stored once the fragment has no activity.
     */
    @JavascriptInterface
    public void storeFirstVisibleSpan(boolean usingId, String elementId) {
        synchronized (this) {
            LogUtils.logInfo("Store visible span for position "+chapterIndex+" usingId = "+usingId+" with value = "+elementId);
            ReaderActivity activity = (ReaderActivity) getActivity();
            if (activity != null) {
                ReadPosition readPosition =
                        new ReadPosition(epubLink.getId(), epubLink.getOriginalHref(), chapterIndex,
                                usingId, elementId);
                if (readerListener != null) {
                    readerListener.saveReadPosition(readPosition);
                }
                viewModel.readPosition = readPosition;
            }
        }
    }


    /**
     * Three styles map to classes; any other style keeps the previous class before it is pushed to
     * the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void styleChanged(MediaOverlayHighlightStyleEvent event) {
        if (isAdded()) {
            switch (event.getStyle()) {
                case DEFAULT:
                    highlightClass = HighlightImpl.HighlightStyle.classForStyle(HighlightImpl.HighlightStyle.Normal);
                    break;
                case UNDERLINE:
                    highlightClass = HighlightImpl.HighlightStyle.classForStyle(HighlightImpl.HighlightStyle.DottetUnderline);
                    break;
                case ITALIC:
                    highlightClass = HighlightImpl.HighlightStyle.classForStyle(HighlightImpl.HighlightStyle.TextColor);
                    break;
            }

            binding.webView.loadUrl(String.format(getString(R.string.setmediaoverlaystyle), highlightClass));
        }
    }

    @Override
    public EpubPageViewModel createViewModel() {
        // The view model is kept in the field as well as returned, because the rest of the
        // fragment reads the field.
        this.viewModel  = new ViewModelProvider(this, viewModelFactory).get(EpubPageViewModel.class);

        return viewModel;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_epub_page;
    }

    /**
     * Passes the direction and clear flags to the page's getSentenceWithIndex for the
     * playing-overlay class.
     */
    public void highlightMediaOverlay(boolean clearOld, boolean forward) {
        binding.webView.loadUrl("javascript:alert(getSentenceWithIndex('epub-media-overlay-playing', " + forward + ", " + clearOld + "))");
    }

    /**
     * Fragments hosted from the WebView use this page's child manager.
     */
    @Override
    public FragmentManager getHostFragmentManager() {
        return getChildFragmentManager();
    }

    /**
     * Link taps are forwarded to the reader, and are dropped when there is no reader parent.
     */
    @Override
    public void onNavigate(String href) {
        if (readerListener != null) {
            readerListener.navigateToAnchor(href);
        }
    }

    /**
     * A missing view model counts as still loading.
     */
    public boolean isLoading(){
        return viewModel == null || viewModel.isLoading();
    }
}
