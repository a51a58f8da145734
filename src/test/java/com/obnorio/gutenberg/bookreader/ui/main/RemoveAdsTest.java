package com.obnorio.gutenberg.bookreader.ui.main;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.app;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.idle;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.latestAlert;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.logged;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;
import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.PurchaseHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Remove ads: the purchase prompt on start (its launch and day counters), the purchase
 * flow over the billing stand-in, which answers unpaid, so ads stay on; a purchase the billing
 * client does not list, or one whose signature does not verify, grants nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void thirdLaunchOffersRemoveAdsAndThePurchaseStaysUnpaid() throws Exception {
        // The first two launches, a minute ago, left their count.
        prompts().edit().putLong("purchase_install_date", System.currentTimeMillis() - 60000)
                .putInt("purchase_launch_times", 2).apply();

        MainActivity main = launchMain();

        AlertDialog prompt = latestAlert();
        assertTrue("no remove-ads prompt on the third launch", prompt != null && prompt.isShowing());
        assertNotNull(findText(prompt.getWindow().getDecorView(), "Remove ads"));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // The purchase flow opened and the store answered without a purchase.
        assertTrue("the purchase flow was not opened", logged("Purchase flow ended with code 1"));
        Repository repository = main.viewModel.getDataManager();
        assertFalse(repository.isRemoveAds());
        assertTrue(prompts().getBoolean("purchase_opt_out", false));
        assertFalse(sentPurchaseChange());
    }

    /**
     * The prompt needs two launches or five days since the first; "Later" starts counting again,
     * "No, thanks" stops it for good without buying, from the next start on.
     */
    @Test
    public void promptFollowsItsCountersAndAnswers() throws Exception {
        MainActivity main = launchMain();
        assertNull("prompted on the first launch", latestAlert());
        boolean[] bought = {false};

        PurchaseHelper.onAppLaunch(main);
        assertTrue(PurchaseHelper.checkAndShowPrompt(main, () -> bought[0] = true));
        latestAlert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        PurchaseHelper.onAppLaunch(main);
        assertFalse("Later did not start the count again", PurchaseHelper.checkAndShowPrompt(main, () -> bought[0] = true));

        prompts().edit().putLong("purchase_install_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(5))
                .putInt("purchase_launch_times", 0).apply();
        PurchaseHelper.onAppLaunch(main);
        assertTrue("five days did not prompt", PurchaseHelper.checkAndShowPrompt(main, () -> bought[0] = true));
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(bought[0]);
        ShadowDialog.reset();
        launchMain();
        assertNull("prompted after No, thanks", latestAlert());
    }

    /**
     * The billing client lists no purchase, so a stored remove-ads flag is cleared on start; a
     * purchase handed to the app whose signature does not verify grants nothing either way.
     */
    @Test
    public void onlyAVerifiedListedPurchaseRemovesAds() throws Exception {
        Repository repository = launchMain().viewModel.getDataManager();
        repository.setRemoveAds(true);

        MainActivity main = launchMain();
        assertFalse("ads stayed off with no purchase listed", repository.isRemoveAds());

        Purchase forged = new Purchase("{\"productId\":\"remove_ads\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"made-up\"}", "bWFkZS11cA==");
        main.onPurchasesUpdated(Collections.singletonList(forged));
        assertFalse(repository.isRemoveAds());
        main.onPurchaseVerified(forged);
        idle();
        assertFalse(repository.isRemoveAds());
        assertEquals("Purchase verification failed", ShadowToast.getTextOfLatestToast());
        assertFalse(sentPurchaseChange());
    }

    private static SharedPreferences prompts() {
        return prefs("PurchaseThisApp");
    }

    private static boolean sentPurchaseChange() {
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if ("PURCHASE_CHANGE".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
