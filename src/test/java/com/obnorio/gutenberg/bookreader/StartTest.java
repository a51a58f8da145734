package com.obnorio.gutenberg.bookreader;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.idle;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.logged;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.serverData;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.startLauncher;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.textsInWindow;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The start: the stand-in server on a free localhost port, the app launched from
 * the manifest's launcher activity through the real MyApp, the splash handing over to MainActivity,
 * the home screen loaded from the server. Prints the screen's visible texts, one per line, and saves
 * target/start.png. Run it with {@code mvn -B -ntp test -Dtest=StartTest}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** The system property the remote-config stand-in reads its values file from. */
    private static final String REMOTE_CONFIG_VALUES = "firebase.remoteconfig.values";

    /**
     * Runs before the application is made, so before anything reads ApiUrls.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @After
    public void clearRemoteConfigValues() {
        System.clearProperty(REMOTE_CONFIG_VALUES);
    }

    @Test
    public void startShowsHomeWithBooksFromServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MyApp);

        Activity splash = startLauncher();
        assertTrue(splash instanceof SplashActivity);

        // With no values file the fetch fails and the XML defaults stand: no prompt, main opens.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Set<String> titles = new LinkedHashSet<>();
        collectTitles(serverData("/book/overview"), titles);
        assertFalse("the server's overview lists no book", titles.isEmpty());
        waitUntil(() -> !Collections.disjoint(textsInWindow(main), titles));
        List<String> texts = textsInWindow(main);

        System.out.println("---- screen ----");
        for (String text : texts) {
            System.out.println(text);
        }
        System.out.println("----------------");
        savePng(main, new File("target/start.png"));

        assertFalse("no book from the server is shown: " + texts, Collections.disjoint(texts, titles));
        assertEquals(R.id.navigation_home, main.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void splashAsksForUpdateWhenRemoteConfigSaysSo() throws Exception {
        File values = File.createTempFile("remote-config", ".json");
        values.deleteOnExit();
        Files.write(values.toPath(), ("{\"update_setting\":{\"switch_app_enable\":false,\"update_enable\":true,"
                + "\"update_force\":true,\"update_version\":100000,\"update_title\":\"New version\","
                + "\"update_msg\":\"Please update the app.\"}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(REMOTE_CONFIG_VALUES, values.getAbsolutePath());
        try {
            Activity splash = startLauncher();

            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull("no update prompt", dialog);
            assertTrue(dialog.isShowing());
            assertEquals("Quit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            assertNull("main opened behind the prompt", shadowOf(splash).getNextStartedActivity());

            // A forced update's "Quit" closes the splash without opening the main screen.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // The remote config instance outlives this test: activate empty values so the
            // defaults stand again for the next start.
            Files.write(values.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            config.fetch(0);
            config.activate();
        }
    }

    /**
     * On KitKat the app first installs a current security provider through Play services; on a
     * device without them (as here) the install fails, the app logs it and starts as usual.
     */
    @Test
    public void kitKatStartLogsTheFailedSecurityProviderInstall() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        try {
            RuntimeEnvironment.getApplication().onCreate();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(waitUntil(() -> logged("ProviderInstaller install failed")));

        Intent next = shadowOf(startLauncher()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void notificationWithBookIdOpensBookDetailAndBackReturnsHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("type_notify", 1000);
        intent.putExtra("book_id", "1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();

        assertEquals(R.id.bookDetailFragment, main.getNavController().getCurrentDestination().getId());

        // Back leaves the detail for the home screen it was opened over.
        main.onBackPressed();
        idle();
        assertEquals(R.id.navigation_home, main.getNavController().getCurrentDestination().getId());
        assertFalse(main.isFinishing());
    }

    private static void collectTitles(JsonElement element, Set<String> titles) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                collectTitles(item, titles);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("title") && object.get("title").isJsonPrimitive()) {
                titles.add(object.get("title").getAsString());
            }
            for (String key : object.keySet()) {
                collectTitles(object.get(key), titles);
            }
        }
    }

    private static void savePng(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
