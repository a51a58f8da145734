package com.obnorio.gutenberg.bookreader.ui.reader;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static com.obnorio.gutenberg.bookreader.ui.reader.ReaderTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * Reading settings (font, size, night mode, direction) chosen in the reader's settings sheet:
 * applied to the open pages at once and saved for the next opening.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    private static Intent readIntent() throws Exception {
        File book = downloadBook(1);
        return new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("bookId", 1).putExtra("path", book.getPath());
    }

    @Test
    public void settingsApplyToTheOpenPagesAndAreKept() throws Exception {
        ActivityController<ReaderActivity> first = open(readIntent());
        ReaderActivity reader = first.get();
        EpubPageFragment current = page(reader, 0);
        EpubPageFragment next = page(reader, 1);
        finishLoading(current);
        View sheet = openSettings(reader);

        findText(sheet, "Raleway").performClick();
        assertEquals("setFontFamily('raleway')", shadowOf(webView(current)).getLastEvaluatedJavascript());
        assertEquals("setFontFamily('raleway')", shadowOf(webView(next)).getLastEvaluatedJavascript());

        SeekBar size = findSeekBar(sheet);
        size.setProgress(4);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        assertEquals("setFontSizeClass('textSizeFive')", shadowOf(webView(current)).getLastEvaluatedJavascript());

        nightButton(sheet).performClick();
        assertEquals("setNightMode(true)", shadowOf(webView(current)).getLastEvaluatedJavascript());
        assertEquals(ContextCompat.getColor(reader, R.color.bg_night_mode), reader.getWindow().getStatusBarColor());

        findText(sheet, "Horizontal").performClick();
        idle();
        ViewPager2 pager = pageReader(reader).getView().findViewById(R.id.page_view_pager);
        assertEquals(ViewPager2.ORIENTATION_HORIZONTAL, pager.getOrientation());
        assertTrue(loaded(current).data.contains("class=\"raleway textSizeFive nightMode horizontal\""));
        first.pause().stop().destroy();

        ReaderActivity again = open(readIntent()).get();
        assertTrue(loaded(page(again, 0)).data.contains("class=\"raleway textSizeFive nightMode horizontal\""));
        assertEquals(ViewPager2.ORIENTATION_HORIZONTAL,
                ((ViewPager2) pageReader(again).getView().findViewById(R.id.page_view_pager)).getOrientation());
    }

    @Test
    public void aChangeWaitsForThePageToLoad() throws Exception {
        ReaderActivity reader = open(readIntent()).get();
        View sheet = openSettings(reader);

        findText(sheet, "Lato").performClick();

        assertNull(shadowOf(webView(page(reader, 0))).getLastEvaluatedJavascript());
    }

    /** The sheet's second button (night); its first is day. */
    private static View nightButton(View sheet) {
        return ((android.view.ViewGroup) sheet).getChildAt(1);
    }

    private static SeekBar findSeekBar(View sheet) {
        android.view.ViewGroup group = (android.view.ViewGroup) sheet;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof SeekBar) {
                return (SeekBar) group.getChildAt(i);
            }
        }
        throw new AssertionError("no size bar");
    }
}
