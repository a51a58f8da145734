package com.obnorio.gutenberg.bookreader.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;
import com.obnorio.gutenberg.bookreader.data.model.reader.sqlite.HighLightTable;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

/**
 * Highlights: made on the page (JavaScript bridge), stored in SQLite, listed in the reader's drawer,
 * opened (the page goes to it) and restyled.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @After
    public void closeReaders() {
        ReaderTestSupport.closeAll();
    }

    @Test
    public void highlightMadeOnThePageIsListedOpenedAndRestyled() throws Exception {
        File epub = ReaderSteps.writeBook("sea.epub");
        ReaderActivity activity = ReaderSteps.launchReader(77, epub).get();
        assertTrue(AppTestSupport.waitUntil(() -> ReaderTestSupport.page(activity, 1) != null));
        EpubPageFragment second = ReaderTestSupport.page(activity, 1);
        ReaderSteps.finishLoading(ReaderTestSupport.page(activity, 0));
        WebView secondView = ReaderSteps.finishLoading(second);

        // The page reports its highlights after the user marked "Grey whale" in chapter 2.
        ReaderSteps.fromPage(() -> second.onReceiveHighlights(
                "[{\"rangy\":\"0$10$h1\",\"type\":\"Green\",\"content\":\"Grey whale\"}]"));

        List<HighlightImpl> stored = HighLightTable.getAllHighlights("77");
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getPageNumber());

        DrawerLayout drawer = drawer(activity);
        drawer.openDrawer(GravityCompat.START, false);
        AppTestSupport.idle();
        AppTestSupport.findText(drawer, "Highlights").performClick();
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.findText(drawer, "Grey whale") != null));
        TextView row = AppTestSupport.findText(drawer, "Grey whale");
        assertEquals(color(activity, R.color.highlight_green), background(row));

        // Opening it takes the reader to chapter 2 and the page to the highlight.
        ((View) row.getParent()).performClick();
        AppTestSupport.idle();
        PageReaderFragment reader = ReaderTestSupport.pageReader(activity);
        assertEquals(1, reader.getCurrentChapterIndex());
        assertEquals("javascript:goToHighlight(\"0$10$h1\")", shadowOf(secondView).getLastLoadedUrl());

        // The page changes its style; the list shows the new one and the page redraws it.
        ReaderSteps.fromPage(() -> second.getUpdatedHighlightId("0$10$h1", "Pink"));
        assertEquals("Pink", HighLightTable.getAllHighlights("77").get(0).getType());
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(AppTestSupport.waitUntil(() -> {
            TextView shown = AppTestSupport.findText(drawer, "Grey whale");
            return shown != null && background(shown) == color(activity, R.color.highlight_pink);
        }));
        assertTrue(shadowOf(secondView).getLastEvaluatedJavascript().contains("highlight_pink"));
    }

    @Test
    public void storedHighlightsComeBackWithTheBookOnTheirOwnPage() throws Exception {
        File epub = ReaderSteps.writeBook("again.epub");
        ActivityController<ReaderActivity> first = ReaderSteps.launchReader(78, epub);
        EpubPageFragment page = ReaderTestSupport.page(first.get(), 0);
        ReaderSteps.finishLoading(page);
        ReaderSteps.fromPage(() -> page.onReceiveHighlights(
                "[{\"rangy\":\"2$7$h2\",\"type\":\"Underline\",\"content\":\"whale\"}]"));
        first.pause().stop().destroy();

        ReaderActivity activity = ReaderSteps.launchReader(78, epub).get();
        assertTrue(AppTestSupport.waitUntil(() -> ReaderTestSupport.page(activity, 1) != null));
        WebView firstPage = ReaderSteps.finishLoading(ReaderTestSupport.page(activity, 0));
        WebView secondPage = ReaderSteps.finishLoading(ReaderTestSupport.page(activity, 1));

        assertEquals("restoreHighlights([{\"rangy\":\"2$7$h2\",\"className\":\"highlight_underline\"}])",
                shadowOf(firstPage).getLastEvaluatedJavascript());
        assertNull(shadowOf(secondPage).getLastEvaluatedJavascript());
        DrawerLayout drawer = activity.getBinding().drawerLayout;
        drawer.openDrawer(GravityCompat.START, false);
        AppTestSupport.idle();
        AppTestSupport.findText(drawer, "Highlights").performClick();
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.findText(drawer, "whale") != null));
    }

    @Test
    public void highlightGoneFromThePageLeavesTheListAndBadDataChangesNothing() throws Exception {
        ReaderActivity activity = ReaderSteps.launchReader(79, ReaderSteps.writeBook("remove.epub")).get();
        EpubPageFragment page = ReaderTestSupport.page(activity, 0);
        ReaderSteps.finishLoading(page);
        ReaderSteps.fromPage(() -> page.onReceiveHighlights("[{\"rangy\":\"2$7$a\",\"content\":\"whale\"},"
                + "{\"rangy\":\"22$30$b\",\"type\":\"Blue\",\"content\":\"harbour\"}]"));
        assertEquals(2, HighLightTable.getAllHighlights("79").size());
        assertEquals("Yellow", HighLightTable.getAllHighlights("79").get(0).getType());

        ReaderSteps.fromPage(() -> page.onReceiveHighlights("[{\"rangy\":\"22$30$b\",\"content\":\"harbour\"}]"));
        ReaderSteps.fromPage(() -> page.onReceiveHighlights("not json"));
        ReaderSteps.fromPage(() -> page.getUpdatedHighlightId("no-such-id", "Pink"));

        List<HighlightImpl> stored = HighLightTable.getAllHighlights("79");
        assertEquals(1, stored.size());
        assertEquals("Blue", stored.get(0).getType());
        DrawerLayout drawer = activity.getBinding().drawerLayout;
        drawer.openDrawer(GravityCompat.START, false);
        AppTestSupport.idle();
        AppTestSupport.findText(drawer, "Highlights").performClick();
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.findText(drawer, "harbour") != null));
        assertNull(AppTestSupport.findText(drawer, "whale"));
    }

    private static DrawerLayout drawer(ReaderActivity activity) {
        return activity.getBinding().drawerLayout;
    }

    private static int background(TextView view) {
        assertNotNull(view);
        return view.getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) view.getBackground()).getColor() : 0;
    }

    private static int color(ReaderActivity activity, int id) {
        return ContextCompat.getColor(activity, id);
    }
}
