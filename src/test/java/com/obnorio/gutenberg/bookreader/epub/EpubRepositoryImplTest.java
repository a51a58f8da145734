/*
 * Builds a two-chapter EPUB with epublib, writes it to the cache folder and opens it through the
 * factory-made EpubRepository under book id "77", as the reader would. The first test checks the
 * title, chapters, spine pages and the copied style sheet, then runs searchBook over the opened
 * book for several queries. The second test opens a path that was never written and expects a
 * FileNotFoundException with no value emitted.
 */
package com.obnorio.gutenberg.bookreader.epub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchQueryResults;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchResult;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.epub.EpubWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Opens an EPUB made here with epublib through EpubRepositoryImpl, as the reader does, and
 * searches it. The repository needs only a context, so a plain Application hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EpubRepositoryImplTest {

    @Test
    public void opensChaptersAndSearchesTheirText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File epub = new File(context.getCacheDir(), "sea.epub");
        writeBook(epub);
        EpubRepository repository = EpubRepositoryFactory.newInstance(context);

        // openEpub returns an Observable; blockingFirst waits for the first emitted EpubDatabase.
        EpubDatabase database = repository.openEpub("77", epub.getPath()).blockingFirst();

        assertEquals("The Sea", database.bookTitle);
        assertEquals(2, database.chapters.size());
        // Chapter names come from the section titles, in the order writeBook added them.
        assertEquals("Harbour", database.chapters.get(0).getName());
        assertEquals("Open Water", database.chapters.get(1).getName());
        assertEquals(2, database.spines.size());
        // Spine hrefs are the ones page() assigned, chapter2.xhtml for "Open Water".
        assertEquals("chapter2.xhtml", database.spines.get(1).getOriginalHref());
        // The newline written inside the second chapter survives in the page HTML.
        assertTrue(database.spines.get(1).getHtml().contains("grey\nwhale"));
        // The style sheet is copied into the book's folder for the pages.
        assertTrue(new File(context.getFilesDir(), "77/style.css").isFile());

        // A case-insensitive search for "Whale" finds three hits: "whale" in Harbour, then
        // "grey\nwhale" and "WHALE" in Open Water, counted 0 and 1 within that chapter.
        SearchQueryResults results = repository.searchBook("Whale", database).blockingFirst();

        assertEquals(3, results.getSearchResultList().size());
        SearchResult first = results.getSearchResultList().get(0);
        assertEquals("Harbour", first.getTitle());
        assertEquals("chapter1.xhtml", first.getOriginalHref());
        assertEquals("whale", first.getMatchQuery());
        assertEquals(0, first.getOccurrenceInChapter());
        SearchResult last = results.getSearchResultList().get(2);
        assertEquals("Open Water", last.getTitle());
        assertEquals("chapter2.xhtml", last.getOriginalHref());
        assertEquals(1, last.getOccurrenceInChapter());
        // The match keeps the text as it appears in the book, not the query's case.
        assertEquals("WHALE", last.getMatchQuery());
        // The text before the match joins both paragraphs and turns the page's newline into a
        // space.
        assertTrue(last.getTextBefore().endsWith("grey whale rose. The "));
        assertEquals(" turned away.", last.getTextAfter());
        // A query with no hits gives an empty list rather than an error.
        assertEquals(0, repository.searchBook("lighthouse", database).blockingFirst().getSearchResultList().size());
        // A phrase wrapped over two lines of the page is still found.
        assertEquals(1, repository.searchBook("grey whale", database).blockingFirst().getSearchResultList().size());
    }

    @Test
    public void aBookFileThatIsGoneEndsInAnError() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is never written, so the path does not exist.
        File gone = new File(context.getCacheDir(), "gone.epub");

        // test() subscribes without blocking, so the error can be asserted instead of thrown.
        EpubRepositoryFactory.newInstance(context).openEpub("78", gone.getPath()).test()
                .assertError(FileNotFoundException.class).assertNoValues();
    }

    private static void writeBook(File file) throws Exception {
        Book book = new Book();
        book.getMetadata().addTitle("The Sea");
        // Added with the href style.css, the name the open step copies into the book's folder.
        book.addResource(new Resource("p { margin: 0; }".getBytes(StandardCharsets.UTF_8), "style.css"));
        book.addSection("Harbour", page("Harbour", "<p>A whale came into the harbour.</p>"));
        book.addSection("Open Water", page("Open Water",
                "<p>Far out a grey\nwhale rose.</p><p>The WHALE turned away.</p>"));
        try (OutputStream out = new FileOutputStream(file)) {
            new EpubWriter().write(book, out);
        }
    }

    /**
     * Wraps the body in an XHTML page with its title as a heading; the href depends only on
     * whether the title is "Harbour".
     */
    private static Resource page(String title, String body) {
        String html = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + title + "</title></head>\n"
                + "<body><h1>" + title + "</h1>\n" + body + "</body></html>";
        String href = title.equals("Harbour") ? "chapter1.xhtml" : "chapter2.xhtml";
        return new Resource(html.getBytes(StandardCharsets.UTF_8), href);
    }
}
