/*
 * Starts ReaderActivity the ways the app does and inspects what each page's WebView got through
 * loadDataWithBaseURL. Each page gets the chapter markup with the page script and style, an XHTML
 * MIME type, and a base URL under the book's files folder. Books come from downloadBook. The
 * book-detail path navigates to that screen, captures the intent "read now" starts, and then
 * launches it with open. The permission and error cases use start, answer the permission request
 * by hand and press the error dialog's button.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static com.obnorio.gutenberg.bookreader.ui.reader.ReaderTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.ui.home.HomeFragmentDirections;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;
import com.obnorio.gutenberg.bookreader.view.reader.EpubWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Opening a book in the reader: from book detail, from the library's reading tabs and from a VIEW
 * intent on an EPUB file; each spine entry becomes a page whose WebView gets the chapter with the
 * page script and style.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadBookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; the library, book detail and reader all talk to this server.
        server();
    }

    @After
    public void closeReaders() {
        // Closes any readers a test left open before the next test starts.
        closeAll();
    }

    @Test
    public void readNowOnBookDetailOpensTheBookPageByPage() throws Exception {
        // The book must be on the device before the reader starts, since the reader opens the
        // local EPUB.
        downloadBook(1);
        MainActivity main = launchMain();

        // Only the captured intent is checked here; the reader is then launched from it
        // separately.
        Intent started = readFromBookDetail(main);
        assertEquals(ReaderActivity.class.getName(), started.getComponent().getClassName());
        ReaderActivity reader = open(started).get();

        assertEquals("Pride and Prejudice", reader.getEpubDatabase().bookTitle);
        // Book 1 has three spine entries, so three chapters.
        assertEquals(3, reader.getEpubDatabase().spines.size());
        assertEquals(0, pageReader(reader).getCurrentChapterIndex());
        assertTrue(visibleTexts(reader).contains("Pride and Prejudice"));
        EpubPageFragment first = page(reader, 0);
        ShadowWebView.LoadDataWithBaseURL loaded = loaded(first);
        assertTrue(loaded.data.contains("<p>News spreads through the village"));
        assertTrue(loaded.data.contains("file:///android_asset/reader/page.js"));
        assertTrue(loaded.data.contains("file:///android_asset/reader/page.css"));
        assertEquals("application/xhtml+xml", loaded.mimeType);
        // For book 1 and its first chapter, the base URL ends with /files/1/0/.
        assertTrue(loaded.baseUrl.endsWith("/files/1/0/"));
        // The page script reaches the page fragment through the bridge.
        assertSame(first, shadowOf(webView(first)).getJavascriptInterface(EpubWebView.JS_INTERFACE));
        // The next chapter is made ahead with its own text.
        assertTrue(loaded(page(reader, 1)).data.contains("<p>At the ball the newcomer"));
    }

    @Test
    public void aBookInTheLibrarysDownloadedTabOpensInTheReader() throws Exception {
        downloadBook(1);
        MainActivity main = launchMain();
        View decor = root(main);
        // Reading from book detail puts the book on the library's Continue tab.
        readFromBookDetail(main);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_library);
        idle();
        tap(findText(decor, "Continue"));
        assertTrue(waitUntil(() -> findText(decor, "Pride and Prejudice") != null));

        tap(findText(decor, "Pride and Prejudice"));

        // Tapping the library row starts the reader; the queued intent is taken and launched.
        Intent started = shadowOf(main).getNextStartedActivity();
        ReaderActivity reader = open(started).get();
        assertEquals("Pride and Prejudice", reader.getEpubDatabase().bookTitle);
    }

    @Test
    public void viewIntentOnAnEpubFileOpensItAsTheLibraryBookWhenInTheAppsFolder() throws Exception {
        // A copy in the cache folder lies outside the app's book folder, so it opens as a plain
        // file.
        File book = new File(app().getCacheDir(), "emma.epub");
        Files.copy(downloadBook(2).toPath(), book.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(book), "application/epub+zip");
        // Resolving the VIEW intent through the package manager checks that the reader is the
        // handler for EPUB files.
        ResolveInfo handler = app().getPackageManager().resolveActivity(view, 0);
        assertEquals(ReaderActivity.class.getName(), handler.activityInfo.name);

        ReaderActivity reader = open(view.setClassName(handler.activityInfo.packageName, handler.activityInfo.name)).get();

        assertEquals("Emma", reader.getEpubDatabase().bookTitle);
        assertTrue(loaded(page(reader, 0)).data.contains("page.js"));
        // Read as a plain file, the book does not get the library book's files folder.
        assertFalse(loaded(page(reader, 0)).baseUrl.contains("/files/2/"));

        // A file in the app's own book folder is read as that library book.
        closeAll();
        // book_reader/2/book_2.epub is read as library book 2, so its base URL uses that book's
        // folder.
        File own = new File(Environment.getExternalStorageDirectory(), "book_reader/2/book_2.epub");
        own.getParentFile().mkdirs();
        Files.copy(book.toPath(), own.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ReaderActivity library = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(own))
                .setClass(app(), ReaderActivity.class)).get();
        assertTrue(loaded(page(library, 0)).baseUrl.endsWith("/files/2/0/"));
    }

    @Test
    public void withoutStorageAccessTheReaderAsksAndARefusalClosesIt() throws Exception {
        Intent intent = readIntent(1);
        shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One refusal for each of the two requested permissions.
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        ReaderActivity first = start(intent).get();
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        // The result is passed back with the same request code the activity used.
        assertEquals(1001, request.requestCode);
        first.onRequestPermissionsResult(1001, request.requestedPermissions, refused);
        // A refusal finishes the activity.
        assertTrue(first.isFinishing());

        ReaderActivity second = start(intent).get();
        // The book is added after the second start and before the grant, so the reader loads it
        // only once access is granted.
        downloadBook(1);
        // new int[2] holds two zeros, which is PERMISSION_GRANTED for both permissions.
        second.onRequestPermissionsResult(1001, request.requestedPermissions, new int[2]);
        assertTrue(waitUntil(() -> second.getEpubDatabase() != null));
        assertEquals(3, second.getEpubDatabase().spines.size());
    }

    @Test
    public void startWithoutABookShowsTheErrorDialogWhoseOkCloses() {
        // Two cases: an intent with no data, and a VIEW on a content URI.
        for (Intent intent : new Intent[]{new Intent(),
                new Intent(Intent.ACTION_VIEW, Uri.parse("content://books/emma.epub"))}) {
            ReaderActivity reader = start(intent).get();
            AlertDialog dialog = latestAlert();
            assertNotNull(dialog);
            // No book was loaded for either intent.
            assertNull(reader.getEpubDatabase());

            // Pressing OK closes the reader.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();

            assertTrue(reader.isFinishing());
        }
    }

    /** Book 1's detail screen and its "read now" button; returns the intent the tap starts. */
    private static Intent readFromBookDetail(MainActivity main) throws Exception {
        // Only the id is set; the detail screen loads the rest of the book from the server.
        Book book = new Book();
        book.setId(1);
        main.getNavController().navigate(HomeFragmentDirections.actionHomeToBookDetail(book));
        assertTrue(waitUntil(() -> findText(root(main), "read now") != null));
        click(findText(root(main), "read now"));
        // Returns the intent that the "read now" tap queued, which the caller launches or
        // inspects.
        return shadowOf(main).getNextStartedActivity();
    }
}
