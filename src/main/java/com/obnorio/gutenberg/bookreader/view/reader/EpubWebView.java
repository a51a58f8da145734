package com.obnorio.gutenberg.bookreader.view.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.epub.Config;
import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderPageView;
import com.obnorio.gutenberg.bookreader.ui.reader.dictionary.DictionaryFragment;
import com.obnorio.gutenberg.bookreader.utils.HighlightUtils;

/**
 * WebView of one chapter. It runs the page script (assets/reader/page.js), passes page events to
 * its {@link EpubWebViewCallback}, taps and flings to the reader, and the sentences the script
 * picks for speech (handed back through alert) to the reader as well.
 */
public class EpubWebView extends WebView {

    /**
     * Name under which the page fragment's bridge is seen by the page script.
     */
    public static final String JS_INTERFACE = "Android";
    /**
     * Name under which this view's own bridge is seen by the page script.
     */
    public static final String JS_VIEW_INTERFACE = "EpubWebView";

    private Config config;
    private ReaderPageView readerListener;
    private EpubWebViewCallback callback;
    private WebViewPager pager;
    private boolean hasMediaOverlay;
    private boolean loaded;
    private int horizontalPageCount;
    private GestureDetector gestureDetector;

    public EpubWebView(Context context) {
        super(context);
        init(context);
    }

    public EpubWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EpubWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (readerListener != null) {
                    readerListener.toggleToolbar();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return onPageFling(velocityX, velocityY);
            }
        });
    }

    /**
     * A fling past the end of the chapter moves the reader to the next or previous chapter: up or
     * left at the end goes forward, down or right at the start goes back.
     */
    private boolean onPageFling(float velocityX, float velocityY) {
        if (readerListener == null) {
            return false;
        }
        boolean vertical = config == null || config.getDirection() == Config.Direction.VERTICAL;
        if (vertical && Math.abs(velocityY) > Math.abs(velocityX)) {
            if (velocityY < 0 && getScrollY() >= getScrollMax()) {
                readerListener.navigatePage(true);
                return true;
            } else if (velocityY > 0 && getScrollY() <= 0) {
                readerListener.navigatePage(false);
                return true;
            }
        } else if (!vertical && Math.abs(velocityX) > Math.abs(velocityY)) {
            int page = pager != null ? pager.getCurrentItem() : 0;
            if (velocityX < 0 && page >= horizontalPageCount - 1) {
                readerListener.navigatePage(true);
                return true;
            } else if (velocityX > 0 && page <= 0) {
                readerListener.navigatePage(false);
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Touches that reach the horizontal pager instead of this view.
     */
    void onGesture(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null && (config == null || config.getDirection() == Config.Direction.VERTICAL)) {
            callback.onScrollProgress(t);
        }
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setReaderListener(ReaderPageView readerListener) {
        this.readerListener = readerListener;
    }

    public void setEpubWebViewCallback(EpubWebViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Without a media overlay of its own the page is read aloud by speech synthesis, so the
     * sentences the script picks go to the reader.
     */
    public void setHasMediaOverlay(boolean hasMediaOverlay) {
        this.hasMediaOverlay = hasMediaOverlay;
    }

    /**
     * Turns JavaScript on, exposes jsObject to the page script as {@link #JS_INTERFACE} and ties
     * the horizontal pager to this view.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void bindJavascriptInterface(Object jsObject, WebViewPager pager) {
        this.pager = pager;
        if (pager != null) {
            pager.setWebView(this);
        }
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        addJavascriptInterface(jsObject, JS_INTERFACE);
        addJavascriptInterface(this, JS_VIEW_INTERFACE);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links of the book are followed by the reader, which opens the chapter they name.
                if (callback != null && url != null && !url.startsWith("javascript:")) {
                    callback.onNavigate(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (callback == null) {
                    return;
                }
                String script = HighlightUtils.buildHighlightsScript(callback.getPageKey());
                if (script != null && !script.isEmpty()) {
                    runScript(script);
                }
                callback.onPageLoaded(url);
                loaded = true;
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The page hands back the sentence chosen for speech through alert().
                if (!hasMediaOverlay && readerListener != null && message != null) {
                    readerListener.speakSentence(message);
                }
                result.confirm();
                return true;
            }
        });
    }

    /**
     * Called by the page script with its reading estimate for the chapter.
     */
    @JavascriptInterface
    public void setCharsPerPage(int charsPerPage) {
        post(() -> {
            if (callback != null) {
                callback.setCharsPerPage(charsPerPage);
            }
        });
    }

    /**
     * Called by the page script with the selected word, which is looked up in the dictionary.
     */
    @JavascriptInterface
    public void lookUpWord(String word) {
        post(() -> {
            if (callback != null) {
                DictionaryFragment dictionary = new DictionaryFragment();
                Bundle args = new Bundle();
                args.putString("selected_word", word);
                dictionary.setArguments(args);
                dictionary.show(callback.getHostFragmentManager(), "dictionary");
            }
        });
    }

    /**
     * Called by the page script with the rangy id of a highlight the user tapped.
     */
    @JavascriptInterface
    public void onHighlightClicked(String rangy) {
        post(() -> startActionMode(new TextMenu(null, rangy), ActionMode.TYPE_FLOATING));
    }

    /**
     * The system starts its text-selection menu here; the page's own items are added to it.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(callback instanceof TextMenu ? callback : new TextMenu(callback, null), type);
    }

    public void setFontSizeClass(String fontSizeClass) {
        runScript("setFontSizeClass('" + fontSizeClass.trim() + "')");
    }

    public void setFontFamily(String fontFamily) {
        runScript("setFontFamily('" + fontFamily + "')");
    }

    public void setNightMode(boolean nightMode) {
        runScript("setNightMode(" + nightMode + ")");
    }

    public void runScript(String script) {
        evaluateJavascript(script, null);
    }

    /**
     * True once the current chapter has finished loading; reset clears it.
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Greatest vertical scroll offset of the chapter, in pixels.
     */
    public int getScrollMax() {
        return Math.max(0, getContentHeightVal() - getWebViewHeight());
    }

    public int getWebViewHeight() {
        return getMeasuredHeight();
    }

    /**
     * Height of the chapter's content in pixels.
     */
    public int getContentHeightVal() {
        return (int) Math.floor(getContentHeight() * getResources().getDisplayMetrics().density);
    }

    /**
     * Forgets the loaded state and the pages before the chapter is loaded again.
     */
    public void reset() {
        loaded = false;
        horizontalPageCount = 0;
        scrollTo(0, 0);
    }

    public void setHorizontalPageCount(int count) {
        horizontalPageCount = count;
        if (pager != null) {
            pager.post(() -> pager.setPageCount(count));
        }
    }

    void scrollToPage(int position, float offset) {
        scrollTo((int) ((position + offset) * getWidth()), 0);
    }

    void onPageSelected(int position) {
        if (callback != null) {
            callback.onScrollProgress(position);
        }
    }

    /**
     * Menu of the page. On selected text (rangy null) it keeps the system's items and adds the
     * highlight styles and a dictionary look-up; on a tapped highlight it offers the styles and
     * removal. The page script does the work and reports back through the bridges.
     */
    private class TextMenu extends ActionMode.Callback2 {

        private final ActionMode.Callback system;
        private final String rangy;

        TextMenu(ActionMode.Callback system, String rangy) {
            this.system = system;
            this.rangy = rangy;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            if (system != null && !system.onCreateActionMode(mode, menu)) {
                return false;
            }
            mode.getMenuInflater().inflate(R.menu.menu_text_selection, menu);
            menu.findItem(R.id.action_define).setVisible(rangy == null);
            menu.findItem(R.id.action_remove_highlight).setVisible(rangy != null);
            if (rangy == null) {
                AnalyticsTracker.trackShowTextSelectionMenu();
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return system != null && system.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            HighlightImpl.HighlightStyle style = styleOf(item.getItemId());
            if (rangy != null && style != null) {
                AnalyticsTracker.trackActionHighlight(style.name());
                runScript("setHighlightStyle(\"" + rangy + "\", \"" + style.name() + "\")");
            } else if (rangy != null && item.getItemId() == R.id.action_remove_highlight) {
                AnalyticsTracker.trackActionHighlight("remove");
                runScript("removeHighlight(\"" + rangy + "\")");
            } else if (style != null) {
                AnalyticsTracker.trackActionWithSelectedText("highlight");
                AnalyticsTracker.trackSelectHighlight(style.name());
                runScript("highlightSelection(\"" + style.name() + "\", \""
                        + HighlightImpl.HighlightStyle.classForStyle(style) + "\")");
            } else if (item.getItemId() == R.id.action_define) {
                AnalyticsTracker.trackActionWithSelectedText("define");
                runScript("lookUpSelection()");
            } else {
                return system != null && system.onActionItemClicked(mode, item);
            }
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            if (system != null) {
                system.onDestroyActionMode(mode);
            }
        }

        @Override
        public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
            if (system instanceof ActionMode.Callback2) {
                ((ActionMode.Callback2) system).onGetContentRect(mode, view, outRect);
            } else {
                super.onGetContentRect(mode, view, outRect);
            }
        }

        private HighlightImpl.HighlightStyle styleOf(int itemId) {
            if (itemId == R.id.action_highlight_yellow) {
                return HighlightImpl.HighlightStyle.Yellow;
            } else if (itemId == R.id.action_highlight_green) {
                return HighlightImpl.HighlightStyle.Green;
            } else if (itemId == R.id.action_highlight_blue) {
                return HighlightImpl.HighlightStyle.Blue;
            } else if (itemId == R.id.action_highlight_pink) {
                return HighlightImpl.HighlightStyle.Pink;
            } else if (itemId == R.id.action_highlight_underline) {
                return HighlightImpl.HighlightStyle.Underline;
            }
            return null;
        }
    }
}
