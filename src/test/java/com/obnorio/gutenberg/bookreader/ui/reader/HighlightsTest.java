package com.obnorio.gutenberg.bookreader.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    @Test
    public void highlightMadeOnThePageIsListedOpenedAndRestyled() throws Exception {
        File epub = ReaderSteps.writeBook("sea.epub");
        ReaderActivity activity = ReaderSteps.launchReader(77, epub).get();
        assertTrue(AppTestSupport.waitUntil(() -> ReaderSteps.page(activity, 1) != null));
        EpubPageFragment second = ReaderSteps.page(activity, 1);
        ReaderSteps.finishLoading(ReaderSteps.page(activity, 0));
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
        PageReaderFragment reader = ReaderSteps.pageReader(activity);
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
