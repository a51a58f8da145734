/*
 * Changes the reading settings through the settings sheet's own views on book 1 and checks two
 * things. First, the JavaScript each open page's WebView was last asked to evaluate. Second, after
 * the reader is destroyed and opened again, the class names the new page's HTML is loaded with,
 * the status bar colour, the size slider and the pager's direction. A further test shows that a
 * change made before the page reports its load sends no script. Another recreates the activity to
 * show that the sheet the fragment manager rebuilds still reaches the reader.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static com.obnorio.gutenberg.bookreader.ui.reader.ReaderTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationDialog;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Reading settings (font, size, night mode, direction) chosen in the reader's settings sheet:
 * applied to the open pages at once and saved for the next opening.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any test opens book 1.
        server();
    }

    @After
    public void closeReaders() {
        closeAll();
    }

    @Test
    public void settingsApplyToTheOpenPagesAndAreKept() throws Exception {
        ActivityController<ReaderActivity> first = open(readIntent(1));
        ReaderActivity reader = first.get();
        EpubPageFragment current = page(reader, 0);
        // Chapter 1's page already exists beside chapter 0; it gets the font change too, even
        // though only chapter 0's load is reported.
        EpubPageFragment next = page(reader, 1);
        finishLoading(current);
        View sheet = openSettings(reader);

        findText(sheet, "Raleway").performClick();
        assertEquals("setFontFamily('raleway')", shadowOf(webView(current)).getLastEvaluatedJavascript());
        assertEquals("setFontFamily('raleway')", shadowOf(webView(next)).getLastEvaluatedJavascript());

        // The sheet's first SeekBar is the text size; reopening reads back 4, so the end of the
        // slider is progress 4 and gives textSizeFive.
        SeekBar size = first(sheet, SeekBar.class);
        size.setProgress(size.getMax()); // dragged to the end
        // setProgress alone applies nothing; the change is sent by the listener's
        // onStopTrackingTouch, as when the finger lifts.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        assertEquals("setFontSizeClass('textSizeFive')", shadowOf(webView(current)).getLastEvaluatedJavascript());

        nightButton(sheet).performClick();
        assertEquals("setNightMode(true)", shadowOf(webView(current)).getLastEvaluatedJavascript());
        // Night mode also colours the status bar; day mode puts back the day colour.
        assertEquals(ContextCompat.getColor(reader, R.color.bg_night_mode), reader.getWindow().getStatusBarColor());
        dayButton(sheet).performClick();
        assertEquals("setNightMode(false)", shadowOf(webView(current)).getLastEvaluatedJavascript());
        assertEquals(ContextCompat.getColor(reader, R.color.status_bar_day_mode), reader.getWindow().getStatusBarColor());
        // Night is chosen again so that the saved state, checked after reopening, ends in night
        // mode.
        nightButton(sheet).performClick();

        findText(sheet, "Horizontal").performClick();
        // Changing direction reloads the page, so its HTML now carries all four classes: font,
        // size, night mode and direction.
        idle();
        ViewPager2 pager = pageReader(reader).getView().findViewById(R.id.page_view_pager);
        assertEquals(ViewPager2.ORIENTATION_HORIZONTAL, pager.getOrientation());
        assertTrue(loaded(current).data.contains("class=\"raleway textSizeFive nightMode horizontal\""));
        // Destroyed so the next open has to read the settings back from what was saved.
        first.pause().stop().destroy();

        ReaderActivity again = open(readIntent(1)).get();
        assertTrue(loaded(page(again, 0)).data.contains("class=\"raleway textSizeFive nightMode horizontal\""));
        assertEquals(ContextCompat.getColor(again, R.color.bg_night_mode), again.getWindow().getStatusBarColor());
        assertEquals(4, first(openSettings(again), SeekBar.class).getProgress());
        assertEquals(ViewPager2.ORIENTATION_HORIZONTAL,
                ((ViewPager2) pageReader(again).getView().findViewById(R.id.page_view_pager)).getOrientation());
    }

    @Test
    public void aChangeWaitsForThePageToLoad() throws Exception {
        ReaderActivity reader = open(readIntent(1)).get();
        View sheet = openSettings(reader);

        findText(sheet, "Lato").performClick();

        // Page 0 has not reported its load, so no script has been evaluated on it yet.
        assertNull(shadowOf(webView(page(reader, 0))).getLastEvaluatedJavascript());
    }

    /** The sheet the system rebuilds after a rotation still applies a change to the reader page. */
    @Test
    public void aSheetRebuiltAfterARotationStillAppliesChanges() throws Exception {
        ActivityController<ReaderActivity> reader = open(readIntent(1));
        openSettings(reader.get());
        // Rebuilt with the sheet open; the fragment manager restores the ConfigurationDialog under
        // its class's simple name, which is how it is found below.
        reader.recreate();
        idle();
        // The rebuilt reader's page must report its load before a change can be applied to it.
        finishLoading(page(reader.get(), 0));
        ConfigurationDialog rebuilt = (ConfigurationDialog) pageReader(reader.get())
                .getChildFragmentManager().findFragmentByTag(ConfigurationDialog.class.getSimpleName());

        findText(rebuilt.getView(), "Horizontal").performClick();
        idle();
        ViewPager2 pager = pageReader(reader.get()).getView().findViewById(R.id.page_view_pager);
        assertEquals(ViewPager2.ORIENTATION_HORIZONTAL, pager.getOrientation());
    }

    /** The sheet's first button (day). */
    private static View dayButton(View sheet) {
        return ((ViewGroup) sheet).getChildAt(0);
    }

    /** The sheet's second button (night). */
    private static View nightButton(View sheet) {
        return ((ViewGroup) sheet).getChildAt(1);
    }
}
