package com.obnorio.gutenberg.bookreader.ui.main;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.app;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.idle;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Ads: the hooks the screens call (postAdAction before an action, showNativeAd for a
 * native ad in their container) over ad networks that never fill. A Facebook load that fails
 * falls back to AdMob, which needs the listener the load carries; every action gated by an ad
 * still runs, at once.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The system property the remote-config stand-in reads its values file from. */
    private static final String REMOTE_CONFIG_VALUES = "firebase.remoteconfig.values";

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @After
    public void restoreRemoteConfig() throws Exception {
        useRemoteConfig("{}");
        System.clearProperty(REMOTE_CONFIG_VALUES);
    }

    @Test
    public void facebookAdsFailOverToAdMobAndGatedActionsStillRun() throws Exception {
        useRemoteConfig("{\"ads_cat\":\"fb\",\"time_delay_sec\":0}");
        MainActivity main = launchMain();

        // Both Facebook loads heard their error and started the AdMob load.
        assertTrue(logged("Tracking load_ad_error:[source, Facebook, type, Interstitial, error_code, 1001]"));
        assertTrue(logged("Tracking start_load_ad:[source, Admob, type, Interstitial]"));
        assertTrue(logged("Tracking load_ad_error:[source, Facebook, type, native, error_code, 1001]"));
        assertTrue(logged("Tracking start_load_ad:[source, Admob, type, native]"));

        int[] runs = {0};
        ShadowLog.clear();
        main.postAdAction(() -> runs[0]++);
        assertEquals("the action waits for an ad that never comes", 1, runs[0]);
        assertTrue("no ad asked for the next time", logged("Tracking start_load_ad:[source, Facebook, type, Interstitial]"));
        FrameLayout container = new FrameLayout(main);
        main.showNativeAd(container);
        idle();
        assertEquals(0, container.getChildCount());
        main.postAdAction(() -> runs[0]++);
        assertEquals(2, runs[0]);
    }

    /**
     * Inside the time between two interstitials, and with ads removed, the action runs at once
     * and nothing is loaded.
     */
    @Test
    public void actionsRunAtOnceWhenNoInterstitialMayShow() throws Exception {
        useRemoteConfig("{\"time_delay_sec\":3600}");
        MainActivity main = launchMain();
        main.viewModel.getDataManager().setTimeViewBefore(System.currentTimeMillis());
        int[] runs = {0};
        ShadowLog.clear();
        main.postAdAction(() -> runs[0]++);
        assertEquals(1, runs[0]);
        assertFalse(logged("Tracking start_load_ad:[source, Admob, type, Interstitial]"));

        main.viewModel.getDataManager().setRemoveAds(true);
        ShadowLog.clear();
        main.postAdAction(() -> runs[0]++);
        FrameLayout container = new FrameLayout(main);
        main.showNativeAd(container);
        idle();
        assertEquals(2, runs[0]);
        assertEquals(0, container.getChildCount());
        assertFalse(logged("Tracking start_load_ad:[source, Admob, type, native]"));
        assertFalse(logged("Tracking start_load_ad:[source, Admob, type, Interstitial]"));
    }

    /**
     * The defaults the splash sets (ads on, AdMob first, 60 s between interstitials), with the
     * given values fetched and activated over them.
     */
    private static void useRemoteConfig(String values) throws Exception {
        FirebaseApp.initializeApp(app());
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setDefaultsAsync(R.xml.remote_config_defaults);
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), values.getBytes(StandardCharsets.UTF_8));
        System.setProperty(REMOTE_CONFIG_VALUES, file.getAbsolutePath());
        config.fetch(0);
        config.activate();
    }
}
