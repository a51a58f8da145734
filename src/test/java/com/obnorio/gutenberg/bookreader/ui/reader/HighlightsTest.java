/*
 * Acts on both sides of the reader's JavaScript bridge. The test selects text and picks menu
 * items, and checks the script call the web view was asked to evaluate. It then calls the page
 * fragment or web view as the script would, with JSON lists of highlights. Those calls update
 * HighLightTable rows for the book id, and the drawer's Highlights tab lists them with a
 * background colour per style. Each test uses a different book id, and the table is queried per
 * id.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static com.obnorio.gutenberg.bookreader.ui.reader.ReaderTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ActionMode;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;
import com.obnorio.gutenberg.bookreader.data.model.reader.sqlite.HighLightTable;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderFragment;
import com.obnorio.gutenberg.bookreader.view.reader.EpubWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Highlights: made from the page's text-selection menu (the page script answering through the
 * JavaScript bridge), stored in SQLite, listed in the reader's drawer, opened (the page goes to
 * it), restyled and removed from the menu of a tapped highlight.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; the books opened here are read while this server is running.
        server();
    }

    @After
    public void closeReaders() {
        // Closes every reader a test opened, so the next test's drawer and pages start fresh.
        closeAll();
    }

    @Test
    public void highlightMadeFromTheSelectionMenuIsListedOpenedRestyledAndRemoved() throws Exception {
        ReaderActivity activity = openBook(77, "sea.epub").get();
        // The next chapter's page is made ahead of time, so the test waits until it exists.
        assertTrue(waitUntil(() -> page(activity, 1) != null));
        EpubPageFragment second = page(activity, 1);
        finishLoading(page(activity, 0));
        EpubWebView secondView = finishLoading(second);

        // "Grey whale" selected in chapter 2: the system's menu gets the page's items; Green marks
        // it, and the page script reports its highlights.
        ActionMode selection = selectText(secondView);
        // Copy comes first, then the five styles, then Define, in this order.
        assertEquals(Arrays.asList("Copy", "Yellow", "Green", "Blue", "Pink", "Underline", "Define"),
                titles(selection));
        choose(selection, "Green");
        // The script gets both the style name and its CSS class, here Green and highlight_green.
        assertEquals("highlightSelection(\"Green\", \"highlight_green\")",
                shadowOf(secondView).getLastEvaluatedJavascript());
        // The page's answer: a JSON list with each highlight's range id, style and text.
        fromPage(() -> second.onReceiveHighlights(
                "[{\"rangy\":\"0$10$h1\",\"type\":\"Green\",\"content\":\"Grey whale\"}]"));

        List<HighlightImpl> stored = HighLightTable.getAllHighlights("77");
        assertEquals(1, stored.size());
        // Stored against the page that reported it: the second page, index 1.
        assertEquals(1, stored.get(0).getPageNumber());

        DrawerLayout drawer = highlights(activity);
        assertTrue(waitUntil(() -> findText(drawer, "Grey whale") != null));
        TextView row = findText(drawer, "Grey whale");
        // The row's background is the colour resource of its style.
        assertEquals(color(activity, R.color.highlight_green), background(row));

        // Opening it takes the reader to chapter 2 and the page to the highlight.
        ((View) row.getParent()).performClick();
        idle();
        PageReaderFragment reader = pageReader(activity);
        assertEquals(1, reader.getCurrentChapterIndex());
        // Going to the highlight uses a javascript: URL load, so it shows up as the last loaded
        // URL and not as an evaluated script.
        assertEquals("javascript:goToHighlight(\"0$10$h1\")", shadowOf(secondView).getLastLoadedUrl());

        // Tapped on the page, the highlight offers its styles and removal; Pink restyles it, and
        // the list shows the new style while the page redraws it.
        fromPage(() -> secondView.onHighlightClicked("0$10$h1"));
        // A tapped highlight offers the styles and Remove, without Copy or Define.
        ActionMode tapped = shownMenu(activity);
        assertEquals(Arrays.asList("Yellow", "Green", "Blue", "Pink", "Underline", "Remove"), titles(tapped));
        choose(tapped, "Pink");
        assertEquals("setHighlightStyle(\"0$10$h1\", \"Pink\")", shadowOf(secondView).getLastEvaluatedJavascript());
        // The script confirms the new style through this callback, and the stored type changes
        // from Green to Pink.
        fromPage(() -> second.getUpdatedHighlightId("0$10$h1", "Pink"));
        assertEquals("Pink", HighLightTable.getAllHighlights("77").get(0).getType());
        // The drawer is opened again so the list shows the stored change.
        openDrawer(activity);
        assertTrue(waitUntil(() -> {
            TextView shown = findText(drawer, "Grey whale");
            return shown != null && background(shown) == color(activity, R.color.highlight_pink);
        }));
        // The page is asked to redraw the highlight with the new class.
        assertTrue(shadowOf(secondView).getLastEvaluatedJavascript().contains("highlight_pink"));

        // Removed from its menu, it leaves the page, the database and the list.
        fromPage(() -> secondView.onHighlightClicked("0$10$h1"));
        choose(shownMenu(activity), "Remove");
        assertEquals("removeHighlight(\"0$10$h1\")", shadowOf(secondView).getLastEvaluatedJavascript());
        // An empty list from the page removes every stored highlight of that page.
        fromPage(() -> second.onReceiveHighlights("[]"));
        assertTrue(HighLightTable.getAllHighlights("77").isEmpty());
        openDrawer(activity);
        assertTrue(waitUntil(() -> findText(drawer, "Grey whale") == null));
    }

    @Test
    public void storedHighlightsComeBackWithTheBookOnTheirOwnPage() throws Exception {
        // The same file is opened twice under one book id, so the second reader finds what the
        // first one stored.
        File epub = writeBook("again.epub");
        ActivityController<ReaderActivity> first = open(readIntent(78, epub));
        EpubPageFragment page = page(first.get(), 0);
        finishLoading(page);
        fromPage(() -> page.onReceiveHighlights(
                "[{\"rangy\":\"2$7$h2\",\"type\":\"Underline\",\"content\":\"whale\"}]"));
        // The first reader is fully destroyed before the book opens again.
        first.pause().stop().destroy();

        ReaderActivity activity = open(readIntent(78, epub)).get();
        assertTrue(waitUntil(() -> page(activity, 1) != null));
        WebView firstPage = finishLoading(page(activity, 0));
        WebView secondPage = finishLoading(page(activity, 1));

        // The highlight is restored only on its own page, with the class built from its type:
        // Underline becomes highlight_underline.
        assertEquals("restoreHighlights([{\"rangy\":\"2$7$h2\",\"className\":\"highlight_underline\"}])",
                shadowOf(firstPage).getLastEvaluatedJavascript());
        // The other page gets no script call at all.
        assertNull(shadowOf(secondPage).getLastEvaluatedJavascript());
        DrawerLayout drawer = highlights(activity);
        assertTrue(waitUntil(() -> findText(drawer, "whale") != null));
    }

    @Test
    public void highlightGoneFromThePageLeavesTheListAndBadDataChangesNothing() throws Exception {
        ReaderActivity activity = openBook(79, "remove.epub").get();
        EpubPageFragment page = page(activity, 0);
        finishLoading(page);
        // The first entry has no type; it is stored as Yellow.
        fromPage(() -> page.onReceiveHighlights("[{\"rangy\":\"2$7$a\",\"content\":\"whale\"},"
                + "{\"rangy\":\"22$30$b\",\"type\":\"Blue\",\"content\":\"harbour\"}]"));
        assertEquals(2, HighLightTable.getAllHighlights("79").size());
        assertEquals("Yellow", HighLightTable.getAllHighlights("79").get(0).getType());

        // Only b is still reported, so a is removed. b keeps Blue although this entry has no type.
        fromPage(() -> page.onReceiveHighlights("[{\"rangy\":\"22$30$b\",\"content\":\"harbour\"}]"));
        // Malformed JSON and an unknown id leave the table unchanged.
        fromPage(() -> page.onReceiveHighlights("not json"));
        fromPage(() -> page.getUpdatedHighlightId("no-such-id", "Pink"));

        List<HighlightImpl> stored = HighLightTable.getAllHighlights("79");
        assertEquals(1, stored.size());
        assertEquals("Blue", stored.get(0).getType());
        DrawerLayout drawer = highlights(activity);
        assertTrue(waitUntil(() -> findText(drawer, "harbour") != null));
        assertNull(findText(drawer, "whale"));
    }

    /** The drawer opened on its highlights tab. */
    private static DrawerLayout highlights(ReaderActivity activity) {
        DrawerLayout drawer = openDrawer(activity);
        // The drawer has tabs; clicking the tab's text shows the highlights list.
        findText(drawer, "Highlights").performClick();
        return drawer;
    }

    private static int background(TextView view) {
        assertNotNull(view);
        // Any background that is not a ColorDrawable gives 0, so the colour comparison fails and
        // does not throw.
        return view.getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) view.getBackground()).getColor() : 0;
    }

    private static int color(ReaderActivity activity, int id) {
        // Resolves the colour resource to the ARGB value the row's ColorDrawable holds.
        return ContextCompat.getColor(activity, id);
    }
}
