/*
 * Drives MainActivity through a book's detail page: tapping "get" asks for storage permission if
 * it is not held, then queues one DownloadManager request for the book's download URL on the test
 * server. The shadowed request stands in for the system download, so the test sets its status and
 * byte counts itself, and completeLastDownload ends it with a local file. After completion a
 * notification keyed by the book id is posted and the page offers "read now", which starts
 * ReaderActivity with the file's path. A failed or refused download leaves "get" on the page, and
 * tapping the notification from another page brings the downloaded book back.
 */
package com.obnorio.gutenberg.bookreader.download;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailFragmentDirections;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.time.Duration;

import io.reactivex.schedulers.Schedulers;

/**
 * A book's EPUB downloaded from its detail page through DownloadManager, with progress,
 * the completion notification and the local file that makes the page offer Read.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadBookTest {

    /**
     * Granted ahead of launch in two tests, so tapping "get" skips the runtime permission request
     * and queues the download at once.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Runs once before any test in the class, so the server is up before the first activity loads
     * book details.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    @Test
    public void downloadFromDetailThenRead() throws Exception {
        MainActivity main = launchMain();
        View decor = root(main);
        openDetail(main, 2);
        // The title and the "get" button appear only after the page has loaded the book, so the
        // test polls for both before clicking.
        assertTrue(waitUntil(() -> findText(decor, "Emma") != null && findText(decor, "get") != null));

        // "get" asks for storage first; the user grants it.
        findText(decor, "get").performClick();
        // Answers the pending permission request as granted; the idleFor after it lets the work
        // the grant posts to the main looper run.
        answerPermissions(main, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The shadow exposes the queued requests and lets the test drive their status in place of
        // the system.
        ShadowDownloadManager manager = shadowOf(main.getSystemService(DownloadManager.class));
        assertEquals(1, manager.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(0));
        // The URL is the API base plus the download path with book_id=2, the id the page was
        // opened with.
        assertEquals(server().getApiUrl() + "/book/download?book_id=2", request.getUri().toString());

        // Progress reported by DownloadManager reaches the page through the INTENT_DOWNLOAD broadcast.
        request.setStatus(DownloadManager.STATUS_RUNNING);
        // 420 of 1000 bytes is 42 percent, which the page must show on its progress bar; waitUntil
        // polls because the value arrives by broadcast.
        request.setTotalSize(1000);
        request.setBytesSoFar(420);
        assertTrue(waitUntil(() -> shownProgress(decor) == 42));

        // Marks the last queued download complete and returns the file it left on disk.
        File book = completeLastDownload(main);

        assertTrue(book.length() > 0);
        // The notification id is the book id, so book 2's notification is looked up as 2.
        Notification notification = notifications().getNotification(2);
        assertEquals("Emma", shadowOf(notification).getContentTitle().toString());
        assertEquals("Book Download completed", shadowOf(notification).getContentText().toString());
        assertTrue(waitUntil(() -> findText(decor, "read now") != null));

        // Only a completed download with a local file turns the button into "read now", and its
        // click starts the reader with that book's id and path.
        findText(decor, "read now").performClick();
        idle();
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("bookId", 0));
        assertEquals(book.getPath(), reader.getStringExtra("path"));
        // Reading puts the book on the library's Continue list.
        assertTrue(waitUntil(() -> main.viewModel.getDataManager().observeReadingBookState(2)
                .subscribeOn(Schedulers.io()).blockingFirst()));
    }

    /**
     * With storage refused, no request reaches DownloadManager and the page still offers "get".
     */
    @Test
    public void deniedStoragePermissionStartsNoDownload() throws Exception {
        MainActivity main = launchMain();
        View decor = root(main);
        openDetail(main, 2);
        assertTrue(waitUntil(() -> findText(decor, "get") != null));

        findText(decor, "get").performClick();
        answerPermissions(main, false);
        // Two seconds of main-looper time give any delayed work the chance to queue a download
        // before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(0, shadowOf(main.getSystemService(DownloadManager.class)).getRequestCount());
        assertNotNull(findText(decor, "get"));
    }

    @Test
    public void failedDownloadIsNotifiedAndPageOffersGetAgain() throws Exception {
        // Granted before launch so the click starts the download directly.
        shadowOf(app()).grantPermissions(STORAGE);
        MainActivity main = launchMain();
        View decor = root(main);
        openDetail(main, 3);
        assertTrue(waitUntil(() -> findText(decor, "get") != null));

        // With the permission held the download starts at once, without a request.
        findText(decor, "get").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No runtime request was made, proving the held permission was used.
        assertNull(shadowOf(main).getLastRequestedPermission());
        ShadowDownloadManager manager = shadowOf(main.getSystemService(DownloadManager.class));
        assertEquals(1, manager.getRequestCount());

        // DownloadManager ends without a file.
        shadowOf(manager.getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        // A completion broadcast for download id 0, the one request queued here, after its status
        // was set to failed.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle();

        // Book 3's notification, keyed by its id, reports the failure.
        Notification notification = notifications().getNotification(3);
        assertEquals("Book Download failed", shadowOf(notification).getContentText().toString());
        assertTrue(waitUntil(() -> findText(decor, "get") != null));
        // With no file, the page goes back to "get" and never shows "read now".
        assertNull(findText(decor, "read now"));
    }

    @Test
    public void notificationTapOpensTheDownloadedBook() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        // The controller is kept so a new intent can be delivered to the running activity later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View decor = root(main);
        openDetail(main, 2);
        assertTrue(waitUntil(() -> findText(decor, "get") != null));
        findText(decor, "get").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        completeLastDownload(main);

        // Meanwhile the user has gone on to another book.
        openDetail(main, 5);
        assertTrue(waitUntil(() -> findText(decor, "A Study in Scarlet") != null));

        Notification notification = notifications().getNotification(2);
        // The intent wrapped in the notification's PendingIntent, read without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Delivers the tap to the existing activity as a new intent instead of starting another
        // one.
        controller.newIntent(tap);

        assertTrue(waitUntil(() -> findText(decor, "Emma") != null && findText(decor, "read now") != null));
        // The tap lands on the detail page, now showing book 2 with "read now".
        assertEquals(R.id.bookDetailFragment, main.getNavController().getCurrentDestination().getId());
    }

    /**
     * Builds a Book carrying only its id and navigates with the generated directions; the page
     * loads the rest, which is why callers wait for the title.
     */
    private static void openDetail(MainActivity main, int bookId) {
        Book book = new Book();
        book.setId(bookId);
        main.getNavController().navigate(
                BookDetailFragmentDirections.actionNavigationBookDetailToBookDetailFragment(book));
        idle();
    }

    /** The progress of the shown horizontal progress bar, or -1. */
    private static int shownProgress(View view) {
        // Picks the first visible determinate bar; indeterminate spinners carry no progress value
        // and are skipped.
        for (ProgressBar bar : views(view, ProgressBar.class)) {
            if (bar.isShown() && !bar.isIndeterminate()) {
                return bar.getProgress();
            }
        }
        return -1;
    }
}
