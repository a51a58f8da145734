package com.obnorio.gutenberg.bookreader.ui.reader;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationDialog;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderFragment;
import com.obnorio.gutenberg.bookreader.view.reader.EpubWebView;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.epub.EpubWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps of the reader tests: a book of the stand-in server downloaded where the app keeps its
 * books, or a small two-chapter EPUB made with epublib; ReaderActivity started with it and waited
 * for until its pages exist; the parts of a page (its WebView, the page load the host reports,
 * calls on the JavaScript bridge, the text-selection menu the host starts on it).
 */
final class ReaderTestSupport {

    private static final List<ActivityController<ReaderActivity>> started = new ArrayList<>();

    private ReaderTestSupport() {
    }

    /** Storage permission granted, as the user would. */
    private static Application grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return app;
    }

    /** Storage permission granted and book N of the server saved as the app's download of it. */
    static File downloadBook(int bookId) throws Exception {
        grantStorage();
        return AppTestSupport.storeBookFile(bookId);
    }

    /** The intent the library opens book N at the file with. */
    static Intent readIntent(int bookId, File book) {
        return new Intent(grantStorage(), ReaderActivity.class)
                .putExtra("bookId", bookId).putExtra("path", book.getPath());
    }

    /** Book N downloaded, and the intent the library opens it with. */
    static Intent readIntent(int bookId) throws Exception {
        return readIntent(bookId, downloadBook(bookId));
    }

    /**
     * Writes a two-chapter EPUB ("The Sea": "Harbour" with "A whale swam by the harbour. The gulls
     * cried.", "Open Sea" with "Grey whale and white whale met.") into the cache folder.
     */
    static File writeBook(String name) throws Exception {
        File epub = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Book book = new Book();
        book.getMetadata().addTitle("The Sea");
        book.addSection("Harbour", chapter("chapter1.xhtml", "Harbour",
                "<p>A whale swam by the harbour.</p><p>The gulls cried.</p>"));
        book.addSection("Open Sea", chapter("chapter2.xhtml", "Open Sea", "<p>Grey whale and white whale met.</p>"));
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

    /** The reader opened on a book written with writeBook under the id. */
    static ActivityController<ReaderActivity> openBook(int bookId, String name) throws Exception {
        return open(readIntent(bookId, writeBook(name)));
    }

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
    static Toolbar toolbar(ReaderActivity reader) {
        return pageReader(reader).getBinding().toolbar;
    }

    /** The reader's drawer (contents, highlights), opened. */
    static DrawerLayout openDrawer(ReaderActivity reader) {
        DrawerLayout drawer = reader.getBinding().drawerLayout;
        drawer.openDrawer(GravityCompat.START, false);
        AppTestSupport.idle();
        return drawer;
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

    /** The host's part: the WebView reports its page loaded to the app's WebViewClient; returns it. */
    static EpubWebView finishLoading(EpubPageFragment page) {
        EpubWebView web = webView(page);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        AppTestSupport.idle();
        return web;
    }

    /** Runs a JavaScript-bridge call on a thread of its own, as the page's calls come. */
    static void fromPage(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call, "JavaBridge");
        thread.start();
        thread.join();
        AppTestSupport.idle();
    }

    /**
     * The host's part when the user selects text: WebView starts its own selection menu (with its
     * Copy item) on itself as a floating action mode; returns the menu shown.
     */
    static ActionMode selectText(EpubWebView web) {
        ActionMode mode = web.startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.add(Menu.NONE, android.R.id.copy, Menu.NONE, "Copy");
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        }, ActionMode.TYPE_FLOATING);
        AppTestSupport.idle();
        return mode;
    }

    /** The floating menu the window shows now, or null. */
    static ActionMode shownMenu(ReaderActivity reader) {
        return ReflectionHelpers.getField(reader.getWindow().getDecorView(), "mFloatingActionMode");
    }

    /** Titles of the menu's visible items. */
    static List<String> titles(ActionMode mode) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mode.getMenu().size(); i++) {
            if (mode.getMenu().getItem(i).isVisible()) {
                titles.add(mode.getMenu().getItem(i).getTitle().toString());
            }
        }
        return titles;
    }

    /** A tap on the menu item with this title. */
    static void choose(ActionMode mode, String title) {
        for (int i = 0; i < mode.getMenu().size(); i++) {
            MenuItem item = mode.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                mode.getMenu().performIdentifierAction(item.getItemId(), 0);
                AppTestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }
}
