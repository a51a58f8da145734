/*
 * Opens an EPUB in the reader, selects text on its first page and picks Define from the selection
 * menu. The test then does the page script's part by calling lookUpWord on the web view, and the
 * page fragment adds a dialog tagged "dictionary". Results are checked as the dialog's visible
 * texts, and the Wikipedia text switches to the second source. The offline case repoints the two
 * lookup URL system properties and puts them back in a finally block, so the change stays inside
 * that test.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static com.obnorio.gutenberg.bookreader.ui.reader.ReaderTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.obnorio.gutenberg.bookreader.stub.ApiServer;
import com.obnorio.gutenberg.bookreader.ui.reader.dictionary.DictionaryFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;
import com.obnorio.gutenberg.bookreader.view.reader.EpubWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Dictionary: a word selected on the page is looked up from the text-selection menu (the page
 * script hands the selection back through the bridge) in the dictionary and on Wikipedia (both on
 * the API stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryLookupTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once; the dictionary and Wikipedia lookups are answered by this server until the
        // offline case redirects them.
        server();
    }

    @After
    public void closeReaders() {
        // Every reader left open by a test is closed, so the next test starts with none.
        closeAll();
    }

    @Test
    public void selectedWordIsLookedUpInTheDictionaryAndOnWikipedia() throws Exception {
        // Each test uses its own book id and file name.
        ReaderActivity activity = openBook(91, "dictionary.epub").get();

        DictionaryFragment dictionary = lookUp(activity, "raft");

        assertTrue(waitUntil(() -> texts(dictionary).contains("raft - noun")));
        // Each section is a heading, a newline and a bulleted line, matched as one text.
        assertTrue(texts(dictionary).contains("Definition\n• a flat floating platform of logs or boards"));
        assertTrue(texts(dictionary).contains("Example\n• They drifted down the river on a raft."));

        findText(dictionary.getView(), "Wikipedia").performClick();
        // After switching sources, the article title appears as its own text next to the summary.
        assertTrue(waitUntil(() -> texts(dictionary).contains("raft")));
        assertTrue(texts(dictionary).contains("A raft is a flat structure for support or transport over water."));
        WebView page = first(dictionary.getView(), WebView.class);
        // The dialog's WebView loads the article under the server's base URL.
        assertEquals(server().getBaseUrl() + "/wiki/Raft", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void wordNeitherSourceKnowsIsNotFoundAndNoAnswerMeansOffline() throws Exception {
        ReaderActivity activity = openBook(92, "unknown.epub").get();

        DictionaryFragment unknown = lookUp(activity, "lighthouse");
        // A word neither source knows gives "Word not found", first from the dictionary and then
        // from Wikipedia.
        assertTrue(waitUntil(() -> texts(unknown).contains("Word not found")));
        findText(unknown.getView(), "Wikipedia").performClick();
        assertTrue(waitUntil(() -> texts(unknown).contains("Word not found")));
        // Dismissed so that the next lookUp finds the new dialog by the same tag.
        unknown.dismiss();

        // With no server answering, both sources report that the reader is offline.
        String dictionaryUrl = System.getProperty(ApiServer.DICTIONARY_URL_PROPERTY);
        String wikipediaUrl = System.getProperty(ApiServer.WIKIPEDIA_URL_PROPERTY);
        System.setProperty(ApiServer.DICTIONARY_URL_PROPERTY, "http://127.0.0.1:9/entries");
        System.setProperty(ApiServer.WIKIPEDIA_URL_PROPERTY, "http://127.0.0.1:9/api.php");
        try {
            DictionaryFragment offline = lookUp(activity, "raft");
            assertTrue(waitUntil(() -> texts(offline).contains("You are offline")));
            findText(offline.getView(), "Wikipedia").performClick();
            assertTrue(waitUntil(() -> texts(offline).contains("You are offline")));
        } finally {
            System.setProperty(ApiServer.DICTIONARY_URL_PROPERTY, dictionaryUrl);
            System.setProperty(ApiServer.WIKIPEDIA_URL_PROPERTY, wikipediaUrl);
        }
    }

    /** The word selected on the first page and looked up from the menu; returns the dialog. */
    private static DictionaryFragment lookUp(ReaderActivity activity, String word) throws Exception {
        EpubPageFragment page = page(activity, 0);
        EpubWebView web = finishLoading(page);
        // Define only asks the page to run lookUpSelection, as the next assertion checks; the word
        // comes back through the bridge call after it.
        choose(selectText(web), "Define");
        assertEquals("lookUpSelection()", shadowOf(web).getLastEvaluatedJavascript());
        // fromPage makes the call the way the page script would reach the bridge.
        fromPage(() -> web.lookUpWord(word));
        // The dialog is added as a child of the page fragment under the "dictionary" tag.
        DictionaryFragment dictionary =
                (DictionaryFragment) page.getChildFragmentManager().findFragmentByTag("dictionary");
        assertNotNull(dictionary.getView());
        return dictionary;
    }

    private static List<String> texts(DictionaryFragment dictionary) {
        return textsUnder(dictionary.getView());
    }
}
