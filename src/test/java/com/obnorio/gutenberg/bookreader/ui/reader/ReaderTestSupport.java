package com.obnorio.gutenberg.bookreader.ui.reader;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.server;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationDialog;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderFragment;
import com.obnorio.gutenberg.bookreader.utils.BookFileUtils;
import com.obnorio.gutenberg.bookreader.view.reader.EpubWebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps of the reader tests: a book of the stand-in server downloaded where the app keeps its
 * books, ReaderActivity started with an intent and waited for until its pages exist, and the parts
 * of a page (its WebView, the page load the host reports).
 */
final class ReaderTestSupport {

    private ReaderTestSupport() {
    }

    /** Storage permission granted and book N of the server saved as the app's download of it. */
    static File downloadBook(int bookId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File book = new File(BookFileUtils.getBookFilePath(app, bookId));
        book.getParentFile().mkdirs();
        try (InputStream in = new URL(server().getApiUrl() + "/book/download?book_id=" + bookId).openStream()) {
            Files.copy(in, book.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return book;
    }

    /** Book N downloaded, and the intent the library opens it with. */
    static Intent readIntent(int bookId) throws Exception {
        File book = downloadBook(bookId);
        return new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("bookId", bookId).putExtra("path", book.getPath());
    }

    private static final List<ActivityController<ReaderActivity>> started = new ArrayList<>();

    /** The reader started with the intent and brought to the front. */
    static ActivityController<ReaderActivity> start(Intent intent) {
        ActivityController<ReaderActivity> controller =
                Robolectric.buildActivity(ReaderActivity.class, intent).setup();
        started.add(controller);
        return controller;
    }

    /** Closes the readers a test started, so their pages leave the app-wide event bus. */
    static void closeAll() {
        for (ActivityController<ReaderActivity> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /** The reader started with the intent, once its book is parsed and its first page made. */
    static ActivityController<ReaderActivity> open(Intent intent) throws Exception {
        ActivityController<ReaderActivity> controller = start(intent);
        ReaderActivity reader = controller.get();
        assertTrue(waitUntil(() -> reader.getEpubDatabase() != null
                && page(reader, pageReader(reader).getCurrentChapterIndex()) != null));
        return controller;
    }

    static PageReaderFragment pageReader(ReaderActivity reader) {
        NavHostFragment host = (NavHostFragment) reader.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_reader);
        return (PageReaderFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The reader's toolbar (title, search and the book's menu). */
    static androidx.appcompat.widget.Toolbar toolbar(ReaderActivity reader) {
        android.view.ViewGroup root = (android.view.ViewGroup) pageReader(reader).getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof androidx.appcompat.widget.Toolbar) {
                return (androidx.appcompat.widget.Toolbar) root.getChildAt(i);
            }
        }
        throw new AssertionError("no toolbar");
    }

    /** The page fragment of chapter index, or null while the pager has not made it. */
    static EpubPageFragment page(ReaderActivity reader, int index) {
        for (Fragment f : pageReader(reader).getChildFragmentManager().getFragments()) {
            if (f instanceof EpubPageFragment && f.getView() != null
                    && f.getArguments().getInt("position") == index) {
                return (EpubPageFragment) f;
            }
        }
        return null;
    }

    static EpubWebView webView(EpubPageFragment page) {
        return page.getView().findViewById(R.id.web_view);
    }

    static ShadowWebView.LoadDataWithBaseURL loaded(EpubPageFragment page) {
        return shadowOf(webView(page)).getLastLoadDataWithBaseURL();
    }

    /** The settings sheet opened from the reader's floating menu; returns its view. */
    static View openSettings(ReaderActivity reader) {
        View root = pageReader(reader).getView();
        root.findViewById(R.id.floating_control).performClick();
        root.findViewById(R.id.floating_configuration).performClick();
        AppTestSupport.idle();
        for (Fragment f : pageReader(reader).getChildFragmentManager().getFragments()) {
            if (f instanceof ConfigurationDialog) {
                return f.getView();
            }
        }
        throw new AssertionError("no settings sheet");
    }

    /** A tap on the text: taken by the nearest clickable view around it, as a touch would be. */
    static void tap(View text) {
        View view = text;
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppTestSupport.idle();
    }

    /** The host's part: the WebView reports its page loaded to the app's WebViewClient. */
    static void finishLoading(EpubPageFragment page) {
        EpubWebView web = webView(page);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        AppTestSupport.idle();
    }
}
