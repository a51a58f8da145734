package com.obnorio.gutenberg.bookreader.download;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DownloadBookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    @Test
    public void explore() throws Exception {
        MainActivity main = launchMain();
        View decor = main.getWindow().getDecorView();
        com.obnorio.gutenberg.bookreader.data.model.api.Book book = new com.obnorio.gutenberg.bookreader.data.model.api.Book();
        book.setId(2);
        main.getNavController().navigate(com.obnorio.gutenberg.bookreader.ui.home.HomeFragmentDirections.actionHomeToBookDetail(book));
        idle();
        System.out.println("DEST " + main.getNavController().getCurrentDestination());
        waitUntil(() -> findText(decor, "get") != null);
        System.out.println("TEXTS " + visibleTexts(main));
        findText(decor, "get").performClick();
        idle();
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        System.out.println("REQ " + (req == null ? null : req.requestCode + " " + java.util.Arrays.toString(req.requestedPermissions)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DownloadManager dm = main.getSystemService(DownloadManager.class);
        ShadowDownloadManager sdm = shadowOf(dm);
        System.out.println("COUNT " + sdm.getRequestCount());
        for (long id = 0; id < 5; id++) {
            DownloadManager.Request r = sdm.getRequest(id);
            if (r != null) System.out.println("R " + id + " " + shadowOf(r).getUri() + " -> " + shadowOf(r).getDestination());
        }
        System.out.println("TEXTS " + visibleTexts(main));
        DownloadManager.Request r = sdm.getRequest(0);
        ShadowDownloadManager.ShadowRequest sr = shadowOf(r);
        java.io.File dest = new java.io.File(sr.getDestination().getPath());
        System.out.println("PARENT EXISTS " + dest.getParentFile().exists());
        sr.setStatus(DownloadManager.STATUS_RUNNING);
        sr.setTotalSize(1000);
        sr.setBytesSoFar(420);
        boolean ok = waitUntil(() -> { android.widget.ProgressBar pb = findProgress(decor); return pb != null && pb.getProgress() == 42; });
        System.out.println("PROGRESS " + ok);
        dest.getParentFile().mkdirs();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(sr.getUri().toString()).openConnection();
        try (java.io.InputStream in = c.getInputStream()) { java.nio.file.Files.copy(in, dest.toPath()); }
        sr.setBytesSoFar(1000);
        sr.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle();
        System.out.println("NOTIFS " + shadowOf(main.getSystemService(android.app.NotificationManager.class)).getAllNotifications());
        System.out.println("TEXTS " + visibleTexts(main));
        findText(decor, "read now").performClick();
        idle();
        System.out.println("NEXT " + shadowOf(main).getNextStartedActivity());
    }

    static android.widget.ProgressBar findProgress(View v) {
        if (v instanceof android.widget.ProgressBar && v.isShown() && !((android.widget.ProgressBar) v).isIndeterminate()) return (android.widget.ProgressBar) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { android.widget.ProgressBar p = findProgress(((android.view.ViewGroup) v).getChildAt(i)); if (p != null) return p; }
        return null;
    }
}
