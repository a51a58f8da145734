package com.obnorio.gutenberg.bookreader.ui.reader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.epub.EpubWriter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Steps of the reader job tests beside ReaderTestSupport's: a small EPUB made with epublib,
 * ReaderActivity launched with it through MyApp and the DI graph, and the page's parts (its
 * WebView, calls on the JavaScript bridge).
 */
final class ReaderSteps {

    /** Chapter bodies of the test book; "whale" is found in both chapters. */
    static final String CHAPTER_ONE = "<p>A whale swam by the harbour.</p><p>The gulls cried.</p>";
    static final String CHAPTER_TWO = "<p>Grey whale and white whale met.</p>";

    private ReaderSteps() {
    }

    /** Writes a two-chapter EPUB ("Harbour", "Open Sea") into the cache folder. */
    static File writeBook(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File epub = new File(app.getCacheDir(), name);
        Book book = new Book();
        book.getMetadata().addTitle("The Sea");
        book.addSection("Harbour", chapter("chapter1.xhtml", "Harbour", CHAPTER_ONE));
        book.addSection("Open Sea", chapter("chapter2.xhtml", "Open Sea", CHAPTER_TWO));
        try (OutputStream out = new FileOutputStream(epub)) {
            new EpubWriter().write(book, out);
        }
        return epub;
    }

    private static Resource chapter(String href, String title, String body) {
        String html = "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + title
                + "</title></head><body>" + body + "</body></html>";
        return new Resource(html.getBytes(StandardCharsets.UTF_8), href);
    }

    /**
     * Launches the reader on the book (storage permission granted as the user would) and waits
     * until its first page fragment is there; ReaderTestSupport.closeAll closes it.
     */
    static ActivityController<ReaderActivity> launchReader(int bookId, File epub) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, ReaderActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("path", epub.getPath());
        return ReaderTestSupport.open(intent);
    }

    /** The page has finished loading (the host's part); returns its WebView. */
    static WebView finishLoading(EpubPageFragment page) {
        ReaderTestSupport.finishLoading(page);
        return ReaderTestSupport.webView(page);
    }

    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs a JavaScript-bridge call on a thread of its own, as the page's calls come. */
    static void fromPage(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call, "JavaBridge");
        thread.start();
        thread.join();
        AppTestSupport.idle();
    }
}
