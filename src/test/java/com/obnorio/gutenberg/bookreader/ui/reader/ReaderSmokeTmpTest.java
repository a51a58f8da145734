package com.obnorio.gutenberg.bookreader.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderFragment;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.epub.EpubWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ReaderSmokeTmpTest {
    @Test
    public void opens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File epub = new File(app.getCacheDir(), "sea.epub");
        Book book = new Book();
        book.getMetadata().addTitle("The Sea");
        book.addSection("Harbour", new Resource(("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>H</title></head><body><p>A whale.</p></body></html>").getBytes(StandardCharsets.UTF_8), "chapter1.xhtml"));
        book.addSection("Open", new Resource(("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>O</title></head><body><p>Grey whale.</p></body></html>").getBytes(StandardCharsets.UTF_8), "chapter2.xhtml"));
        try (OutputStream out = new FileOutputStream(epub)) { new EpubWriter().write(book, out); }
        Intent intent = new Intent(app, ReaderActivity.class);
        intent.putExtra("bookId", 77);
        intent.putExtra("path", epub.getPath());
        ActivityController<ReaderActivity> c = Robolectric.buildActivity(ReaderActivity.class, intent).setup();
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        ReaderActivity a = c.get();
        assertNotNull(a.getEpubDatabase());
        NavHostFragment nav = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_reader);
        Fragment f = nav.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(f), f instanceof PageReaderFragment);
        PageReaderFragment prf = (PageReaderFragment) f;
        System.out.println("SMOKE chapters=" + a.getEpubDatabase().chapters.size() + " page=" + prf.getCurrentChapterIndex());
        boolean page = false;
        for (Fragment child : prf.getChildFragmentManager().getFragments()) if (child instanceof EpubPageFragment) page = true;
        assertTrue("page fragment", page);
        prf.isHighlighted("chapter2.xhtml");
        for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        assertEquals(1, prf.getCurrentChapterIndex());
        EpubPageFragment epf = null;
        for (Fragment child : prf.getChildFragmentManager().getFragments()) if (child instanceof EpubPageFragment) epf = (EpubPageFragment) child;
        epf.onReceiveHighlights("[{\"rangy\":\"0$5$h1\",\"type\":\"Green\",\"content\":\"A wha\"}]");
        for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(com.obnorio.gutenberg.bookreader.R.id.content) == null ? null : null;
        System.out.println("SMOKE highlights=" + com.obnorio.gutenberg.bookreader.data.model.reader.sqlite.HighLightTable.getAllHighlights("77").size());
        android.view.View fab = prf.getView().findViewById(com.obnorio.gutenberg.bookreader.R.id.floating_configuration);
        fab.performClick();
        for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        System.out.println("SMOKE dialogs=" + prf.getChildFragmentManager().getFragments());
        android.view.View speech = prf.getView().findViewById(com.obnorio.gutenberg.bookreader.R.id.floating_text);
        speech.performClick();
        for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        System.out.println("SMOKE dialogs2=" + prf.getChildFragmentManager().getFragments());
        c.pause().stop().destroy();
    }
}
