package com.obnorio.gutenberg.bookreader.ui.reader;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static com.obnorio.gutenberg.bookreader.ui.reader.ReaderTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.ui.home.HomeFragmentDirections;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;
import com.obnorio.gutenberg.bookreader.view.reader.EpubWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

/**
 * Opening a book in the reader: from book detail, from the library's reading tabs and from a VIEW
 * intent on an EPUB file; each spine entry becomes a page whose WebView gets the chapter with the
 * page script and style.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadBookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    @Test
    public void readNowOnBookDetailOpensTheBookPageByPage() throws Exception {
        File file = downloadBook(1);
        MainActivity main = launchMain();
        Book book = new Book();
        book.setId(1);
        main.getNavController().navigate(HomeFragmentDirections.actionHomeToBookDetail(book));
        View decor = main.getWindow().getDecorView();
        assertTrue(waitUntil(() -> findText(decor, "read now") != null));

        findText(decor, "read now").performClick();
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), started.getComponent().getClassName());
        ReaderActivity reader = open(started).get();

        assertEquals("Pride and Prejudice", reader.getEpubDatabase().bookTitle);
        assertEquals(3, reader.getEpubDatabase().spines.size());
        assertEquals(0, pageReader(reader).getCurrentChapterIndex());
        assertTrue(visibleTexts(reader).contains("Pride and Prejudice"));
        EpubPageFragment first = page(reader, 0);
        ShadowWebView.LoadDataWithBaseURL loaded = loaded(first);
        assertTrue(loaded.data.contains("<p>News spreads through the village"));
        assertTrue(loaded.data.contains("file:///android_asset/reader/page.js"));
        assertTrue(loaded.data.contains("file:///android_asset/reader/page.css"));
        assertEquals("application/xhtml+xml", loaded.mimeType);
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
        Book book = new Book();
        book.setId(1);
        main.getNavController().navigate(HomeFragmentDirections.actionHomeToBookDetail(book));
        View decor = main.getWindow().getDecorView();
        assertTrue(waitUntil(() -> findText(decor, "read now") != null));
        // Reading from book detail puts the book in the library.
        findText(decor, "read now").performClick();
        idle();
        shadowOf(main).getNextStartedActivity();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.navigation))
                .setSelectedItemId(R.id.navigation_library);
        idle();
        System.out.println("LIB " + visibleTexts(main));
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.pager_library)).setCurrentItem(1);
        assertTrue(waitUntil(() -> findText(decor, "Pride and Prejudice") != null));
        System.out.println("LIB " + visibleTexts(main));
        View row = findText(decor, "Pride and Prejudice");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();

        Intent started = shadowOf(main).getNextStartedActivity();
        ReaderActivity reader = open(started).get();
        assertEquals("Pride and Prejudice", reader.getEpubDatabase().bookTitle);
    }

    @Test
    public void viewIntentOnAnEpubFileOpensIt() throws Exception {
        File book = new File(RuntimeEnvironment.getApplication().getCacheDir(), "emma.epub");
        java.nio.file.Files.copy(downloadBook(2).toPath(), book.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(book));

        ReaderActivity reader = open(view).get();

        assertEquals("Emma", reader.getEpubDatabase().bookTitle);
        assertTrue(loaded(page(reader, 0)).data.contains("page.js"));
    }

    @Test
    public void startWithoutABookShowsTheErrorDialogWhoseOkCloses() {
        for (Intent intent : new Intent[]{new Intent(),
                new Intent(Intent.ACTION_VIEW, Uri.parse("content://books/emma.epub"))}) {
            ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNull(reader.getEpubDatabase());

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();

            assertTrue(reader.isFinishing());
        }
    }
}
