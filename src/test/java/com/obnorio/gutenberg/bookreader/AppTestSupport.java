package com.obnorio.gutenberg.bookreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnorio.gutenberg.bookreader.stub.ApiServer;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.utils.BookFileUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared steps of the job tests: the stand-in server (start it in a @BeforeClass, before anything
 * reads ApiUrls), MainActivity launched through MyApp and the DI graph, and waiting for work on
 * Rx's io threads while the main looper runs.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static ApiServer server() throws IOException {
        return ApiServer.shared();
    }

    public static MainActivity launchMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Starts the app as the launcher does: the splash (remote config with its XML defaults), then
     * the MainActivity it opens. The controller can hand the activity new intents.
     */
    public static ActivityController<MainActivity> startFromLauncher() {
        Activity splash = startLauncher();
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    /** Starts the activity the manifest names as launcher (the splash), as the home screen does. */
    @SuppressWarnings("unchecked")
    public static Activity startLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launcher == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds; returns whether it
     * held.
     */
    public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
            idle();
        }
        return true;
    }

    /** The texts of the shown TextViews under the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), false, texts);
        return texts;
    }

    /** Like visibleTexts, but only what lies inside the window (not rows scrolled off, not other pages). */
    public static List<String> textsInWindow(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), true, texts);
        return texts;
    }

    /** The texts of the shown TextViews under the view (a dialog's, say), in layout order. */
    public static List<String> textsUnder(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, false, texts);
        return texts;
    }

    /** The first view under the view (itself included) with the content description, or null. */
    public static View withDescription(View view, String description) {
        for (View found : views(view, View.class)) {
            if (description.contentEquals(String.valueOf(found.getContentDescription()))) {
                return found;
            }
        }
        return null;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first shown view whose text is the given one, or null. */
    public static TextView findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views of the type under the view (itself included), shown or not, in layout order. */
    public static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        collectViews(view, type, found);
        return found;
    }

    /** The first view of the type under the view, shown or not, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        List<T> found = views(view, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first TextView under the view with the text, shown or not, or null. */
    public static TextView withText(View view, String text) {
        for (TextView found : views(view, TextView.class)) {
            if (text.contentEquals(found.getText())) {
                return found;
            }
        }
        return null;
    }

    /** The item view of the list whose subtree shows the text, or null. */
    public static View itemShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest parent that takes the click. */
    public static void click(View view) {
        if (view == null) {
            throw new AssertionError("nothing to click");
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Clicks the first view in the subtree that takes clicks (an item's card or cover, say). */
    public static void clickIn(View view) {
        for (View found : views(view, View.class)) {
            if (found.hasOnClickListeners()) {
                found.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("nothing to click in " + view);
    }

    /** Clicks the up arrow of the first toolbar under the view. */
    public static void clickUp(View view) {
        Toolbar toolbar = first(view, Toolbar.class);
        if (toolbar == null || toolbar.getNavigationIcon() == null) {
            throw new AssertionError("no toolbar with an up arrow in " + view);
        }
        for (ImageButton button : views(toolbar, ImageButton.class)) {
            if (button.getDrawable() == toolbar.getNavigationIcon()) {
                click(button);
                return;
            }
        }
        throw new AssertionError("the toolbar shows no up arrow");
    }

    /** The fragment the main nav host shows now. */
    public static Fragment shown(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits until the nav host shows the given destination and its fragment has its view. */
    public static boolean waitForDestination(MainActivity activity, int destinationId) throws Exception {
        return waitUntil(() -> activity.getNavController().getCurrentDestination().getId() == destinationId
                && shown(activity) != null && shown(activity).getView() != null);
    }

    /** Clicks the bottom navigation item, waits until its destination shows and returns its fragment. */
    public static Fragment openNavItem(MainActivity activity, int itemId) throws Exception {
        click(activity.findViewById(itemId));
        if (!waitForDestination(activity, itemId)) {
            throw new AssertionError("the navigation item did not open its destination");
        }
        return shown(activity);
    }

    /** The "data" of the stand-in server's answer to a GET of an API path such as "/book/latest?limit=5". */
    public static JsonElement serverData(String pathAndQuery) throws Exception {
        return serverData(pathAndQuery, null);
    }

    /** The "data" of the server's answer to a GET, asked as the signed-in reader {"token", "user"} (or nobody). */
    public static JsonElement serverData(String pathAndQuery, JsonObject login) throws Exception {
        return answer(open(pathAndQuery, login)).get("data");
    }

    /** The whole answer {"success", "data", "message"} of a POST, sent as the reader (or nobody). */
    public static JsonObject serverPost(String path, JsonObject body, JsonObject login) throws Exception {
        HttpURLConnection connection = open(path, login);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return answer(connection);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The alarms the app has set. */
    public static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** Drops every scheduled alarm, as a reboot does. */
    public static void clearAlarms() {
        ((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).cancelAll();
    }

    /** The notifications the app has posted. */
    public static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Answers the activity's last permission request as the system's dialog would: grants (or
     * denies) every permission asked for and delivers the result.
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission was requested");
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The system's path, which also lets the activity ask again later.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, data));
        idle();
    }

    /**
     * DownloadManager's part of the last enqueued download: fetches its URI
     * from the stand-in server to its destination, marks it successful and broadcasts
     * ACTION_DOWNLOAD_COMPLETE. Returns the file written.
     */
    public static File completeLastDownload(Context context) throws IOException {
        ShadowDownloadManager manager = shadowOf(context.getSystemService(DownloadManager.class));
        long id = manager.getRequestCount() - 1;
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(id));
        File destination = new File(request.getDestination().getPath());
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            connection.disconnect();
        }
        request.setTotalSize(destination.length());
        request.setBytesSoFar(destination.length());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        return destination;
    }

    /** Whether a log line with exactly this message was written. */
    public static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    /** The last dialog opened, if it is an AlertDialog still showing; else null. */
    public static androidx.appcompat.app.AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()
                ? (androidx.appcompat.app.AlertDialog) dialog : null;
    }

    public static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The book's EPUB from the stand-in server, put where a finished download leaves it. */
    public static File storeBookFile(int bookId) throws IOException {
        File file = new File(BookFileUtils.getBookFilePath(app(), bookId));
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(server().getApiUrl() + "/book/download?book_id=" + bookId).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    private static HttpURLConnection open(String path, JsonObject login) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server().getApiUrl() + path).openConnection();
        if (login != null) {
            connection.setRequestProperty("access-token", login.get("token").getAsString());
            connection.setRequestProperty("user-id", login.getAsJsonObject("user").get("user_id").getAsString());
        }
        return connection;
    }

    private static JsonObject answer(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    private static <T extends View> void collectViews(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViews(group.getChildAt(i), type, found);
            }
        }
    }

    private static void collectTexts(View view, boolean inWindow, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && (!inWindow || view.getGlobalVisibleRect(new Rect()))) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), inWindow, texts);
            }
        }
    }
}
