package com.obnorio.gutenberg.bookreader.ui.main;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.idle;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.latestAlert;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.utils.RateAppHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * Rate-app prompt on start: once the app has been used on five starts over three days, the
 * next start asks for a rating (the remove-ads prompt, when due, goes first). "Rate now" opens the
 * store and stops asking, "Later" counts again from the start, "No, thanks" stops asking.
 */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /** The remove-ads prompt was answered long ago, so only the rate prompt is left. */
    @Before
    public void answerPurchasePrompt() {
        prefs("PurchaseThisApp").edit().putBoolean("purchase_opt_out", true).apply();
    }

    @Test
    public void startAfterFiveAsksForARatingAndRateOpensTheStore() throws Exception {
        usedBefore(5, 4);

        MainActivity main = launchMain();

        AlertDialog prompt = latestAlert();
        assertTrue("no rate prompt on the sixth start", prompt != null);
        assertNotNull(findText(prompt.getWindow().getDecorView(), "Rate this app"));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        ShadowDialog.reset();
        launchMain();
        assertNull("asked again after rating", latestAlert());
    }

    /**
     * Too few starts or too few days ask nothing; "Later" counts again; "No, thanks" stops it.
     */
    @Test
    public void promptFollowsItsCountersAndAnswers() throws Exception {
        usedBefore(5, 2);
        MainActivity main = launchMain();
        assertNull("asked within three days", latestAlert());

        usedBefore(2, 4);
        RateAppHelper.onAppStart(main);
        RateAppHelper.showRatePrompt(main);
        assertNull("asked after three starts", latestAlert());

        usedBefore(5, 4);
        RateAppHelper.showRatePrompt(main);
        latestAlert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        RateAppHelper.onAppStart(main);
        RateAppHelper.showRatePrompt(main);
        assertNull("Later did not start the count again", latestAlert());

        usedBefore(5, 4);
        RateAppHelper.showRatePrompt(main);
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        usedBefore(9, 9);
        RateAppHelper.showRatePrompt(main);
        assertNull("asked after No, thanks", latestAlert());
    }

    /**
     * As left by earlier starts: their count and a first start the given days ago.
     */
    private static void usedBefore(int starts, int days) {
        prefs("RateThisApp").edit()
                .putLong("rate_install_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))
                .putInt("rate_launch_times", starts).apply();
    }
}
