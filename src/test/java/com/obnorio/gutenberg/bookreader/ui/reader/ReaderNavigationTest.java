/*
 * Drives ReaderActivity on book 1 under Robolectric, feeding made-up touches to a page's
 * EpubWebView and running the main looper half a second ahead after each step. Each test then
 * checks where the pager stands (getCurrentChapterIndex), what the page's WebView was last asked
 * to load, and what the toolbar, drawer and toasts show. Robolectric's WebView runs no page
 * script, so the values a script would report, such as screen counts or the first visible span,
 * are handed to the page fragment directly. The server starts once per class, and every reader a
 * test opens is closed after it.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static com.obnorio.gutenberg.bookreader.ui.reader.ReaderTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderFragment;
import com.obnorio.gutenberg.bookreader.view.reader.EpubWebView;
import com.obnorio.gutenberg.bookreader.view.reader.WebViewPager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Moving through an open book: the table of contents in the drawer, chapter turns by flinging
 * past a chapter's end, the page bar and pages left, and the read position kept across openings.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderNavigationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, before any test downloads book 1.
        server();
    }

    @After
    public void closeReaders() {
        // Readers a test has already destroyed itself, as the reopening test does, are skipped by
        // closeAll.
        closeAll();
    }

    private static ReaderActivity openBookOne() throws Exception {
        // open returns only once the book is parsed and the current chapter's page has a view, so
        // page(reader, 0) can be used at once.
        return open(readIntent(1)).get();
    }

    @Test
    public void contentsInTheDrawerGoToTheChapter() throws Exception {
        ReaderActivity reader = openBookOne();
        openDrawer(reader);
        settle();

        // Named in full because the private tap(EpubWebView) below hides the imported tap; this
        // one climbs to the nearest clickable view around the contents entry.
        ReaderTestSupport.tap(findText(root(reader), "A Letter Explains"));
        settle();

        // Chapter indexes count from 0, so this entry is the third chapter; its HTML reaches the
        // WebView through loadDataWithBaseURL and is read back from data.
        assertEquals(2, pageReader(reader).getCurrentChapterIndex());
        assertTrue(loaded(page(reader, 2)).data.contains("<p>A long letter reaches Elizabeth"));
    }

    @Test
    public void aLinkInThePageOpensItsChapterAtTheAnchor() throws Exception {
        ReaderActivity reader = openBookOne();
        EpubPageFragment first = page(reader, 0);
        finishLoading(first);
        EpubWebView web = webView(first);

        // A true result means the app handles the link itself instead of letting the WebView
        // navigate; chapter2.xhtml is index 1.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                loaded(first).baseUrl + "chapter2.xhtml#ball"));
        settle();
        // The anchor jump is sent only after the target page reports its load, so the last loaded
        // URL is checked after finishLoading.
        finishLoading(page(reader, 1));

        assertEquals(1, pageReader(reader).getCurrentChapterIndex());
        assertEquals("javascript:goToAnchor(\"ball\")", shadowOf(webView(page(reader, 1))).getLastLoadedUrl());
    }

    @Test
    public void inHorizontalReadingTheBarFollowsTheScreenAndCountsWhatIsLeft() throws Exception {
        ReaderActivity reader = openBookOne();
        EpubPageFragment current = page(reader, 0);
        finishLoading(current);
        findText(openSettings(reader), "Horizontal").performClick();
        settle();
        // What the page script reports once the chapter is laid out in screens.
        current.setHorizontalPageCount(5);
        // Five screens are numbered 0 to 4, so the bar's maximum is 4.
        webView(current).setCharsPerPage(8);
        settle();
        WebViewPager screens = current.getView().findViewById(R.id.web_view_pager);
        assertEquals(View.VISIBLE, screens.getVisibility());

        // Screen 3 of 0 to 4 leaves screen 4 still to read, which is the "1 page left" asserted
        // below.
        screens.setCurrentItem(3);
        settle();

        ProgressBar bar = current.getView().findViewById(R.id.scrollSeekbar);
        assertEquals(4, bar.getMax());
        assertEquals(3, bar.getProgress());
        assertTrue(visibleTexts(reader).contains("1 page left"));
        assertTrue(visibleTexts(reader).contains("2 minutes left"));
    }

    @Test
    public void flingPastAChapterEndTurnsThePageAndPastTheLastFinishesTheBook() throws Exception {
        ReaderActivity reader = openBookOne();
        PageReaderFragment pages = pageReader(reader);

        // -1 moves the finger up from y 300 to 50, reading on past chapter 0 into chapter 1.
        fling(webView(page(reader, 0)), -1);
        assertEquals(1, pages.getCurrentChapterIndex());
        // At most one turn a second.
        fling(webView(page(reader, 1)), 1);
        assertEquals(1, pages.getCurrentChapterIndex());
        // Each fling ends by moving the looper clock 500 ms ahead, so after a retry or two a fling
        // lands past the one-second gap and turns back to chapter 0.
        assertTrue(waitUntil(() -> {
            fling(webView(page(reader, 1)), 1);
            return pages.getCurrentChapterIndex() == 0;
        }));

        // To the last chapter, as the contents drawer goes there.
        pages.goToChapter("chapter3.xhtml");
        settle();
        // Flinging past the last chapter does not turn the page; it shows this toast and marks the
        // book finished.
        assertTrue(waitUntil(() -> {
            fling(webView(page(reader, 2)), -1);
            return "Congratulations! You have finished reading this book.".equals(ShadowToast.getTextOfLatestToast());
        }));
        assertEquals(2, pages.getCurrentChapterIndex());
        MenuItem finish = toolbar(reader).getMenu().findItem(R.id.menu_action_mark_finish);
        // getTitle gives a CharSequence, hence contentEquals; the title is polled because it may
        // change only after the toast.
        assertTrue(waitUntil(() -> "Mark as unfinished".contentEquals(finish.getTitle())));
    }

    @Test
    public void aTapOnThePageHidesTheBarsAndTheNextShowsThem() throws Exception {
        ReaderActivity reader = openBookOne();
        View toolbar = toolbar(reader);

        // The first tap hides the toolbar and locks the drawer; the second undoes both.
        tap(webView(page(reader, 0)));
        assertEquals(View.GONE, toolbar.getVisibility());
        assertFalse(reader.isDrawerEnabled());

        tap(webView(page(reader, 0)));
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertTrue(reader.isDrawerEnabled());
    }

    @Test
    public void readPositionIsSavedAndRestoredOnReopening() throws Exception {
        ActivityController<ReaderActivity> first = open(readIntent(1));
        ReaderActivity reader = first.get();
        // To the last chapter, as the contents drawer goes there.
        pageReader(reader).goToChapter("chapter3.xhtml");
        settle();
        EpubPageFragment third = page(reader, 2);
        finishLoading(third);

        // Scrolling makes the page ask its script for the first visible span; the script's answer,
        // span "1", is then fed back by hand.
        webView(third).scrollTo(0, 40);
        assertEquals("javascript:getFirstVisibleSpan(false)", shadowOf(webView(third)).getLastLoadedUrl());
        third.storeFirstVisibleSpan(false, "1");
        // Taking the reader through pause, stop and destroy gives it the chance to store the
        // position before the book is opened again.
        first.pause().stop().destroy();

        ReaderActivity again = open(readIntent(1)).get();
        assertEquals(2, pageReader(again).getCurrentChapterIndex());
        finishLoading(page(again, 2));
        // The stored chapter (index 2) is opened and, once loaded, asked to scroll to span 1.
        assertEquals("javascript:scrollToSpan(false, 1)", shadowOf(webView(page(again, 2))).getLastLoadedUrl());
    }

    /** A quick swipe on the page: up (-1) or down (1). */
    private static void fling(EpubWebView view, int direction) {
        // All events share down time t: four moves 10 ms and 50 px apart, then the lift at 250 px
        // after 50 ms, about 5 px per ms, fast enough to count as a fling.
        long t = SystemClock.uptimeMillis();
        float x = 100, y = 300;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + direction * 50 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + direction * 250, 0));
        settle();
    }

    private static void tap(EpubWebView view) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 20 ms apart with no move in between, so it counts as a tap
        // rather than a scroll.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
        settle();
    }

    private static void settle() {
        // Runs the paused main looper forward 500 ms, so delayed posts that fall due in that time
        // run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
